package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicImageInfo;
import com.lorderel.contactsapp.entity.DynamicImageInfos;

/**
 * 圈子动态的九宫格图片 (与动态的相同, 首图尺寸来自 CircleDynamicImageInfo)
 */
public class MultiImageView extends com.lorderel.contactsapp.module.dynamic.view.MultiImageView {

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDynamicImageInfos(CircleDynamicImageInfo circleDynamicImageInfo) {
        DynamicImageInfos dynamicImageInfos = new DynamicImageInfos();
        dynamicImageInfos.setImages(circleDynamicImageInfo.getImages());
        dynamicImageInfos.setImages_width(circleDynamicImageInfo.getImages_width());
        dynamicImageInfos.setImages_height(circleDynamicImageInfo.getImages_height());
        setDynamicImageInfos(dynamicImageInfos);
    }
}
