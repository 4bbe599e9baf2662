package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.AlbumModel;

import java.util.ArrayList;

/**
 * Album covers for the top-album cover flow, with three extra covers before and after the real
 * albums (as PosterTopAdapter does for movies) so that the flow wraps at both ends.
 */
public class CoverFlowAdapter extends BaseAdapter {

	/**
	 * Split evenly: PADDING_ITEMS / 2 = 3 extra covers on each side.
	 */
	public final static int PADDING_ITEMS = 6;
	private Context context;
	private ArrayList<AlbumModel> albums;

	public CoverFlowAdapter(ArrayList<AlbumModel> albums, Context context) {
		this.albums = albums;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list shows no covers, which also keeps getAlbum from taking a remainder by
		// zero.
		return albums.isEmpty() ? 0 : albums.size() + PADDING_ITEMS;
	}

	/**
	 * Album count without the padding covers.
	 */
	public int getRealSize() {
		return albums.size();
	}

	/**
	 * The album shown at a flow position: positions 0-2 show the last three albums, the last three
	 * positions the first three.
	 */
	private AlbumModel getAlbum(int position) {
		int size = albums.size();
		// Adding size before the second % turns Java's negative remainder into an index. With 5
		// albums: position 0 gives 2, position 3 gives 0, position 10 gives 2.
		return albums.get(((position - PADDING_ITEMS / 2) % size + size) % size);
	}

	@Override
	public Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// Fixed 340 by 340 pixel cells; FIT_XY stretches each cover to fill them.
			imageView.setLayoutParams(new Gallery.LayoutParams(340, 340));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setFocusable(false);
		}
		ImageLoader.getInstance().displayImage(getAlbum(position).getUrlImg(), imageView, LoaderConfig.getLoaderVerticalConfig());
		return imageView;
	}
}
