/*
 * Loads an image into an ImageView as a bitmap through Glide, with placeholder and error images
 * and the RESOURCE disk cache. The overloads differ only in scaling: without a transformation the
 * image is centred inside the view, and with one it is centre-cropped and then transformed.
 * Overloads that take no placeholder reuse the error image as the placeholder. Every overload ends
 * in load.
 */
package com.lorderel.contactsapp.baike.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载工具: an empty url shows the error image.
 */
public class GlideUtils {

    public static void loadImage(Context context, ImageView imageView, String url, int errorImageView) {
        // The error image also serves as the placeholder.
        loadImage(context, imageView, url, errorImageView, errorImageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int errorImageView, int placeholderId) {
        load(context, imageView, url, new RequestOptions().centerInside(), errorImageView, placeholderId);
    }

    public static void loadImage(Context context, ImageView imageView, String url, Transformation transformation, int errorImageView) {
        loadImage(context, imageView, url, transformation, errorImageView, errorImageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, Transformation transformation, int errorImageView, int placeholderId) {
        load(context, imageView, url, new RequestOptions().centerCrop().transform(transformation), errorImageView, placeholderId);
    }

    private static void load(Context context, ImageView imageView, String url, RequestOptions options, int errorImageView, int placeholderId) {
        options = options.placeholder(placeholderId)
                .error(errorImageView)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // An empty or null url loads the error resource itself, so the view still ends up showing
        // an image.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
        } else {
            Glide.with(context).asBitmap().load(errorImageView).apply(options).into(imageView);
        }
    }
}
