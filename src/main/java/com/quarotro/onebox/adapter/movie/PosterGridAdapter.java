/*
 * Backs a grid of movie posters with titles. It tracks a selected index that four direction codes
 * move on a seven-column layout, and it asks for more data when the last item is shown. Items are
 * inflated with a ViewHolderPosterGridMovie tag and reused, and posters load through Universal
 * Image Loader. Each change to the list or selection calls notifyDataSetChanged. Binding the last
 * position calls the LoadMoreListener with this adapter, so the listener can append items through
 * addMovies.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.impl.LoadMoreListener;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class PosterGridAdapter extends BaseAdapter {

	/**
	 * Direction codes read by moveSelection.
	 */
	public static final int KEY_LEFT = 0;
	public static final int KEY_UP = 1;
	public static final int KEY_RIGHT = 2;
	public static final int KEY_DOWN = 3;
	
	Context context;
	/**
	 * Starts as an empty list, so a null constructor argument still leaves a usable adapter.
	 */
	public List<Movie> movies = new ArrayList<Movie>();

	List<Movie> pendingMovies = new ArrayList<Movie>();

	static LayoutInflater inflater;
	/**
	 * -1 means nothing is selected yet.
	 */
	private Integer selectedIndex = -1;
	private boolean loading = false;
	
	private LoadMoreListener loadMoreListener;

	public PosterGridAdapter(Context context, List<Movie> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (list != null) {
			// A non-null list is kept by reference, not copied.
			this.movies = list;

		}
	}

	public final Movie getMovie(int position) {
		return movies.get(position);
	}

	private void addMovie(Movie movie) {
		if (movie != null) {
			movies.add(movie);
			notifyDataSetChanged();
		}
	}

	private void setMovies(List<Movie> lst) {
		movies.clear();
		// Null or empty input leaves the grid empty, and the redraw still happens.
		if (lst != null && lst.size() > 0) {
			movies.addAll(lst);
		}
		notifyDataSetChanged();
	}

	private boolean isLoading() {
		return loading;
	}

	private void refresh() {
		notifyDataSetChanged();
	}

	public final void clearMovies() {
		if(movies != null){
			movies.clear();
			notifyDataSetChanged();
		}
	}
	
	public final void addMovies(List<Movie> lst) {
		// Appends after the existing items; a null list throws NullPointerException.
		this.movies.addAll(lst);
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

	public int getSelectedItem() {
		// Auto-unboxed from the Integer field.
		return selectedIndex;
	}
	
	/**
	 * Grid navigation assumes seven columns. From -1, Down goes to 0, because (-1 + 1) % 7 is 0.
	 */
	private void moveSelection(int direction) {
		if (direction == KEY_LEFT) {
			if (selectedIndex > 0) {
				selectedIndex -= 1;
			}
		} else if (direction == KEY_UP) {
			// Up moves one row back with no bounds check; e.g. 10 goes to 3.
			selectedIndex -= 7;
		} else if (direction == KEY_RIGHT) {
			// Right stops at the last item.
			if (selectedIndex < getCount() - 1) {
				selectedIndex += 1;
			}
		} else if (direction == KEY_DOWN) {
			// From the last column (index 6, 13, ...), Down steps to the start of the next row;
			// e.g. 6 goes to 7.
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

		ViewHolderPosterGridMovie holder;
		if (convertView == null) {
			holder = new ViewHolderPosterGridMovie();
			convertView = inflater.inflate(R.layout.vod_view_postergrid_item, null);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_root);
			holder.poster = (ImageView) convertView.findViewById(R.id.imageView);
			holder.title = (TextView) convertView.findViewById(R.id.textView);
			
			// The font is loaded only for newly inflated items; recycled items keep the typeface
			// already set.
			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf");
			holder.title.setTypeface(tf);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderPosterGridMovie) convertView.getTag();
		}

		holder.title.setText(getMovie(position).getName());

		// The 30-pixel bottom padding is reapplied on every bind.
		holder.container.setPadding(0, 0, 0, 30);
		ImageLoader.getInstance().displayImage(getMovie(position).getPoster(), holder.poster, LoaderConfig.getLoaderVerticalConfig());
		
		// the last item was reached: ask for more
		if (position != 0 && position == movies.size() - 1) {
			// Position 0 is excluded, so a one-item grid never asks for more. The call repeats
			// each time the last item is bound again.
			if(loadMoreListener != null){
				loadMoreListener.onLoadMore(this);
			}
		}

		return convertView;
	}
	
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setSeletedItem(int position) {
		// Sets the index directly; moveSelection then starts from this value.
		this.selectedIndex = position;
		notifyDataSetChanged();
	}
	
}
