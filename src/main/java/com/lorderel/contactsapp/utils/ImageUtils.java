package com.lorderel.contactsapp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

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
}
