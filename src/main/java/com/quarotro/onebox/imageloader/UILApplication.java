/*
 * Application subclass that, when the process starts, first sets up the toast helper and then
 * configures the global ImageLoader singleton that the adapters use.
 */
package com.quarotro.onebox.imageloader;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;

import com.quarotro.onebox.common.MeToast;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application  {

	public static final boolean DEBUG_MODE = false;

	@Override
	@TargetApi(9)
	public void onCreate() {
		super.onCreate();
		Context context=UILApplication.this.getApplicationContext();
		MeToast.init(context);
		// The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes. Disk file names are MD5
		// hashes of the image URI, only one decoded size per image is kept in memory, and LIFO
		// ordering loads the most recently requested image first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Runs at process start, before any adapter calls ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);
	}
	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
