/*
 * Hands each load to Glide, which fetches the given url or model and shows it in the view, tied to
 * the context's lifecycle.
 */
package com.jess.arms.http.imageloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

/**
 * Loads images with Glide.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {
    @Override
    public void loadImage(Context ctx, Object url, ImageView imageView) {
        Glide.with(ctx).load(url).into(imageView);
    }
}
