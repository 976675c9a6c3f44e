/*
 * Static helpers that load images into an ImageView through Glide as bitmaps. Each URL overload
 * builds RequestOptions that skip the memory cache and keep only the transformed resource in the
 * disk cache, then loads the URL. When the URL is null or empty, each overload loads a fallback
 * drawable resource with the same options instead. The byte overload decodes raw bytes with no
 * such check.
 */
package com.lorderel.contactsapp.circle.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.lorderel.contactsapp.circle.R;

/**
 * Glide 图片加载工具
 */
public class GlideUtils {
    private static ImageLoader mImageLoader;
    private static AppComponent mAppComponent;

    /**
     * 加载网络图片，地址为空时加载错误图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param errorImageView 设置错误的图片
     * @param placeholderId  设置占位图
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorImageView, int placeholderId) {
        // The placeholder shows while loading and the error image shows if the load fails.
        // centerInside scales the image down to fit the view without cropping.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .error(errorImageView)
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // TextUtils.isEmpty is true for both null and "", so either one takes the fallback branch.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            // The error resource id itself is loaded as the image, so an empty URL looks the same
            // as a failed load.
            Glide.with(context)
                    .asBitmap()
                    .load(errorImageView)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载网络图片，地址为空时加载错误图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param errorImageView 设置错误的图片
     */
    public static void loadImage(Context context, ImageView imageView, String url, int errorImageView) {
        // Same as the overload above but with no placeholder, so nothing specific is shown while
        // the request runs.
        RequestOptions options = new RequestOptions()
                .error(errorImageView)
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(errorImageView)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * @param context
     * @param imageView
     * @param url
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // centerCrop fills the whole view and crops the overflowing edges. No placeholder or error
        // image is set here.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//磁盘缓存转换后的图片
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            // An empty URL shows the defaultme drawable instead of an error resource.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.defaultme)
                    .apply(options)
                    .into(imageView);
        }
    }


    /**
     * 加载网络图片并做转换，地址为空时加载错误图片
     *
     * @param context
     * @param imageView
     * @param url
     * @param transformation
     * @param errorImageView 地址为空时加载的图片
     * @param placeholderId  设置占位图
     */
    public static void loadImage(Context context, ImageView imageView, String url, Transformation transformation, int errorImageView, int placeholderId) {
        // The error resource is never passed to error() here. It is only used below, when the URL
        // is empty.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .centerCrop()
                .transform(transformation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Any non-empty string is handed to Glide as is; the URL is not checked any further.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(errorImageView)
                    .apply(options)
                    .into(imageView);
        }

    }


    /**
     * 加载字节图
     *
     * @param context
     * @param imageView
     * @param bytes           图片字节数据
     * @param transformation  转换效果
     * @param errorImageView  设置错误图片
     * @param placeholderView 设置的占位图片
     */
    public static void loadImageFromByte(Context context, ImageView imageView, byte[] bytes, Transformation transformation, int errorImageView, int placeholderView) {
        // The bytes go straight to Glide with no empty check. The error image covers data that
        // cannot be decoded.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderView)
                .error(errorImageView)
                .centerCrop()
                .transform(transformation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asBitmap()
                .load(bytes)
                .apply(options)
                .into(imageView);
    }

}
