/*
 * Static helpers that load an image source (URL string, File or resource id) into an ImageView
 * through Glide, or through Picasso in one case. When the source is null or empty, each helper
 * picks its own fallback drawable. Every method builds fresh RequestOptions for its call, so no
 * settings are shared between calls beyond the image libraries' own caches. The variants differ in
 * transform (GlideCircleTransform, 30 px rounded corners, or plain centerCrop), in placeholder and
 * error drawables, in target size, and in whether the request is bound to the given context or to
 * its application context.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorderel.contactsapp.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GlideUtil {
    /**
     * 设置图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImage(Context context, String url, ImageView img) {
        // Every request built from these options skips the memory cache. The disk cache keeps only
        // the decoded, transformed result (RESOURCE), so loading the same URL later with a
        // different transform fetches and decodes it again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存类型
                .transform(new GlideCircleTransform());
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the bundled
        // icon_sys_msg_system drawable through the same options.
        if (!TextUtils.isEmpty(url)) {
            // This is a plain, case-sensitive suffix test on the whole string: "a.gif" takes the
            // animated asGif path, while anything else, including "a.GIF", is decoded as a single
            // bitmap.
            if (url.endsWith("gif")) {
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .apply(options)
                        .into(img);
            } else {
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(img);

            }

        } else {

            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.icon_sys_msg_system)
                    .apply(options)
                    .into(img);
        }

    }

    /**
     * Two libraries are mixed here: GIF URLs go to Glide with no options at all, and other URLs go
     * to Picasso with default_image as placeholder and error image. An empty or null URL makes
     * Picasso show default_image directly.
     */
    public static void setImageUrl(Context context, String url, ImageView imageView) {
        // Any exception thrown while the requests are being set up is printed and swallowed, so
        // callers never see a failure from this method.
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.endsWith("gif")) {
                    Glide.with(context).asGif().load(url).into(imageView);
                } else {
                    Picasso.with(context).load(url)
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .into(imageView);
                }
            } else {
                Picasso.with(context).load(R.mipmap.default_image).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示圆形圖片+設置图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImageCircle(Context context, String url, ImageView img) {
        // The options match setImage, but there is no GIF branch: every URL is decoded as a
        // bitmap, and the fallback is default_image rather than icon_sys_msg_system.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存类型
                .transform(new GlideCircleTransform());

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(img);

        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.mipmap.default_image)
                    .apply(options)
                    .into(img);
        }

    }

    /**
     * 显示圆形圖片+設置图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImageHeadCircle(Context context, String url, ImageView img) {
        // The placeholder shows ease_default_avatar while the load runs, and the error drawable
        // shows it if the load fails. Together with the else branch, a bad URL and an empty one
        // both end on the avatar.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ease_default_avatar)
                .error(R.drawable.ease_default_avatar)
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存类型
                .transform(new GlideCircleTransform());

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(img);

        } else {
            // Loading the avatar through the same options means the fallback gets the same
            // GlideCircleTransform as a loaded photo.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ease_default_avatar)
                    .apply(options)
                    .into(img);
        }

    }


    /**
     * 显示圆角圖片+設置图片加压图处理
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImageCircleHeadUrlwithError(Context context, String url, ImageView img) {
        // bitmapTransform makes RoundedCorners with a 30 px radius the only transform, so no
        // centerCrop applies here. The cache settings are Glide's defaults because none are set.
        // override(800, 800) sizes the result for 800 x 800 pixels instead of the ImageView's
        // measured size.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30))
                .override( 800, 800);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(img);

        } else {
            // An empty or null URL shows find_banner_default. No error drawable is set, so these
            // options supply no fallback for a non-empty URL that fails to load.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.find_banner_default)
                    .apply(options)
                    .into(img);
        }

    }

    /**
     * 显示圆角圖片+設置图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImageCircleHeadUrl(Context context, String url, ImageView img) {
        // Same 30 px rounded corners as setImageCircleHeadUrlwithError, but sized for 300 x 300
        // and falling back to ease_default_avatar.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30))
                .override(300, 300);

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(img);

        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ease_default_avatar)
                    .apply(options)
                    .into(img);
        }

    }

    /**
     * 显示圆角圖片+設置图片
     *
     * @param context
     * @param file
     * @param img
     */
    public static void setImageCircleHeadUrl(Context context, File file, ImageView img) {
        // File overload of the method above, with identical options and fallback.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(30))
                .override(300, 300);

        // Only a null File selects the avatar; a non-null File goes to Glide as is, whether or not
        // it exists on disk.
        if (file != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(file)
                    .apply(options)
                    .into(img);

        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ease_default_avatar)
                    .apply(options)
                    .into(img);
        }

    }

    /**
     * 显示圆形圖片+設置图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void setImageHeadUrl(Context context, String url, ImageView img) {
        // The options and fallback match setImageHeadCircle exactly, so both methods give the same
        // result for the same URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ease_default_avatar)
                .error(R.drawable.ease_default_avatar)
                .centerCrop()
                .skipMemoryCache(true)// 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)// 缓存类型
                .transform(new GlideCircleTransform());
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(img);

        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ease_default_avatar)
                    .apply(options)
                    .into(img);
        }

    }


    /**
     * 加载一般图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadPicture(Context context, String url, ImageView imageView) {
        // No transform beyond centerCrop is applied here; placeholder and error both use
        // default_image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型


        if (!TextUtils.isEmpty(url)) {

            // Passing the application context ties the request to the application's lifetime
            // rather than to an activity or fragment, so Glide does not pause or clear it when
            // that screen stops.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {

            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(R.mipmap.default_image)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * 加载一般图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param placeholderRes 占位图
     */
    public static void loadPicture(Context context, String url, ImageView imageView,int placeholderRes) {
        // Only the placeholder comes from the caller; the error image stays default_image.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(R.mipmap.default_image)
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型

        if (!TextUtils.isEmpty(url)) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            // An empty or null URL shows default_image, not placeholderRes. For example, a call
            // with url "" and an avatar as placeholderRes still ends on default_image.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(R.mipmap.default_image)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * load a  resource
     *
     * @param context
     * @param path    resource id
     */
    public static void loadRes(Context context, int path, ImageView imageView,int placeholderRes) {
        // path goes straight to Glide as a resource id with no check, so an id that cannot be
        // loaded ends on the default_image error drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(R.mipmap.default_image)
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型

         Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .into(imageView);
    }

    /**
     * 加载一般图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        // Same options as the three-argument loadPicture, with a File as the source.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .centerCrop()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//缓存类型

        // Only null selects default_image directly. A file that is missing fails at load time and
        // shows the error drawable, which is also default_image.
        if (file != null) {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(file)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(R.mipmap.default_image)
                    .apply(options)
                    .into(imageView);
        }

    }
}
