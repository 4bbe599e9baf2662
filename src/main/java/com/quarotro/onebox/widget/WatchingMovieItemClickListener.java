package com.quarotro.onebox.widget;

import android.content.Intent;
import android.view.View;

import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;

/**
 * Opens the detail screen for the movie at the captured index.
 */
final class WatchingMovieItemClickListener implements View.OnClickListener {

	final HorizontalWatchingMovieMannager	owner;

	private final int						position;

	WatchingMovieItemClickListener(HorizontalWatchingMovieMannager horizontalwatchingmoviemannager, int i) {
		super();
		owner = horizontalwatchingmoviemannager;
		this.position = i;
	}

	public final void onClick(View view) {
		Movie movie = (Movie) owner.movies.get(this.position);
		// No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity for this start to
		// succeed.
		Intent intent = new Intent(owner.context, com.quarotro.onebox.movie.activity.MovieDetailActivity.class);
		intent.putExtra("movie_id", movie.getId());
		intent.putExtra("launcher", com.quarotro.onebox.widget.HorizontalWatchingMovieMannager.class.getName());
		owner.context.startActivity(intent);
	}
}
