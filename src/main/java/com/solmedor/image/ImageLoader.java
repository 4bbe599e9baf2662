/*
 * Loads images into ImageView instances through a memory cache, a disk cache and HTTP, and shows
 * them blurred with a fade-in. displayImage records the URL each view wants; a memory hit is
 * blurred and set at once on the calling thread, while a miss shows the placeholder and queues an
 * ImageLoadTask on a five-thread pool. That task fills the memory cache and posts a
 * BlurDisplayTask to the UI thread, and both tasks check isRequestStale first so a recycled view
 * never gets an older URL's image.
 */
package com.solmedor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.solmedor.stb.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    MemoryCache memoryCache = new MemoryCache();
    DiskCache diskCache;
    /**
     * Weak keys drop a view's entry once the view is collected; the synchronized wrapper matters
     * because pool threads read while the UI thread writes.
     */
    private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    ExecutorService executor;
    
    final int placeholderRes = R.drawable.img_default_horizontal;
    Context context;

    public ImageLoader(Context context) {
        diskCache = new DiskCache(context);
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * Returns null when the file is missing, unreadable or does not decode.
     */
    private static Bitmap decodeSampledBitmap(File file) {
    	Bitmap bitmap = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            o.inJustDecodeBounds = true;
            FileInputStream boundsIn = new FileInputStream(file);
            try {
                BitmapFactory.decodeStream(boundsIn, null, o);
            } finally {
                boundsIn.close();
            }

            int tumbnailHeight = 70;
            int tumbnailWidth = 70;

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            // Halves while both halves stay at least 70: 1000x600 goes to 500x300, 250x150,
            // 125x75, then stops because 62 is under 70, giving inSampleSize 8.
            int scale = 1;
            while (true) {
                if (width_tmp / 2 < tumbnailWidth || height_tmp / 2 < tumbnailHeight)
                    break;

                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            FileInputStream in = new FileInputStream(file);
            try {
                bitmap= BitmapFactory.decodeStream(
                        in, null, o2);
            } finally {
                in.close();
            }
            
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        
        return bitmap;
    }

    Bitmap loadBitmap(String url) {
        File file = diskCache.fileFor(url);

        // A null result means no usable cached file, which triggers a download into that same
        // file.
        Bitmap bitmap = decodeSampledBitmap(file);

        if (bitmap == null) {
            // 파일이 캐시에 존재하지 않으므로 HTTP 네트워크에서 파일을 다운로드 한다.
            try {
                URL imageUrl = new URL(url);
                
                HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
                // Connect and read each time out after 30 seconds; a timeout lands in the catch
                // below and yields null.
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setInstanceFollowRedirects(true);
                try {
                    InputStream is = conn.getInputStream();
                    try {
                        OutputStream os = new FileOutputStream(file);
                        try {
                            StreamUtils.copyStream(is, os);
                        } finally {
                            os.close();
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
                bitmap = decodeSampledBitmap(file);
                
            } catch (Throwable ex) {
                ex.printStackTrace();
                // A partly written file is removed, so that the next load fetches the image again.
                file.delete();
                // An OutOfMemoryError also empties the memory cache to free bitmaps.
                if (ex instanceof OutOfMemoryError)
                    memoryCache.clear();
                return null;
            }
        }
        
        return bitmap;
    }


    private void clearCaches() {
        memoryCache.clear();
        diskCache.clear();
    }

    public void displayImage(Context ctx, String url, ImageView imageView) {
        this.context= ctx;

        // url이 View에 현재 설정된 Url과 다르면 View를 갱신하지 않는다.
        // 빠른 스크롤같은 상황에서 화면에 나타나지도 않은 현재는 보이지 않는 뷰의 이미지 까지 모두 로딩을 해야하므로
        // 이러한 검증이 필요하다.
        // 그렇지 않으면 엉뚱한 이미지가 보여질수 있다.
        viewUrls.put(imageView, url);

        // With the new URL already recorded, any task still running for the view's earlier URL now
        // sees itself as stale.
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null)
            new BlurDisplayTask(this, ctx, bitmap, new ImageRequest(this, url, imageView)).run();
        else {
            // 백그라운드에서 이미지를 로딩 하도록 설정한다.
            ImageRequest req= new ImageRequest(this, url, imageView);
            executor.submit(new ImageLoadTask(this, context, req));
            // The placeholder stays until the task's result arrives, and is replaced only if the
            // view still wants this URL.
            imageView.setImageResource(placeholderRes);
        }

        // 로딩 애니메이션 적용
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        // Fades the view in over one second, whether the image came from memory or is still
        // loading.
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        imageView.startAnimation(fadeInAnimation);
    }



    private void scheduleLoad(String url, ImageView imageView) {
        ImageRequest req= new ImageRequest(this, url, imageView);

        executor.submit(new ImageLoadTask(this, context, req));
    }

    final boolean isRequestStale(ImageRequest req) {
        String currentUrl= viewUrls.get(req.view);
        // Stale when the view has no recorded URL or now wants a different one.
        return currentUrl == null || !currentUrl.equals(req.url);
    }


}
