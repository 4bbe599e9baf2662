/*
 * Backs a list of clips, one row per clip, showing name, genres, rating, like and view counts, and
 * a cover image fetched asynchronously by Universal Image Loader. The adapter keeps the caller's
 * list and mutates it directly in replaceClips and appendClips, each of which triggers a redraw.
 * Rows are recycled through a MovieViewHolder stored in the view's tag.
 */
package com.quarotro.onebox.adapter.mclip;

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
import com.quarotro.onebox.model.mclip.MClip;
import com.solmedor.stb.R;

import java.util.List;

public class MovieListAdapter extends BaseAdapter{

    /**
     * Public and shared with the caller, so changes made from outside appear after the next
     * notifyDataSetChanged.
     */
    public List<MClip> clips;
    LayoutInflater inflater;
    Context context;
    
    public MovieListAdapter(Context context, List<MClip> clips) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clips = clips;
    }
    
    private MClip getClip(int i) {
        return clips.get(i);
    }
    
    private void addClip(MClip clip) {
    	// A null clip is skipped without a redraw.
    	if (clip != null) {
    		clips.add(clip);
    		notifyDataSetChanged();
    	}
    }
    
    public final void replaceClips(List<MClip> clips) {
    	// Clears and then refills the same list object. If the argument is this very list,
    	// clearing empties it first and nothing is added back.
    	this.clips.clear();
    	this.clips.addAll(clips);
    	notifyDataSetChanged();
    }
    
    public final void appendClips(List<MClip> clips) {
    	// Appends in order without removing duplicates; a null argument throws before any refresh.
    	this.clips.addAll(clips);
    	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public Object getItem(int position) {
        return getClip(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieViewHolder holder = null;
        // A new row inflates its layout once and caches all six widgets in the tag. Recycled rows
        // fetch that holder instead of repeating the lookups.
        if (convertView == null) {
            holder = new MovieViewHolder(MovieListAdapter.this);
            convertView = inflater.inflate(R.layout.mclip_view_listitem_movie, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.genreText = (TextView) convertView.findViewById(R.id.genre);
            holder.posterView = (ImageView) convertView.findViewById(R.id.poster);
            holder.likeText = (TextView) convertView.findViewById(R.id.tv_like_total);
            holder.viewsText = (TextView) convertView.findViewById(R.id.view);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.rattebar);
            convertView.setTag(holder);
        } else {
            holder = (MovieViewHolder) convertView.getTag();
        }
        
        String clipName = getClip(position).getName();
        holder.nameText.setText(clipName);
        String genre = getClip(position).getGenres();
        // Genres arrive separated by HTML line breaks, and each break becomes a pipe. For example,
        // "Action<br/>Drama" becomes "Action |Drama"; a null genres value would throw here.
        String out = genre.replace("<br/>", " |");
        holder.genreText.setText("Thể loại: " + out);
        holder.ratingBar.setRating(getClip(position).getRating());
        // Concatenating with an empty string turns the count into a String before it reaches
        // setText.
        holder.likeText.setText(getClip(position).getLikeCount()+"");
        holder.viewsText.setText(getClip(position).getViews()+"");
        // The loader fetches the cover in the background and sets it on the reused ImageView,
        // using the horizontal display options.
        ImageLoader.getInstance().displayImage(getClip(position).getCover(), holder.posterView, LoaderConfig.getLoaderHorizontalConfig());
        return convertView;
    }

	public void setSelectedItem(int position)
	{
		// The position argument is ignored; only a redraw is requested.
		notifyDataSetChanged();
	}

}
