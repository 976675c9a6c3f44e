/*
 * Base list adapter that adds Picasso image loading to CommonAdapter rows. The Picasso instance
 * comes from the constructor's context. Images go into a view found by id in the inherited
 * mViewHolder, so these calls belong inside a subclass's per-row binding.
 */
package com.lorderel.contactsapp.module.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Base Adapter which using Picasso as a image loader
 */
public abstract class PicassoCommonAdapter<T> extends CommonAdapter<T> {
    private Picasso mPicasso;

    public PicassoCommonAdapter(List<T> dataSet, final Context context, int layoutId) {
        super(dataSet, context, layoutId);
        mPicasso = Picasso.with(context);

    }

    public void setWebImageWithPlaceHolder(String url, int id, int holderId) {
        // When StringUtils.isNull(url) is true, no request is made and the view keeps the image it
        // already showed.
        if (!StringUtils.isNull(url)) {
            ImageView imageView = mViewHolder.getView(id);
            mPicasso.load(url).placeholder(holderId).into(imageView);

        }
    }

    public void setWebImageWithPlaceHolder(String url, int id) {
        if (!StringUtils.isNull(url)) {
            setWebImageWithPlaceHolder(url, id, R.drawable.icon_empty);
        }
    }

}
