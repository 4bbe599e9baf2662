/*
 * Backs a grid of clip posters in which each cell shows a cover, a title, like and view counts,
 * and a hidden HTML summary of genres and description. A selected index moves by arrow directions
 * over a seven-column layout. A LoadMoreListener is asked for more data whenever the last cell of
 * a list longer than one item is bound. Clips live in a list owned by the adapter, unless the
 * constructor receives one; the caller's list is then shared and mutated by the private add, clear
 * and replace helpers.
 */
package com.quarotro.onebox.adapter.mclip;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.impl.LoadMoreListener;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.model.mclip.ViewHolderPosterGrid;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class PosterGridAdapter extends BaseAdapter {
	/**
	 * Direction codes accepted by moveSelection.
	 */
	public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_DOWN = 3;

    /**
     * -1 means nothing is selected until setSeletedItem or moveSelection changes it.
     */
    private Integer selectedIndex = -1;
    private boolean loading = false;
    
    private LoadMoreListener loadMoreListener;
    
    public List<MClip> clips = new ArrayList<MClip>();
    List<MClip> pendingClips = new ArrayList<MClip>();
    
    
    static LayoutInflater inflater;

    Context context;

    public PosterGridAdapter(final Context context, final List<MClip> clips) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a null argument the adapter keeps its own empty list, so getCount returns 0 instead
        // of failing.
        if (null != clips) {
        	this.clips = clips;
        }
    }

    private MClip getClip(int i) {
        return clips.get(i);
    }
    
    private void clearClips() {
    	if (clips != null) {
    		clips.clear();
    		notifyDataSetChanged();
    	}
    }
    
    private void addClip(MClip clip) {
    	if (clip != null) {
    		clips.add(clip);
    		notifyDataSetChanged();
    	}
    }
    
    private void addClips(List<MClip> clips) {
    	this.clips.addAll(clips);
    	notifyDataSetChanged();
    }
    
    /**
     * Moves the selection within a grid seven cells wide, then redraws. Left stops at 0, right
     * stops at the last item, and up always subtracts 7. Down from the last column (indexes 6, 13,
     * ...) steps to the next index, so 6 becomes 7, and from -1 it selects 0. Elsewhere down adds
     * 7 only while the target stays before the end: with 20 items, 12 moves to 19 while 14 stays
     * put.
     */
    private void moveSelection(int direction) {
        if (direction == DIRECTION_LEFT) {
            if (selectedIndex > 0) {
                selectedIndex--;
            }
        } else if (direction == DIRECTION_UP) {
            selectedIndex -= 7;
        } else if (direction == DIRECTION_RIGHT) {
            if (selectedIndex < getCount() - 1) {
                selectedIndex += 1;
            }
        } else if (direction == DIRECTION_DOWN) {
            if ((selectedIndex + 1) % 7 == 0) {
                selectedIndex++;
            } else if (selectedIndex < getCount() - 7) {
                selectedIndex += 7;
            }
        }
        notifyDataSetChanged();
    }
    
    private void replaceClips(List<MClip> clips) {
    	this.clips.clear();
    	// A null or empty argument just empties the grid, and the same list object is kept either
    	// way.
    	if (clips != null && clips.size() > 0) {
    		this.clips.addAll(clips);
    	}
    	notifyDataSetChanged();
    }
    
    private boolean isLoading() {
        return loading;
    }
    
    private void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clips.size();
    }

    @Override
    public Object getItem(int i) {
        return getClip(i);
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
        ViewHolderPosterGrid holder = null;
        if (convertView == null) {
        	holder = new ViewHolderPosterGrid();
            convertView = inflater.inflate(R.layout.mclip_view_poster_cate_item, null);
            holder.poster = (ImageView) convertView.findViewById(R.id.imageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.textView);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_clip_content);
            // Loads the condensed Roboto font from assets whenever a new cell view is created;
            // recycled cells keep the typeface they already have.
            holder.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf"));
            holder.tertiaryButton = (Button) convertView.findViewById(R.id.bt_like_total);
            holder.secondaryButton = (Button) convertView.findViewById(R.id.bt_view_total);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolderPosterGrid) convertView.getTag();
        }
        
        // Builds an HTML summary with bold genre and content labels separated by two line breaks,
        // which Html.fromHtml renders below.
        String cate = "<b>Thể loại:</b> "+ clips.get(i).getGenresOrignal() + "<br/><br/><b>Nội dung:</b> " + clips.get(i).getDescription();
        
        holder.titleView.setText(getClip(i).getName()); 
        holder.subtitleView.setText(Html.fromHtml(cate));
        // The summary text is filled in but the view stays invisible.
        holder.subtitleView.setVisibility(View.INVISIBLE);
        holder.tertiaryButton.setText(getClip(i).getLikeCount()+"");
        holder.secondaryButton.setText(getClip(i).getViews()+"");
        
        // Covers load asynchronously into the reused poster view with the horizontal display
        // options.
        ImageLoader.getInstance().displayImage(getClip(i).getCover(), holder.poster, LoaderConfig.getLoaderHorizontalConfig());
        
        // Fires when the final item is bound, and skips a one-item list where index 0 is also the
        // last. With 14 clips, binding position 13 calls onLoadMore, and it fires again each time
        // that cell is rebound.
        if (i != 0 && i == this.clips.size() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return convertView;
    }
    
     public void setLoadMoreListener(LoadMoreListener listener) {
         this.loadMoreListener = listener;
     }
     
     /**
      * Sets the index directly, without the bounds moveSelection applies, and redraws.
      */
     public void setSeletedItem(int index) {
    	 this.selectedIndex = index;
    	 notifyDataSetChanged();
     }
}
