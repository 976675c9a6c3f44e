package com.lorderel.contactsapp.widget;

import android.content.Context;

/**
 * Glide 圆角图片: 居中裁剪后切成 dp 圆角 (see
 * {@link com.lorderel.contactsapp.circle.tools.GlideRoundTransform}).
 */
public class GlideRoundTransform extends com.lorderel.contactsapp.circle.tools.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
