/*
 * Shows a list of image URL strings in a RecyclerView, one thumbnail per item: onCreateViewHolder
 * inflates hor_image and Holder looks up its ImageView once, then onBindViewHolder loads the URL
 * at that position through Picasso. The list is held by reference, so changes to it show only
 * after the caller notifies the adapter.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Thumbnail strip of image URLs for a RecyclerView, the row of ImageAdapter without its tap: taps
 * reach the list row that holds the strip.
 */
public class ImageAdapterNew extends RecyclerView.Adapter<ImageAdapterNew.Holder> {

    private List<String> images;

    public ImageAdapterNew(List<String> images) {
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_image, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Context context = holder.itemView.getContext();
        String imageurl = images.get(position);
        // A null or empty URL loads the placeholder drawable itself, so a recycled holder never
        // keeps the previous row's picture.
        if (imageurl != null && imageurl.length() > 0) {
            // The path asks for a 135 by 135 image, then fit() scales it to the view's measured
            // size and centerCrop fills it.
            Picasso.with(context).load(ImageUtils.getImagePath(imageurl, 135, 135, 1)).placeholder(R.drawable.icon_null_goods)
                    .error(R.drawable.icon_null_goods).fit().centerCrop().into(holder.image);
        } else {
            Picasso.with(context).load(R.drawable.icon_null_goods).placeholder(R.drawable.icon_null_goods)
                    .error(R.drawable.icon_null_goods).fit().centerCrop().into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty strip instead of throwing.
        return images == null ? 0 : images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
