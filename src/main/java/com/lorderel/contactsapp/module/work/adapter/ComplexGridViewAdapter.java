/*
 * Displays a read-only grid of UploadImageInfo thumbnails in upload_item_view cells, reusing
 * recycled cells through a ViewHolder. Each image URL goes through ImageUtils.getImagePath before
 * Picasso loads it. Tapping a cell with a non-empty title opens ShowBigRemoveActivity with the
 * same extras the editable grid uses. setGridImages replaces the list and refreshes the grid in
 * one step.
 */
package com.lorderel.contactsapp.module.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.work.activity.ShowBigRemoveActivity;
import com.lorderel.contactsapp.protocol.model.UploadImageInfo;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ComplexGridViewAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mLayoutInflater;
    private List<UploadImageInfo> imageLists;

    public ComplexGridViewAdapter(Activity context, List<UploadImageInfo> imageLists) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.imageLists = imageLists;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        if (imageLists == null) {
            return 0;
        }
        return imageLists.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public UploadImageInfo getItem(int position) {
        // Null only for a null list; an out-of-range position throws from List.get.
        if (imageLists == null) {
            return null;
        }
        return imageLists.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // The image view is looked up once per inflated cell and kept in the tag for recycled
        // cells.
        if (convertView == null) {
            holder = new ViewHolder();
            View upload_view = View.inflate(mContext, R.layout.upload_item_view, null);
            view = upload_view;
            holder.iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final UploadImageInfo uploadImageInfo = getItem(position);
        if (uploadImageInfo != null) {

            // Replaced on every bind so a recycled cell opens the entry it now shows, not the
            // previous one.
            holder.iv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String sub_title = uploadImageInfo.getTitle();
                    // A null or empty title leaves the tap without effect.
                    if (sub_title != null && sub_title.length() > 0) {
                        Intent intent = new Intent(mContext, ShowBigRemoveActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("index", 0);
                        intent.putExtra("remotepath", uploadImageInfo.getImgUrl());
                        intent.putExtra("remotename", uploadImageInfo.getTitle());
                        intent.putExtra("delete", "0");
                        mContext.startActivity(intent);
                    }
                }
            });


            // The stored URL is passed through ImageUtils.getImagePath with fixed arguments, and
            // Picasso loads the result. A failed load shows dyssmallimage.
            String imgUrl = ImageUtils.getImagePath(uploadImageInfo.getImgUrl(), 150, 150, 1);
            Picasso.with(mContext).load(imgUrl).
                    error(R.drawable.dyssmallimage).fit().centerInside().into(holder.iv_upload);
        }
        return view;
    }

    public void setGridImages(List<UploadImageInfo> imageLists) {
        this.imageLists = imageLists;
        // Refreshes at once after the swap, so the caller need not notify separately.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView iv_upload;
    }
}
