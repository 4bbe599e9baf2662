/*
 * Backs a grid of Movie posters in which each cell shows a name and a poster loaded with the
 * vertical image options, recycled through StorageGridViewHolder. A selected index moves by arrow
 * directions across a seven-column layout and can also be set directly. The constructor is
 * private, so instances can only be created from within this class.
 */
package com.quarotro.onebox.adapter.mclip;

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

public class StorageMovieGridAdapter extends BaseAdapter{

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_DOWN = 3;

    /**
     * -1 means no selection; moving down from -1 selects index 0 because (-1 + 1) % 7 is 0.
     */
    Integer selectedIndex = -1;
    boolean loading = false;
    List<Movie> movies;
    List<Movie> pendingMovies;
    /**
     * Static and reassigned by each constructor call, so all instances share the most recent
     * inflater.
     */
    static LayoutInflater inflater;

    Context context;

    private StorageMovieGridAdapter(Context context, List<Movie> movies) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list itself, so addMovie and addMovies mutate it.
        this.movies = movies;
    }

    private Movie getMovie(int i){
        return movies.get(i);
    }
    
    private void addMovie(Movie movie) {
    	// A null movie is skipped without a redraw.
    	if (movie != null) {
    		this.movies.add(movie);
    		notifyDataSetChanged();
    	}
    }
    
    private void addMovies(List<Movie> movies) {
    	this.movies.addAll(movies);
    	notifyDataSetChanged();
    }
    
    private boolean isLoading() {
        return loading;
    }

    /**
     * Left and right stop at the list ends, and up always subtracts 7. Down from the last column
     * (6, 13, 20, ...) steps to the next index. Elsewhere down adds 7 only while the result stays
     * before the end: with 30 items, index 22 moves to 29 but 23 stays.
     */
    private void moveSelection(int direction) {
        if (direction == DIRECTION_LEFT) {
            if (selectedIndex>0) {
                selectedIndex--;
            }
        }
        else if(direction == DIRECTION_UP) {
            selectedIndex -= 7;
        }
        else if(direction == DIRECTION_RIGHT) {
            if (selectedIndex<getCount()-1) {
                selectedIndex++;
            }
        }
        else if(direction == DIRECTION_DOWN) {
            if ((selectedIndex + 1) % 7 == 0) {
                selectedIndex++;
            } else if (selectedIndex < getCount() - 7) {
                selectedIndex += 7;
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Object getItem(int i) {
        return getMovie(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectedItem() {
        return selectedIndex;
    }
    
    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
    	StorageGridViewHolder holder = null;
        if (convertView == null) {
            holder = new StorageGridViewHolder(StorageMovieGridAdapter.this);
            convertView = inflater.inflate(R.layout.vod_view_postergrid_item, null);
            holder.posterView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        } else {
            holder = (StorageGridViewHolder) convertView.getTag();
        }

        // Setting a click listener, even an empty one, makes the cell clickable so it consumes its
        // own clicks; a new listener is attached on every bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        holder.nameText.setText(getMovie(i).getName());
        // Posters load asynchronously into the reused image view with the vertical display
        // options.
        ImageLoader.getInstance().displayImage(getMovie(i).getPoster(), holder.posterView, LoaderConfig.getLoaderVerticalConfig());
        return convertView;
    }

    /**
     * Sets the index directly, with no range check, and redraws.
     */
    public void setSeletedItem(int index) {
    	this.selectedIndex = index;
    	notifyDataSetChanged();
    }
}
