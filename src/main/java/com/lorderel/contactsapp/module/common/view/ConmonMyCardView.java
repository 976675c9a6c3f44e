/*
 * The header and rows of the user's own card screen. initModule binds every child view, sets the
 * title and the right-hand icon, and must run before setListeners, which would otherwise hit null
 * fields. A single click listener receives clicks from the back arrow, the code row, the attention
 * label, the remark row, the inquiry row and the more icon. The public text fields are left for
 * the caller to fill.
 */
package com.lorderel.contactsapp.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ConmonMyCardView extends LinearLayout {

	private Context mContext;

	private TextView messageTitle;
	private RelativeLayout userErweimaOnclick;
	private TextView tvUserAttention;
	private ImageView cardMoreTitle;
	private ImageView mBack;

	/**
	 * Public so the owning screen can show the current remark text.
	 */
	public TextView tvMark;
	private RelativeLayout rlSetMark;
	private RelativeLayout rlInquiry;

	public TextView tvInquiry;

	public TextView tvUserRegion;

	public ConmonMyCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	/**
	 * Looks up children of the inflated layout, so it only works after inflation.
	 */
	public void initModule() {
		messageTitle = (TextView) findViewById(R.id.message_title);
		userErweimaOnclick = (RelativeLayout) findViewById(R.id.user_erweima_onclick);
		tvUserAttention = (TextView) findViewById(R.id.tv_user_attention);
		mBack = (ImageView) findViewById(R.id.black);
		messageTitle.setText("我的名片");

		rlSetMark = (RelativeLayout) findViewById(R.id.rl_set_mark);
		tvMark = (TextView) findViewById(R.id.tv_mark);
		rlInquiry = (RelativeLayout) findViewById(R.id.rl_inquiry);
		tvInquiry = (TextView) findViewById(R.id.tv_inquiry);
		tvUserRegion = (TextView) findViewById(R.id.tv_user_region);

		cardMoreTitle = (ImageView) findViewById(R.id.card_more_title);
		// Replaces the more icon's image in code rather than through the layout.
		cardMoreTitle.setImageResource(R.drawable.mbgroup_alert_icon);

	}

	/**
	 * Every view shares the one listener, so the listener has to tell them apart by the clicked
	 * view.
	 */
	public void setListeners(View.OnClickListener listener) {
		mBack.setOnClickListener(listener);
		userErweimaOnclick.setOnClickListener(listener);
		tvUserAttention.setOnClickListener(listener);
		rlSetMark.setOnClickListener(listener);
		rlInquiry.setOnClickListener(listener);
		cardMoreTitle.setOnClickListener(listener);
	}
}
