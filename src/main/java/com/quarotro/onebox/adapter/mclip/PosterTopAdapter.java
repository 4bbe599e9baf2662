/*
 * Supplies cells for a Gallery carousel by reporting six more positions than it has clips. The
 * three leading positions map to the last clips and the three trailing ones to the first, so
 * scrolling past either end shows clips from the other end. Each cell is fixed at 500 by 410
 * pixels with padding and shows a cover, name, and like and view counts. The clip is also stored
 * in a keyed view tag for later lookup, and getRealSize reports the true clip count.
 */
package com.quarotro.onebox.adapter.mclip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.mclip.MClip;
import com.solmedor.stb.R;

import java.util.List;

public class PosterTopAdapter extends BaseAdapter {

    /**
     * Three padding positions go before the real clips and three go after them.
     */
    public static final int EXTRA_ITEM_COUNT = 6;
    private List<MClip> clips;
    private Context context;

    public PosterTopAdapter(Context context, List<MClip> clips) {
    	this.context = context;
    	this.clips = clips;
    }

    private MClip getClip(int i) {
		return this.clips.get(i);
	}
    
    @Override
    public int getCount() {
        return clips.size() + EXTRA_ITEM_COUNT;
    }

    @Override
    public Object getItem(int position) {
		// Uses the position as a raw list index, without the offset that getView applies.
		return getClip(position);
	}

    @Override
    public long getItemId(int position) {
		return position;
	}

    public int getRealSize() {
        return clips.size();
    }

    public void setSelectedPosition(int selectedPosition) {
       
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewgroup) {
        // Maps an adapter position to a clip index. With 10 clips, positions 0-2 map to 7-9,
        // positions 3-12 map to 0-9, and positions 13-15 map to 0-2. The padding positions need at
        // least three clips to map to valid indexes.
        int size = clips.size();
        int index;
        if (position < EXTRA_ITEM_COUNT / 2) {
            index = size - (EXTRA_ITEM_COUNT / 2 - position);
        } else {
            if (position >= size + EXTRA_ITEM_COUNT / 2) {
                index = position - (size + EXTRA_ITEM_COUNT / 2);
            } else {
                index = position
                        - (EXTRA_ITEM_COUNT / 2);
            }
        }
        
        PosterTopViewHolder holder = null;
        if (convertView == null) {
        	holder = new PosterTopViewHolder(PosterTopAdapter.this);
        	convertView = LayoutInflater.from(context).inflate(R.layout.mclip_view_posterhoz_coverflow_item, null);
        	holder.coverView = (ImageView) convertView.findViewById(R.id.imageView);
        	holder.nameText = (TextView) convertView.findViewById(R.id.tv_clip_name);
        	holder.likeButton = (Button) convertView.findViewById(R.id.bt_like_total);
        	holder.viewsButton =  (Button) convertView.findViewById(R.id.bt_view_total);
        	convertView.setTag(holder);
        } else {
        	holder = (PosterTopViewHolder) convertView.getTag();
        }
        
        // Size and padding are reset on every bind, so recycled cells always end up 500 by 410
        // pixels.
        Gallery.LayoutParams params = new Gallery.LayoutParams(500, 410);
        convertView.setLayoutParams(params);
        convertView.setPadding(8, 8, 8, 8);
        
        ImageLoader.getInstance().displayImage(clips.get(index).getCover(), holder.coverView, LoaderConfig.getLoaderHorizontalConfig());
        holder.nameText.setText(getClip(index).getName());
        holder.likeButton.setText(getClip(index).getLikeCount()+"");
        holder.viewsButton.setText(getClip(index).getViews()+"");

        // A second, keyed tag holds the clip so handlers can read it from the view; the plain tag
        // still holds the view holder.
        convertView.setTag(R.string.movie, getClip(index));
        convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               
            }
        });
        return convertView;
    }
}
