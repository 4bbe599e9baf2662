/*
 * Shows a list of image URLs as fixed-size cover tiles in a Gallery. Each URL is one item, and
 * getItem returns the URL itself. Tiles are inflated once and reused through a TrailerViewHolder
 * tag. Every bind reapplies size, padding and scaling before Universal Image Loader fetches the
 * image.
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
import com.solmedor.stb.R;

import java.util.List;

public class TrailerCoverAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Held by reference, so the caller's later changes show after a redraw.
	 */
	private List<String> imageUrls;

	public TrailerCoverAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	private String getImageUrl(int position) {
		return imageUrls.get(position);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return getImageUrl(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrailerViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.vod_view_postercover_item, null);
			holder = new TrailerViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			
			convertView.setTag(holder);
		} else {
			holder = (TrailerViewHolder) convertView.getTag();
		}
		
		// Tiles are 350 by 200 pixels, set on every bind as well as for new views.
		Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(350, 200);
		holder.imageView.setLayoutParams(layoutParams);
		holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.imageView.setPadding(10, 10, 10, 10);
		// The URL is passed straight to the loader with the vertical settings.
		ImageLoader.getInstance().displayImage(getImageUrl(position), holder.imageView, LoaderConfig.getLoaderVerticalConfig());

		return convertView;
	}

}
