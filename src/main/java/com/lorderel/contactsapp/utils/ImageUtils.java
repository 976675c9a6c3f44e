package com.lorderel.contactsapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lorderel.contactsapp.R;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.squareup.picasso.Picasso;

public class ImageUtils {
    /**
     * 获取七牛云图片裁剪url
     * h:  图片裁剪的高
     * w:  图片裁剪的宽
     *
     * @param originPath
     * @param width
     * @param height
     * @param mode       裁剪模式
     * @return
     */
    public static String getImagePath(String originPath, int width, int height, int mode) {
        // Appends a Qiniu imageView2 query, e.g. ("a.jpg", 200, 100, 1) gives
        // "a.jpg?imageView2/1/h/100/w/200".
        return originPath + "?imageView2/" + mode + "/h/" + height + "/w/" + width;
    }

    /**
     * 将多张图片合成为一张（微信群头像样式）
     * @param context
     * @param size
     * @param gap
     * @param gapColor
     * @param placeholder
     * @param urls
     * @param mCombineBitmap
     */
    public static void fotoMix(Context context,int size,int gap,int gapColor,int placeholder,String[] urls, ImageView mCombineBitmap) {
        // Tiles the urls into one bitmap of the given size, with gap-wide lines in gapColor
        // between tiles; it is shown in the given ImageView.
        CombineBitmap.init(context)
            .setLayoutManager(new WechatLayoutManager())
            .setSize(size)
            .setGap(gap)
            .setGapColor(gapColor)
            .setPlaceholder(placeholder)
            .setUrls(urls)
            .setImageView(mCombineBitmap)
            .build();
    }

    /**
     * Picasso refuses an empty path, so a missing or empty URL shows icon_empty directly and
     * cancels any earlier request for this recycled view. A failed load shows icon_empty too.
     */
    public static void loadOrEmpty(Context context, String url, ImageView view) {
        if (url == null || url.isEmpty()) {
            Picasso.with(context).cancelRequest(view);
            view.setImageResource(R.drawable.icon_empty);
        } else {
            Picasso.with(context)
                    .load(url)
                    .error(R.drawable.icon_empty)
                    .fit()
                    .centerInside()
                    .into(view);
        }
    }
}
