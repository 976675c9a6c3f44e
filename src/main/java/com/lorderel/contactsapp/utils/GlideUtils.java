/*
 * Wraps Glide bitmap loads into an ImageView with a shared set of options. Every overload skips
 * the memory cache and keeps only the decoded resource on disk, so each display is decoded again
 * from disk rather than reused from memory. The overloads differ in scaling, in placeholders and
 * in what an empty path shows. The Object and byte[] versions also apply a caller's Transformation
 * and pass the source to Glide without checking it.
 */
package com.lorderel.contactsapp.utils;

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

public class GlideUtils {

    private static ImageLoader mImageLoader;
    private static AppComponent mAppComponent;

    /**
     * Scales with centerInside so the whole image fits. A null or empty path loads the errorholder
     * resource itself instead of a URL, shown with the same options.
     */
    public static void loadImage(Context mContext, ImageView image, String path, int errorholder,
                                 int placeholder) {

        RequestOptions options = new RequestOptions()
            .placeholder(placeholder).error(errorholder).centerInside()
            .skipMemoryCache(true) //禁止Glide的内存缓存功能
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).asBitmap().load(path).apply(options).into(image);
        } else {
            Glide.with(mContext).asBitmap().load(errorholder).apply(options).into(image);
        }
    }

    /**
     * Works like the overload above but uses centerCrop and sets no placeholder. An empty path
     * still shows errorholder.
     */
    public static void loadImage(Context mContext, ImageView image, String path, int errorholder) {

        RequestOptions options = new RequestOptions()

            .error(errorholder).centerCrop()
            .skipMemoryCache(true) //禁止Glide的内存缓存功能
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).asBitmap().load(path).apply(options).into(image);
        } else {
            Glide.with(mContext).asBitmap().load(errorholder).apply(options).into(image);
        }
    }

    /**
     * With no resource arguments, a null or empty path falls back to the default_avatar mipmap.
     */
    public static void loadImage(Context mContext, ImageView image, String path) {

        RequestOptions options = new RequestOptions().centerCrop()
            .skipMemoryCache(true) //禁止Glide的内存缓存功能
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (!TextUtils.isEmpty(path)) {
            Glide.with(mContext).asBitmap().load(path).apply(options).into(image);
        } else {
            Glide.with(mContext).asBitmap().load(R.mipmap.default_avatar).apply(options).into(image);
        }
    }

    /***
     * 加载图片
     * @param mContext
     * @param image
     * @param path
     * @param trans
     * @param errorholder
     * @param placeholder
     */
    public static void loadImage(Context mContext, ImageView image, Object path,
                                 Transformation trans, int errorholder, int placeholder) {

        // Because path is typed as Object, Glide picks its loader from the runtime type. No empty
        // check is made here, so a null path goes straight to Glide.
        RequestOptions options = new RequestOptions()
            .placeholder(placeholder).error(errorholder).centerCrop()
            .transform(trans)
            .skipMemoryCache(true) //禁止Glide的内存缓存功能
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).asBitmap().load(path).apply(options).into(image);

    }

    /***
     * byte[] 加载图片
     * @param mContext
     * @param image
     * @param path
     * @param trans
     * @param errorholder
     * @param placeholder
     */
    public static void loadImageFromByte(Context mContext, ImageView image, byte[] path,
                                         Transformation trans, int errorholder, int placeholder) {

        RequestOptions options = new RequestOptions()
            .placeholder(placeholder).error(errorholder).centerCrop()
            .transform(trans)
            .skipMemoryCache(true) //禁止Glide的内存缓存功能
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Uses the same options as the Object overload, with the byte array as the source that
        // Glide decodes.
        Glide.with(mContext).asBitmap().load(path).apply(options).into(image);
    }
}
