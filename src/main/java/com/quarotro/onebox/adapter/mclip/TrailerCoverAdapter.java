/*
 * Turns a list of image paths into Gallery cells, each a single ImageView. Every cell is sized 350
 * by 200, stretched with FIT_XY, padded by 10 pixels, and filled asynchronously by Universal Image
 * Loader using the vertical options. The item for a position is the path string itself. The
 * constructor is private, so only code in this class can create an instance.
 */
package com.quarotro.onebox.adapter.mclip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.solmedor.stb.R;

import java.util.List;

public class TrailerCoverAdapter extends BaseAdapter {

	private List<String> imagePaths;
	private Context context;
	
	private TrailerCoverAdapter(Context context, List<String> imagePaths) {
	    this.context = context;
	    this.imagePaths = imagePaths;
	}
	
	private String getImagePath(int i) {
		return imagePaths.get(i);
	}
	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return getImagePath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrailerViewHolder holder = null;
		if(convertView ==  null) {
			// A fresh cell is inflated and its image view is cached in a holder stored as the tag;
			// recycled cells reuse that holder.
			convertView = LayoutInflater.from(context).inflate(R.layout.vod_view_postercover_item, null);
			holder = new TrailerViewHolder(TrailerCoverAdapter.this);
			holder.posterView = (ImageView)convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (TrailerViewHolder)convertView.getTag();
		}
		
		// Size, scale type and padding are reapplied on every bind, so recycled cells always end
		// up 350 by 200 with the same fit.
		Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(350, 200);
		holder.posterView.setLayoutParams(layoutParams);
        holder.posterView.setScaleType(ImageView.ScaleType.FIT_XY); 
        holder.posterView.setPadding(10, 10, 10, 10);
		ImageLoader.getInstance().displayImage(getImagePath(position), holder.posterView, LoaderConfig.getLoaderVerticalConfig());

		return convertView;
	}
}
