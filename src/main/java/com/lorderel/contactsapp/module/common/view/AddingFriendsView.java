/*
 * A friend-request form built from an inflated layout. initModule binds the child views and must
 * run before the other methods, which use those fields. setListeners sends back and send clicks to
 * one listener. initTitle sets the header and the input hint, and getMsgText reads the typed
 * message.
 */
package com.lorderel.contactsapp.module.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class AddingFriendsView extends LinearLayout {

	private Context mContext;

	private TextView messageTitle;
	private TextView registerTitle;
	private ImageView mBack;
	public EditText etSelfName;
	private ImageButton clearContent;
	private ListView lvSendMsg;

	public AddingFriendsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * findViewById only finds children once they are inflated, so call this after inflation.
	 */
	public void initModule() {
		messageTitle = (TextView) findViewById(R.id.message_title);
		registerTitle = (TextView) findViewById(R.id.register_title);
		mBack = (ImageView) findViewById(R.id.black);
		registerTitle.setText("发送");
		registerTitle.setTextColor(Color.parseColor("#FF3F6BDC"));
		etSelfName = (EditText) findViewById(R.id.et_self_name);
		lvSendMsg = (ListView) findViewById(R.id.lv_send_msg);
	}

	public void setListeners(View.OnClickListener listener) {
		mBack.setOnClickListener(listener);
		registerTitle.setOnClickListener(listener);
	}

	public void initTitle(String userName){
		messageTitle.setText("朋友验证");
		// For example, a userName of Tom gives the hint 你想对Tom说.
		etSelfName.setHint("你想对"+userName+"说");
	}
	/**
	 * Returns an empty string when nothing has been typed.
	 */
	public String getMsgText(){
		return etSelfName.getText().toString().toString();
	}
}
