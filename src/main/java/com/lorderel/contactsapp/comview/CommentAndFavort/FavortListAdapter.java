/*
 * Joins the realname of each PraiseInfo into one comma-separated line and sets it as the text of
 * the bound FavortListView. The caller sets data with setDatas, binds the view with bindListView
 * (FavortListView.setAdapter does this), then calls notifyDataSetChanged, which throws if no view
 * is bound.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.entity.PraiseInfo;

import java.util.List;

/**
 * 动态的赞列表适配器: 把点赞人的名字连成一行, 每个名字可点击.
 */
public class FavortListAdapter {

    private List<PraiseInfo> datas;
    private FavortListView mListView;
    private Context mContext;
    private int mPosition;

    public FavortListAdapter(Context context) {
        this.mContext = context;
    }

    public List<PraiseInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<PraiseInfo> datas, int position) {
        this.datas = datas;
        mPosition = position;
    }

    public void bindListView(FavortListView listView) {
        if (listView == null) {
            throw new IllegalArgumentException("FavortListView is null ....");
        }
        mListView = listView;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Rebuilds the whole text on each call, so it must be called again after datas changes; null
     * or empty data gives empty text.
     */
    public void notifyDataSetChanged() {
        if (mListView == null) throw new NullPointerException("listview is null, please bindListView first...");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            // The leading space makes the length 1 before any name, so the length > 1 test adds ",
            // " only after the first name: for A and B the text goes " ", " A", " A, B".
            stringBuilder.append(" ");
            for (int i = 0; i < datas.size(); i++) {
                PraiseInfo favortItem = datas.get(i);
                // Skipped null items still use up their index i, so each NameClickable's position
                // is the index in datas, not the order shown.
                if (favortItem != null && favortItem.getRealname() != null) {
                    SpannableString name = new SpannableString(favortItem.getRealname());
                    name.setSpan(new NameClickable(mContext, mListView.getSpanClickListener(), i),
                            0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (stringBuilder.length() > 1) {
                        stringBuilder.append(", ");
                    }
                    stringBuilder.append(name);
                }
            }
        }
        // The blue span covers the whole text, separators included.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")),
                0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mListView.setText(stringBuilder);
        mListView.setMovementMethod(new CircleMovementMethod(R.color.color_circle_dcdcdc, mContext));
    }
}
