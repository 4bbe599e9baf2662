/*
 * Backs a grid of movie posters with titles and tracks a selected index that four direction codes
 * move on a seven-column layout. Items use a StorageViewHolder tag for reuse, and posters load
 * through Universal Image Loader. Each change to the list or the selection calls
 * notifyDataSetChanged. The constructor is private, so instances can only be made from inside this
 * class.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.solmedor.stb.R;

import java.util.List;

public class StorageMovieGridAdapter extends BaseAdapter {

	public static final int KEY_LEFT = 0;
	public static final int KEY_UP = 1;
	public static final int KEY_RIGHT = 2;
	public static final int KEY_DOWN = 3;
	
	Context context;
	/**
	 * The caller's list, held by reference.
	 */
	List<Movie> movies;

	List<Movie> pendingMovies;

	static LayoutInflater inflater;
	/**
	 * Stays -1 until a position is set or moved to.
	 */
	Integer selectedIndex = -1;
	boolean loading = false;

	private StorageMovieGridAdapter(Context context, List<Movie> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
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

	private void addMovies(List<Movie> lst) {
		this.movies.addAll(lst);
		notifyDataSetChanged();
	}

	private boolean isLoading() {
		return this.loading;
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

	public int getSelectedItem() {
		return this.selectedIndex;
	}
	
	/**
	 * Seven items per row. Left and Right stay between 0 and the last index; from -1, Right moves
	 * to 0 when the grid is non-empty.
	 */
	private void moveSelection(int direction) {
		if (direction == KEY_LEFT) {
			if (selectedIndex > 0) {
				selectedIndex -= 1;
			}
		} else if (direction == KEY_UP) {
			// Up subtracts a row without bounds; e.g. 9 becomes 2.
			selectedIndex -= 7;
		} else if (direction == KEY_RIGHT) {
			if (selectedIndex < getCount() - 1) {
				selectedIndex += 1;
			}
		} else if (direction == KEY_DOWN) {
			// The last column (6, 13, 20, ...) steps to the first item of the next row.
			if ((selectedIndex + 1) % 7 == 0) {
				selectedIndex += 1;
			} else if (selectedIndex < getCount() - 7) {
				selectedIndex += 7;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parents) {

		StorageViewHolder holder;
		if (convertView == null) {
			holder = new StorageViewHolder(this);
			convertView = inflater.inflate(R.layout.vod_view_postergrid_item, null);
			holder.posterView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.titleText = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} else {
			holder = (StorageViewHolder) convertView.getTag();
		}

		// A new listener is set on every bind. Registering it makes the item clickable, so the
		// item takes the tap itself.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// clicks on an item do nothing
			}
		});
		
		holder.titleText.setText(getMovie(position).getName());
		// Loads the poster, not the cover, with the vertical loader settings.
		ImageLoader.getInstance().displayImage(getMovie(position).getPoster(), holder.posterView, LoaderConfig.getLoaderVerticalConfig());
		return convertView;
	}

	public void setSeletedItem(int position) {
		// Overwrites the index without a range check.
		this.selectedIndex = position;
		notifyDataSetChanged();
	}

}
