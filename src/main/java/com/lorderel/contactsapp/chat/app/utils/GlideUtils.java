package com.lorderel.contactsapp.chat.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.lorderel.contactsapp.chat.R;

/**
 * Every load decodes as a bitmap and skips the memory cache. DiskCacheStrategy.RESOURCE caches
 * only the transformed result on disk, so a repeat load with different options decodes the source
 * again.
 */
public class GlideUtils {

    private static ImageLoader mImageLoader;
    private static AppComponent mAppComponent;

    /**
     * url 为空时加载 errorImage
     * @param ctx
     * @param mImageView
     * @param url
     * @param errorImage
     * @param placeholder
     */
    public static void loadImage(Context ctx, ImageView mImageView, String url, int errorImage, int placeholder) {
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(placeholder)//图片加载出来前，显示的图片
                .error(errorImage)//图片加载失败后，显示的图片
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A null or empty url loads the error drawable itself as the image, instead of giving
        // Glide an empty model.
        if (TextUtils.isEmpty(url)) {
            Glide.with(ctx).asBitmap().load(errorImage).apply(mRequestOptions).into(mImageView);
        } else {
            Glide.with(ctx).asBitmap().load(url).apply(mRequestOptions).into(mImageView);
        }
    }

    /**
     * url 为空时加载 errorImage
     *
     * @param ctx
     * @param mImageView
     * @param url
     * @param errorImage
     */
    public static void loadImage(Context ctx, ImageView mImageView, String url, int errorImage) {
        // Same as the version above, but with no placeholder while loading.
        RequestOptions mRequestOptions = new RequestOptions()
                .error(errorImage)//图片加载失败后，显示的图片
                .centerInside()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (TextUtils.isEmpty(url)) {
            Glide.with(ctx).asBitmap().load(errorImage).apply(mRequestOptions).into(mImageView);
        } else {
            Glide.with(ctx).asBitmap().load(url).apply(mRequestOptions).into(mImageView);
        }
    }

    /**
     * url 为空时加载默认图片
     *
     * @param ctx
     * @param mImageView
     * @param url
     */
    public static void loadImage(Context ctx, ImageView mImageView, String url) {
        // No error drawable is set. A failed url load shows no fallback; only an empty url gets
        // R.mipmap.ic_default.
        RequestOptions mRequestOptions = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (TextUtils.isEmpty(url)) {
            Glide.with(ctx).asBitmap().load(R.mipmap.ic_default).apply(mRequestOptions).into(mImageView);
        } else {
            Glide.with(ctx).asBitmap().load(url).apply(mRequestOptions).into(mImageView);
        }
    }

    /**
     * 适用于：圆形，高斯模糊等APP特殊效果
     * @param c                 请使用 Activity
     * @param imageView         需要加载进的 ImageView
     * @param url               图片资源
     * @param transformation    图片变换
     * @param errorImg          url 为空时加载的图片
     * @param placeHolderImg    正在加载中的默认图片
     */
    public static void loadImage(Context c, ImageView imageView, String url, Transformation<Bitmap> transformation, int errorImg, int placeHolderImg) {
        // No error() is set here. errorImg is used only when url is empty, not when loading url
        // fails.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(placeHolderImg)//图片加载出来前，显示的图片
                .centerCrop()
                .transform(transformation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (TextUtils.isEmpty(url)) {
            Glide.with(c).asBitmap().load(errorImg).apply(myOptions).into(imageView);
        } else {
            Glide.with(c).asBitmap().load(url).apply(myOptions).into(imageView);
        }
    }

    /**
     * 适用于：直接利用 byte[] 转图片
     * @param c                 请使用 Activity
     * @param imageView         需要加载进的 ImageView
     * @param b                 图片数据
     * @param transformation    图片变换
     * @param errorImg          加载失败的默认图片
     * @param placeHolderImg    正在加载中的默认图片
     */
    public static void loadImageFromByte(Context c, ImageView imageView, byte[] b, Transformation<Bitmap> transformation, int errorImg, int placeHolderImg) {
        RequestOptions myOptions = new RequestOptions()
                .placeholder(placeHolderImg)//图片加载出来前，显示的图片
                .error(errorImg)//图片加载失败后，显示的图片
                .centerCrop()
                .transform(transformation)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // There is no empty check on the byte array; errorImg is shown if Glide cannot decode it.
        Glide.with(c).asBitmap().load(b).apply(myOptions).into(imageView);
    }
}
