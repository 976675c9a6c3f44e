package com.lorderel.contactsapp.tools;

import android.content.Context;

/**
 * Rounds the corners of a Glide image (see
 * {@link com.lorderel.contactsapp.circle.tools.GlideRoundTransform}).
 */
public class GlideRoundTransform extends com.lorderel.contactsapp.circle.tools.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
