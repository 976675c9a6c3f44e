/*
 * Builds the text of a single CircleFavortListView: the real names of everyone in datas,
 * comma-separated after a leading space, all under one blue color span, with each name a
 * CircleNameClickable carrying its index. Unlike the comment adapter it creates no child views;
 * notifyDataSetChanged sets the text and a CircleMovementMethod on the bound TextView.
 * bindListView or setAdapter must come first. The view's span click listener should be set before
 * refreshing, because each span reads it when created.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;

import java.util.List;

/**
 * 赞listview适配器
 */
public class CircleFavortListAdapter {

	private List<CirclePraiseInfo> datas;
	private CircleFavortListView mListView;
	private Context mContext;
	private int mPosition;

	public List<CirclePraiseInfo> getDatas() {
		return datas;
	}

	/**
	 * Keeps the list by reference; it is read again only when notifyDataSetChanged runs.
	 */
	public void setDatas(List<CirclePraiseInfo> datas, int position) {
		this.datas = datas;
		mPosition = position;
	}

	public CircleFavortListAdapter(Context context) {
		this.mContext = context;
	}

	@NonNull
	public void bindListView(CircleFavortListView listView) {
		if (listView == null) {
			throw new IllegalArgumentException("FavortListView is null ....");
		}
		mListView = listView;
	}

	public int getCount() {
		return this.datas != null && this.datas.size() > 0 ? this.datas.size() : 0;
	}

	public Object getItem(int position) {
		// A position at or past the end, or missing data, yields null instead of an exception.
		return this.datas != null && this.datas.size() > position ? this.datas.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public void notifyDataSetChanged() {
		if (mListView == null) throw new NullPointerException("listview is null, please bindListView first...");
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		if (datas!=null&&datas.size()>0){
			// The leading space is why the separator test below is length() > 1 rather than > 0.
			stringBuilder.append(" ");
			for (int i = 0; i < datas.size(); i++) {
				CirclePraiseInfo favortItem = datas.get(i);
				// Null entries are skipped, and a separator goes before every name but the first,
				// so ["A", null] gives " A".
				if (favortItem != null) {
					if (stringBuilder.length() > 1) {
						stringBuilder.append(", ");
					}
					// Passes the data index i, not a count of shown names, so a span's position
					// still matches datas when null entries were skipped.
					stringBuilder.append(setClickableSpan(favortItem.getRealname(), i));

				}
			}
		}
		// One span colors the whole text, names and separators alike.
		stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")),
					0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mListView.setText(stringBuilder);
		// Only the span highlight color is given; the TextView background uses the movement
		// method's default.
		mListView.setMovementMethod(new CircleMovementMethod(R.color.color_circle_dcdcdc, mContext));

	}

	/**
	 * 设置可点击的Span
	 *
	 * @param realname
	 * @param position
	 * @return
	 */
	@NonNull
	private SpannableString setClickableSpan(String realname, int position) {
		SpannableString spannableString = new SpannableString(realname);
		// The span click listener is read from the list view now, so changing it later does not
		// affect spans already built.
		CircleNameClickable clickableSpan = new CircleNameClickable(mContext, mListView.getSpanClickListener(), position);
		spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 设置赞图标的Span
	 *
	 * @return
	 */
	private SpannableString setImageSpan() {
		// Two spaces, with the like icon drawn over the first one and aligned to the text
		// baseline.
		SpannableString spannableString = new SpannableString("  ");
		ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.icon_circle_zan, ImageSpan.ALIGN_BASELINE);
		spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

}
