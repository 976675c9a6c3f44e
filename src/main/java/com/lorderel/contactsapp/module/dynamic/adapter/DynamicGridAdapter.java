/*
 * Shows an array of image paths as a grid of thumbnails, each loaded by Picasso into its cell's
 * ImageView and resized to 64 by 64 pixels. Cells are recycled through a holder kept in the view
 * tag, and a null array gives an empty grid.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorderel.contactsapp.R;
import com.squareup.picasso.Picasso;

public class DynamicGridAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private String[] files;

    public DynamicGridAdapter(String[] files,Context context) {
        this.files = files;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return files == null ? 0:files.length;
    }

    @Override
    public String getItem(int position) {
        // Throws on a null array or an out-of-range position; getCount keeps the grid from asking
        // for either.
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGridViewHolder holder = null;
        if (convertView == null) {
            holder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.gridview_item, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }

        String filePath = files[position];

        // Picasso replaces any load still pending on a recycled ImageView, so a fast scroll does
        // not show a stale image.
        Picasso.with(mContext).load(filePath).resize(64,64).into(holder.imageView);
        return convertView;
    }

    private static class MyGridViewHolder{
        ImageView imageView;
    }
}
