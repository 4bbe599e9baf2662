/*
 * Feeds a Gallery of movie covers that wraps around. The count adds three extra slots at each end,
 * and getItem and getView both map every slot back to a real movie with modular arithmetic.
 * Scrolling past either end therefore shows the movies from the other end. Each bound image view
 * gets a fixed size, padding and scaling, and carries its Movie in a keyed tag.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.solmedor.stb.R;

import java.util.List;

public class PosterTopAdapter extends BaseAdapter {
	/**
	 * Total extra slots, split evenly: three before the real movies and three after.
	 */
	public final static int PADDING_ITEMS = 6;

	private Context context;
	private List<Movie> movies;

	public PosterTopAdapter(Context context, List<Movie> list) {
		this.context = context;
		this.movies = list;
	}

	private Movie getMovie(int position) {
		return movies.get(position);
	}

	@Override
	public int getCount() {
		// An empty list reports zero items, which keeps the modulo in getItem and getView from
		// running with a zero divisor.
		return movies.isEmpty() ? 0 : movies.size() + PADDING_ITEMS;
	}

	public int getRealSize() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		// Shifts the slot back by three and wraps; e.g. with 10 movies, slot 0 gives (-3 % 10 +
		// 10) % 10 = 7, matching getView.
		return getMovie(((position - PADDING_ITEMS / 2) % movies.size() + movies.size()) % movies.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// the extra items on both ends wrap around to the other end of the list
		int posMovie = -1;
		// With 10 movies: positions 0-2 map to 7-9, 3-12 to 0-9, 13-15 to 0-2. With fewer than 3
		// movies the index wraps again to stay in range.
		if (position < PADDING_ITEMS / 2) {
			posMovie = movies.size() - (PADDING_ITEMS / 2 - position);
		} else if (position < movies.size() + PADDING_ITEMS / 2) {
			posMovie = position - PADDING_ITEMS / 2;
		} else {
			posMovie = position - (movies.size() + PADDING_ITEMS / 2);
		}
		// Adding the size before the second modulo keeps the index non-negative; e.g. with 2
		// movies, slot 0 gives 2 - 3 = -1, then (-1 % 2 + 2) % 2 = 1.
		posMovie = (posMovie % movies.size() + movies.size()) % movies.size();
		PosterTopViewHolder holder;
		if (convertView == null) {
			holder = new PosterTopViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.vod_view_postercover_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (PosterTopViewHolder) convertView.getTag();
		}

		// Uses fixed 456 by 280 pixel cells, applied on every bind as well as for new views.
		holder.imageView.setLayoutParams(new Gallery.LayoutParams(456, 280));
		holder.imageView.setPadding(8, 8, 8, 8);
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(movies.get(posMovie).getCover(), holder.imageView, LoaderConfig.getLoaderHorizontalConfig());
		// Stores the movie under the R.string.movie key, readable with getTag(R.string.movie) on
		// the image view.
		holder.imageView.setTag(R.string.movie,getMovie(posMovie));
		return convertView;
	}

}
