package com.quarotro.onebox.imageloader;

import android.graphics.Bitmap;

import com.b.a.b.a.e;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.solmedor.stb.R;

/**
 * Each getter builds its config on the first call and returns the same cached instance afterwards.
 */
public class LoaderConfig {
    private static d_2 emptyConfig;
    private static d_2 horizontalConfig;
    private static d_2 verticalConfig;

    /**
     * Unlike the other chains, this one passes no drawable resources to the builder.
     */
    public static d_2 getLoaderEmptyConfig() {
        if (emptyConfig == null) {
            emptyConfig = new e_2().a().b().a(e.EXACTLY).c().a(Bitmap.Config.RGB_565).e();
        }
        return emptyConfig;
    }

    public static d_2 getLoaderHorizontalConfig() {
        if (horizontalConfig == null) {
            horizontalConfig = new e_2().a(R.drawable.img_default_horizontal)
                    .b(R.drawable.img_default_horizontal).c(R.drawable.img_default_horizontal)
                    .a().b().a(e.EXACTLY).c().a(Bitmap.Config.RGB_565).e();
        }
        return horizontalConfig;
    }

    /**
     * Shares the horizontalConfig field with getLoaderHorizontalConfig. Whichever getter runs
     * first builds the instance that both return.
     */
    public static d_2 getLoaderLiveTVHorizontalConfig() {
        if (horizontalConfig == null) {
            horizontalConfig = new e_2().a(R.drawable.img_default_horizontal)
                    .b(R.drawable.img_default_horizontal).c(R.drawable.img_default_horizontal)
                    .a().b().a(e.EXACTLY).c().a(Bitmap.Config.RGB_565).e();
        }
        return horizontalConfig;
    }

    public static d_2 getLoaderVerticalConfig() {
        if (verticalConfig == null) {
            verticalConfig = new e_2().a(R.drawable.img_default_vertical).b(R.drawable.img_default_vertical).c(R.drawable.img_default_vertical).a().b().c().a(e.EXACTLY).a(Bitmap.Config.RGB_565).e();
        }
        return verticalConfig;
    }
}
