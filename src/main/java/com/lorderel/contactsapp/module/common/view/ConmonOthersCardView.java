/*
 * The header, rows and call button of another user's card screen. initModule binds the children,
 * sets the title and icon, and hides the attention label. setListeners depends on those bindings
 * and routes six views to one listener. The public fields let the owning screen fill in the
 * remark, inquiry and region text and reach the call button. MyHandler keeps only a weak reference
 * to the view.
 */
package com.lorderel.contactsapp.module.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

import java.lang.ref.WeakReference;

public class ConmonOthersCardView extends RelativeLayout {

	private Context mContext;

	private TextView messageTitle;
	private RelativeLayout userErweimaOnclick;
	private ImageView cardMoreTitle;
	private ImageView mBack;

	/**
	 * Public together with its text views, so the owner can read or change the remark row
	 * directly.
	 */
	public RelativeLayout rlSetMark;
	public TextView tvMark;

	private RelativeLayout rlInquiry;
	public TextView tvInquiry;
	public TextView tvUserRegion;

	public Button btCallButton;

	public ConmonOthersCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	/**
	 * Must run after inflation and before setListeners, because setListeners uses the fields bound
	 * here.
	 */
	public void initModule() {
		messageTitle = (TextView)findViewById(R.id.message_title);
		cardMoreTitle = (ImageView)findViewById(R.id.card_more_title);
		cardMoreTitle.setImageResource(R.drawable.mbgroup_alert_icon);
		userErweimaOnclick = (RelativeLayout) findViewById(R.id.user_erweima_onclick);
		mBack = (ImageView) findViewById(R.id.black);
		messageTitle.setText("的名片");
		// Kept local because it is only hidden here and never touched again.
		TextView tvUserAttention = (TextView) findViewById(R.id.tv_user_attention);
		tvUserAttention.setVisibility(GONE);
		// Reports the visibility change to the analytics hook after the view has been hidden.
		VdsAgent.onSetViewVisibility((View) tvUserAttention, GONE);
		rlSetMark = (RelativeLayout) findViewById(R.id.rl_set_mark);
		tvMark = (TextView) findViewById(R.id.tv_mark);
		rlInquiry = (RelativeLayout) findViewById(R.id.rl_inquiry);
		tvInquiry = (TextView) findViewById(R.id.tv_inquiry);

		tvUserRegion = (TextView) findViewById(R.id.tv_user_region);

		btCallButton = (Button) findViewById(R.id.bt_call_button);
	}

	/**
	 * All six views share one listener, which must tell them apart by the clicked view.
	 */
	public void setListeners(View.OnClickListener listener){
		mBack.setOnClickListener(listener);
		userErweimaOnclick.setOnClickListener(listener);

		cardMoreTitle.setOnClickListener(listener);

		rlSetMark.setOnClickListener(listener);
		rlInquiry.setOnClickListener(listener);

		btCallButton.setOnClickListener(listener);

	}


	public void showPhoto(Bitmap bm) {

	}

	public void showPhoto(final String imgUrl) {

	}

	public void showNickName(String nickName){

	}

	/**
	 * Static, so it holds no implicit reference to the view; the weak reference lets the view be
	 * collected while messages are pending.
	 */
	private final static class MyHandler extends Handler {

		private final WeakReference<ConmonOthersCardView> mMeView;

		public MyHandler(ConmonOthersCardView meFragment) {
			this.mMeView = new WeakReference<>(meFragment);
		}


		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// get returns null once the view has been collected.
			final ConmonOthersCardView conmonOthersCardView = mMeView.get();
		}
	}

}
