/*
 * Feeds search words to a tag list, one new TextView per row built by tagView, which
 * TagBaseAdapter also uses. setList swaps the list and redraws; a null list counts as zero items.
 */
package com.lorderel.contactsapp.module.dictionary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

import java.util.List;

/**
 * 热门搜索标签: one tag per search word.
 */
public class TagSearchAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> mList;

    public TagSearchAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new tag.
        return tagView(mContext, getItem(position));
    }

    /**
     * A rounded grey tag showing the text.
     */
    static TextView tagView(Context context, String text) {
        TextView tag = new TextView(context);
        // 12 dp and 5 dp are converted with the screen density and truncated. Example: density 3.0
        // gives 36 and 15 pixels.
        int padH = (int) (12 * context.getResources().getDisplayMetrics().density);
        int padV = (int) (5 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padH, padV, padH, padV);
        // The size is in sp, so it follows the user's font scale.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setTextColor(Color.parseColor("#333333"));
        tag.setBackgroundResource(R.drawable.bg_dictionary_tag);
        tag.setText(text);
        return tag;
    }
}
