package com.solmedor.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * Background half of a load: fetch the image, cache it, then hand it to the UI thread.
 */
final class ImageLoadTask implements Runnable {
	
	ImageRequest request;
	final ImageLoader loader;

	ImageLoadTask(final ImageLoader imageLoader, Context context, ImageRequest request) {
		loader = imageLoader;
		loader.context = context;
		
		this.request = request;
	}


	@Override
	public final void run() {
		// url이 View에 현재 설정된 Url과 다르면 View를 갱신하지 않는다.
		// 빠른 스크롤같은 상황에서 화면에 나타나지도 않은 현재는 보이지 않는 뷰의 이미지 까지 모두 로딩을 해야하므로
		// 이러한 검증이 필요하다.
		// 그렇지 않으면 엉뚱한 이미지가 보여질수 있다.
		if (loader.isRequestStale(request))
			return;
		
		// Loading is skipped if the view was rebound before this task started.
		Bitmap bmp= loader.loadBitmap(request.url);
		
		loader.memoryCache.put(request.url, bmp);

		// Checked again because loading can take long; the result stays cached either way.
		if (loader.isRequestStale(request))
			return;

		BlurDisplayTask bd= new BlurDisplayTask(loader, loader.context, bmp, request);
		// 이미지 로딩후 메인쓰레드에서 이미지를 설정하도록 요청한다.
		Activity a= (Activity) request.view.getContext();
		// The view's context must be an Activity, or the cast above throws.
		a.runOnUiThread(bd);
	}
}
