/*
 * Shows a horizontal strip of image paths in which an entry equal to "firstImage" is drawn as an
 * upload button and every other entry is loaded as a local file. The adapter makes no decisions on
 * taps; it reports them to the Handler given at construction as Messages whose obj is the row
 * position. A what of 1 means the upload cell was tapped and a what of 0 means a delete icon was
 * tapped. Only positions 0 to 8 are drawn. setPaths swaps the list and refreshes it, while
 * setmImageList swaps it without a refresh.
 */
package com.lorderel.contactsapp.module.market.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.DimensUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyHorizontalListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * 用于放图片地址的list 什么本地 网址的 只要是个地址就行
     */
    private List<String> mImageList = new ArrayList<String>();
    /**
     * Receives every click message built in getView, so it must be non-null before the first tap.
     */
    private Handler mHandler;
    private int mPosition;
    /**
     * 65dp converted to pixels once, then used as the square size the upload icon is resized to.
     */
    private final int imageSizePx;

    public MyHorizontalListAdapter(Context outContext, List<String> imageList, Handler handler) {
        mContext = outContext;
        mImageList = imageList;
        mHandler = handler;
        imageSizePx = DimensUtils.dipToPx(mContext, 65.0F);
    }

    /**
     * Kept across getView calls: it holds the entry before the last bound position and is used to
     * drop Picasso's cached copy of that file before the upload cell is redrawn.
     */
    private String tempURL;

    /**
     * Replaces the list and calls notifyDataSetChanged, so the strip redraws at once.
     */
    public void setPaths(ArrayList<String> paths) {
        mImageList = paths;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives an empty strip rather than an exception.
        if (mImageList == null)
            return 0;

        return mImageList.size();
    }

    public Object getItem(int position) {
        if (mImageList == null)
            return null;

        return mImageList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView iv_product_image;
        ImageView item_gridview_delete;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        mPosition = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_horizontal_list_adapter, null);
            holder.iv_product_image = (ImageView) convertView.findViewById(R.id.iv_product_image);
            holder.item_gridview_delete = (ImageView) convertView.findViewById(R.id.item_gridview_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        System.out.println("MyHorizontalListView postion" + position);
        System.out.println("mImageList mImageList" + mImageList.size() + "");

        // Only positions 0 through 8 get content, so at most nine cells are visible; from position
        // 9 on, both the image and the delete icon are hidden.
        if (position < 9) {
            holder.iv_product_image.setVisibility(View.VISIBLE);
            holder.item_gridview_delete.setVisibility(View.VISIBLE);
            // With an empty list nothing is loaded, and the views keep whatever visibility was
            // just set.
            if (mImageList.size() > 0) {
                String path = mImageList.get(position);
                // tempURL is only updated when there is a previous entry (position above 0 and at
                // least two entries); otherwise it keeps the value from an earlier call.
                if (mImageList.size() >= 2 && position > 0) {
                    tempURL = mImageList.get(position - 1);
                }

                // "firstImage" is the placeholder entry that shows the upload button
                if (mImageList.get(position).equals("firstImage")) {

                    holder.item_gridview_delete.setVisibility(View.GONE);
                    // The size count includes the sentinel itself, so 10 photos plus "firstImage"
                    // gives 11 and hides the upload cell, while 9 photos plus the sentinel gives
                    // 10 and keeps it.
                    if (mImageList.size() > 10) {
                        holder.iv_product_image.setVisibility(View.GONE);
                        holder.iv_product_image.setEnabled(false);
                    } else {
                        holder.iv_product_image.setEnabled(true);
                        holder.iv_product_image.setScaleType(ImageView.ScaleType.CENTER);
                        if (tempURL != null && tempURL.length() > 0) {
                            // Invalidating by File clears Picasso's memory cache for that path, so
                            // a file rewritten under the same name is decoded again instead of
                            // reusing a stale bitmap.
                            Picasso.with(mContext).invalidate(new File(tempURL));
                        }
                        Picasso.with(mContext).load(R.drawable.upload_image1).placeholder(R.drawable.upload_image1).error(R.drawable.upload_image1).resize(imageSizePx, imageSizePx).centerCrop().into(holder.iv_product_image);
                    }
                    holder.iv_product_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            Message message = new Message();
                            message.obj = position;
                            message.what = 1;
                            // what 1 tells the handler the upload cell was tapped, and obj carries
                            // its position.
                            mHandler.sendMessage(message);
                        }
                    });
                } else {
                    // Non-sentinel entries are loaded with fit() and centerCrop(), so they fill
                    // the cell's measured size, unlike the fixed-size upload icon.
                    Picasso.with(mContext).load(new File(path)).placeholder(R.drawable.dysbigimage).error(R.drawable.ic_circle_default).fit().centerCrop().into(holder.iv_product_image);
                    holder.item_gridview_delete.setVisibility(View.VISIBLE);
                    holder.iv_product_image.setEnabled(false);
                    holder.iv_product_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        } else {
            holder.iv_product_image.setVisibility(View.GONE);
            holder.item_gridview_delete.setVisibility(View.GONE);
        }

        // Set on every bind, including hidden cells; it sends what 0 with the captured position so
        // the handler knows which entry to delete.
        holder.item_gridview_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Message message = new Message();
                message.obj = position;
                message.what = 0;
                mHandler.sendMessage(message);
            }
        });

        return convertView;
    }

    public List<String> getmImageList() {
        return mImageList;
    }

    /**
     * Unlike setPaths, this does not call notifyDataSetChanged, so the caller has to trigger the
     * redraw.
     */
    public void setmImageList(List<String> mImageList) {
        this.mImageList = mImageList;
    }

}
