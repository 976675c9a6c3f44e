/*
 * Adapts a list of tag entries to plain TextViews styled as tag chips, one per entry. It reuses a
 * recycled TextView when the list offers one.
 */
package com.lorderel.contactsapp.module.find.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.NewDetailsInfo;

import java.util.List;

/**
 * Tags of a news article, one tag view each; a tap searches news for the tag.
 */
public class TagInformationAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<NewDetailsInfo.TagsEntity> mList;

    public TagInformationAdapter(Context context, List<NewDetailsInfo.TagsEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem still needs a non-null list that holds the
        // position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public NewDetailsInfo.TagsEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // The 12 dp and 5 dp paddings are turned into pixels with the screen density; at density 3
        // they become 36 and 15 px. The int cast drops any fraction.
        int padH = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        int padV = (int) (5 * mContext.getResources().getDisplayMetrics().density);
        // Styling is applied on every call, recycled views included, so each returned view looks
        // the same whatever it was before.
        tag.setPadding(padH, padV, padH, padV);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#333333"));
        tag.setBackgroundResource(R.drawable.bg_dictionary_tag);
        tag.setText(getItem(position).getName());
        return tag;
    }
}
