/*
 * Shows movies as list rows with name, genres, rating, duration in minutes, view count and a cover
 * image loaded through Universal Image Loader. The adapter keeps the caller's list itself rather
 * than a copy, so setMovies and appendMovies change that same list. Each of them then calls
 * notifyDataSetChanged to redraw. Rows are inflated once and reused through a MovieViewHolder
 * stored as the view tag.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.solmedor.stb.R;

import java.util.List;

public class MovieListAdapter extends BaseAdapter {

	Context context;
	public List<Movie> movies;
	LayoutInflater inflater;

	public MovieListAdapter(Context context, List<Movie> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Stored by reference, so later edits through this adapter change the caller's list.
		this.movies = list;
	}

	private Movie getMovie(int position) {
		return movies.get(position);
	}

	private void addMovie(Movie movie) {
		if (movie != null) {
			movies.add(movie);
			notifyDataSetChanged();
		}
	}

	public final void setMovies(List<Movie> movies) {
		// Replaces the contents rather than the list object, so any other holder of the list sees
		// the new movies.
		this.movies.clear();
		this.movies.addAll(movies);
		notifyDataSetChanged();
	}
	
	public final void appendMovies(List<Movie> movies) {
		// Appends after the current movies; a null argument makes addAll throw
		// NullPointerException.
		this.movies.addAll(movies);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return getMovie(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MovieViewHolder holder;
		if (convertView == null) {
			holder = new MovieViewHolder(this);
			convertView = inflater.inflate(R.layout.vod_view_listitem_movie, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.genreText = (TextView) convertView.findViewById(R.id.genre);
			holder.posterView = (ImageView) convertView.findViewById(R.id.poster);
			holder.durationText = (TextView) convertView.findViewById(R.id.duration);
			holder.viewsText = (TextView) convertView.findViewById(R.id.view);
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rattebar);
			convertView.setTag(holder);
		} else {
			holder = (MovieViewHolder) convertView.getTag();
		}

		String name = getMovie(position).getName();
		holder.nameText.setText(name);
		// Line-break markup in genres becomes a separator; e.g. "Action<br/>Drama" shows as
		// "Action |Drama".
		holder.genreText.setText(getMovie(position).getGenres().replace("<br/>", " |"));
		holder.ratingBar.setRating(getMovie(position).getRating());
		// Treats the duration as milliseconds: 5,400,000 divided by 60,000 shows "90 phút". With
		// an integer type, partial minutes are dropped, so 89,999 shows 1.
		holder.durationText.setText(getMovie(position).getDuration()/(60*1000)+" phút");
		holder.viewsText.setText(getMovie(position).getViews()+" lượt xem");
		// Requests the cover, not the poster, with the horizontal loader settings.
		ImageLoader.getInstance().displayImage(getMovie(position).getCover(), holder.posterView, LoaderConfig.getLoaderHorizontalConfig());
		
		return convertView;
	}

	public void setSelectedItem(int position) {
		// The position is ignored; this only asks the list to redraw.
		notifyDataSetChanged();
	}

}
