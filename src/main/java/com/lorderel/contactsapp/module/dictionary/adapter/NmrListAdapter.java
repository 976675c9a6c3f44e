/*
 * Lists NMR entries as a title plus a picture, and opens BigPictureActivity with the entry's path
 * as the imageurl extra when the picture is tapped. Data comes in through setNmrLists, which keeps
 * the given list and triggers a rebind; until then the adapter reports no rows. Rows reuse
 * list_items_nmr views through a ViewHolder kept in the view tag.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dictionary.activity.BigPictureActivity;
import com.lorderel.contactsapp.protocol.model.DetailNmr;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NmrListAdapter extends BaseAdapter {
    private Activity mContext;
    private int mLayoutId;
    private List<DetailNmr> nmrLists;

    public NmrListAdapter(Activity context) {
        mContext = context;
        mLayoutId = R.layout.list_items_nmr;
    }

    @Override
    public int getCount() {
        if (nmrLists != null) {
            return nmrLists.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return nmrLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DetailNmr nmrDetail = nmrLists.get(position);
        // A null entry hands back the recycled view as it is, without binding.
        if (nmrDetail == null) {
            return convertView;
        }

        final ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {

            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.list_items_nmr, null);
            viewHolder.msgIcon = (ImageView) convertView.findViewById(R.id.nmrimage);
            viewHolder.textTitle = (TextView) convertView.findViewById(R.id.nmrText);
            convertView.setTag(viewHolder);
        }


        viewHolder.textTitle.setText(nmrDetail.getTitle());
        // Set on every bind so a recycled ImageView opens the image of the entry now shown;
        // nmrDetail is final so the listener can capture it.
        viewHolder.msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BigPictureActivity.class);
                intent.putExtra("imageurl", nmrDetail.getPath());
                mContext.startActivity(intent);
            }
        });

        String path = nmrDetail.getPath();
        // Only a non-null path that is blank after trimming takes the placeholder branch,
        // cancelling any pending load into the reused ImageView. Every other path, null included,
        // goes to Picasso, fitted and centred, with icon_empty on error.
        if (path != null && path.trim().length() == 0) {
            Picasso.with(mContext).cancelRequest(viewHolder.msgIcon);
            viewHolder.msgIcon.setImageResource(R.drawable.icon_empty);
        } else {
            Picasso.with(mContext)
                    .load(path)
                    .error(R.drawable.icon_empty)
                    .fit()
                    .centerInside()
                    .into(viewHolder.msgIcon);
        }

        return convertView;
    }

    /**
     * Stores the list by reference and asks the list view to redraw.
     */
    public void setNmrLists(List<DetailNmr> nmrLists) {
        this.nmrLists = nmrLists;

        notifyDataSetChanged();
    }

    private static class ViewHolder {
        ImageView msgIcon;
        TextView textTitle;
    }
}
