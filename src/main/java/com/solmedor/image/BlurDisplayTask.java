package com.solmedor.image;

import android.content.Context;
import android.graphics.Bitmap;

import org.ztv.karaoke.helper.base.Blur;

/**
 * Runs on the UI thread to put a request's result, blurred, on its view.
 */
final class BlurDisplayTask implements Runnable {
	
	ImageRequest request;
	Bitmap blurredBitmap;
	final ImageLoader loader;

	public BlurDisplayTask(final ImageLoader imageLoader, Context context, Bitmap bitmap, ImageRequest request) {
		loader = imageLoader;
		
		blurredBitmap = bitmap;
		this.request = request;
		// Replaces the loader's shared context, which the blur below uses.
		imageLoader.context= context;
	}
	
	@Override
	public final void run() {
        // url이 View에 현재 설정된 Url과 다르면 View를 갱신하지 않는다.
        // 빠른 스크롤같은 상황에서 화면에 나타나지도 않은 현재는 보이지 않는 뷰의 이미지 까지 모두 로딩을 해야하므로
        // 이러한 검증이 필요하다.
        // 그렇지 않으면 엉뚱한 이미지가 보여질수 있다.
        if (loader.isRequestStale(request))
            return;

        // Getting here means the view still wants this url. A null bitmap means loading failed, so
        // the placeholder is shown.
        if (blurredBitmap != null) {
        	// Blur Effect
    		Bitmap bitmap = Blur.fastblur(loader.context, blurredBitmap, 2);
       		request.view.setImageBitmap(bitmap);
        } else {
            request.view.setImageResource(loader.placeholderRes);
        }
	}
}
