package com.jess.arms.http.imageloader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loading implementation that ImageLoader hands its requests to.
 */
public interface BaseImageLoaderStrategy {
    void loadImage(Context ctx, Object url, ImageView imageView);
}
