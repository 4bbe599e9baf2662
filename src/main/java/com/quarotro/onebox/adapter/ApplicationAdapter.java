/*
 * Binds a list of App entries to rows that show the name in Roboto-Light and an icon whose source
 * depends on the local flag. A local value of 0 loads the icon URL through Universal Image Loader
 * and dims both icon and label. A value of 1 uses the icon URL when it is present, and otherwise
 * draws the icon resource from the installed package scaled to 90 by 90 pixels. Each bind first
 * resets alpha and text color, so a recycled row drops the dimming of an earlier item.
 */
package com.quarotro.onebox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.impl.LoadMoreListener;
import com.quarotro.onebox.model.ViewHolderApp;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.TypeFace;
import com.solmedor.stb.R;

import java.util.List;

public class ApplicationAdapter extends BaseAdapter {

	Context context;
	List<App> apps;
	private ApplicationAdapter(Context context, List<App> apps) {
		this.context = context;
		this.apps = apps;
	}

	LoadMoreListener loadMoreListener;

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int arg0) {
		return apps.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The item's own id, narrowed with intValue, becomes the row id, so ids follow items
		// rather than positions.
		return apps.get(arg0).getId().intValue();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderApp app;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ztvone_item_app_v3, null);
			app = new ViewHolderApp();
			app.icon = (ImageView) convertView.findViewById(R.id.ic_app);
			app.label = (TextView) convertView.findViewById(R.id.tv_title_app);
			convertView.setTag(app);
		} else {
			app = (ViewHolderApp) convertView.getTag();
		}
		final App item = apps.get(position);
		app.label.setText(item.getName());
		app.label.setTypeface(TypeFace.loadTypeface(context, "Roboto-Light"));
		// Reset to full opacity on every bind because a recycled row may have been dimmed by an
		// earlier remote item.
		app.icon.setAlpha(1f);
		app.label.setTextColor(app.label.getTextColors().withAlpha(255));

		// Local values other than 0 and 1 enter neither branch, so the icon keeps whatever the
		// recycled row last showed.
		if (item.getLocal() == 0) {
			// Remote app: load the icon dimmed
			ImageLoader.getInstance().displayImage(item.getIcon(), app.icon, LoaderConfig.getLoaderVerticalConfig(), new SimpleImageLoadingListener() {
				@Override
				public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// Dimming is applied only once the bitmap arrives, so the icon shows at full
					// alpha while loading, whereas the label is dimmed at once.
					app.icon.setAlpha(0.4f);
				}

			});
			// An alpha of 40 out of 255 leaves the label at about 16 percent opacity.
			app.label.setTextColor(app.label.getTextColors().withAlpha(40));
		} else if(item.getLocal() == 1) {
			// A null or empty icon string falls back to reading the icon resource from the
			// installed package named by getPkgid.
			if (item.getIcon() != null && item.getIcon().length() != 0) {
				ImageLoader.getInstance().displayImage(item.getIcon(), app.icon, LoaderConfig.getLoaderVerticalConfig());
			}else {
				try {
					Resources resources = context.getPackageManager().getResourcesForApplication(item.getPkgid());
					if(resources!=null) {
						Drawable drawableIcon = resources.getDrawableForDensity(item.getIconLocal(), 320);
						if(drawableIcon!=null) {
							Bitmap image;
							// A bitmap drawable hands over its bitmap directly; any other drawable
							// type is first rendered onto a 90 by 90 ARGB_8888 canvas.
							if (drawableIcon instanceof BitmapDrawable) {
								image = ((BitmapDrawable)drawableIcon).getBitmap();
							} else {
								image = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(image);
								drawableIcon.setBounds(0, 0, 90, 90);
								drawableIcon.draw(canvas);
							}
							// Both paths end in a 90 by 90 copy, so a 192 by 192 icon, for
							// example, is downscaled with filtering off.
							app.icon.setImageBitmap(Bitmap.createScaledBitmap(image, 90, 90, false));
						}else {
							app.icon.setImageResource(R.drawable.ztv_default);
						}
					}
				} catch (PackageManager.NameNotFoundException e) {
					// A package that is not installed only prints the trace, and the icon is left
					// as it was.
					e.printStackTrace();
				}
			}
		}

		return convertView;
	}

	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

}
