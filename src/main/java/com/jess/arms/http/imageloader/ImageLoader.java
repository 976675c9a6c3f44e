package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

import javax.inject.Singleton;

/**
 * The app-wide image loader; the strategy set in the ConfigModule does the work.
 */
@Singleton
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public void loadImage(Context context, Object url, ImageView imageView) {
        mStrategy.loadImage(context, url, imageView);
    }
}
