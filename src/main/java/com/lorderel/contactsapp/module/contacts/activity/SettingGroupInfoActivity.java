/*
 * Single-field text editor. The starting activity passes the current value as the "text" extra and
 * a mode as "other", where 0 or 1 choose the title and hint, and the edited value goes back as
 * "textcontent" with result code 20000. initTitlebar binds views and listeners before initdata
 * fills the field, so the text watcher already runs when the prefilled text is set. Saving works
 * from the title-bar button or from the confirm dialog shown when leaving with changes, and both
 * refuse blank content.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.lang.reflect.Field;

public class SettingGroupInfoActivity extends CommonActivity implements View.OnClickListener {

	private TextView messageTitle;
	private TextView registerTitle;
	private EditText etSelfName;
	private ImageView mBack;
	private ImageButton clearContent;
	/**
	 * Original value from the "text" extra; while the edit equals it, the save button stays
	 * unclickable and back exits without asking.
	 */
	private String text;

	@Override
	protected int getLayoutId() {
		return R.layout.common_setting_group_name;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		initTitlebar();
		initdata();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		postEventBus("set_circle_new_master");
	}

	private void initdata() {
		Intent intent = getIntent();
		// Defaults to 100 when absent, which matches no case in switchView, so the layout's own
		// title and hint remain.
		int otherSelect = intent.getIntExtra("other", 100);

		text = intent.getStringExtra("text");
		if(!TextUtils.isEmpty(text)){
			etSelfName.setText(text);
			CharSequence charSequenceReason = etSelfName.getText();
			if ((charSequenceReason instanceof Spannable)) {
				Spannable spanText = (Spannable) charSequenceReason;
				// Moves the cursor to the end of the prefilled text; the instanceof check only
				// guards the cast.
				Selection.setSelection(spanText, charSequenceReason.length());
			}
		}

		switchView(otherSelect);
	}

	private void switchView(int otherSelect) {
		switch (otherSelect) {
			case 0:
				messageTitle.setText("\u8bbe\u7f6e\u5708\u540d\u79f0");
				etSelfName.setHint("\u8bf7\u8f93\u5165\u5708\u540d\u79f0");
				break;
			case 1: {
				messageTitle.setText("\u5708\u5b50\u7b80\u4ecb");
				etSelfName.setHint("\u8bf7\u8f93\u5165\u5708\u5b50\u7b80\u4ecb");
				break;
			}
		}
	}


	private void initTitlebar() {
		messageTitle = (TextView) findViewById(R.id.message_title);
		registerTitle = (TextView) findViewById(R.id.register_title);
		mBack = (ImageView) findViewById(R.id.black);
		etSelfName = (EditText) findViewById(R.id.et_self_name);
		clearContent = (ImageButton) findViewById(R.id.clear_content);

		registerTitle.setText("\u4fdd\u5b58");
		registerTitle.setOnClickListener(this);
		// Must follow setOnClickListener, which marks the view clickable; the save button then
		// stays inert until the text watcher sees a change.
		registerTitle.setClickable(false);
		finishView();
		//清空编辑框
		clearContent.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this,v);
				etSelfName.setText("");
			}
		});
		//限制输入到多少个字
		etSelfName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		etSelfName.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 0) {
					clearContent.setVisibility(View.VISIBLE);
				} else {
					clearContent.setVisibility(View.GONE);
				}
				if (s.length() >= 20) {
					ToastUtils.showError(SettingGroupInfoActivity.this, "\u6700\u591a\u8f93\u516520\u5b57");
				}
				// Compares the untrimmed text with the original, so adding only a trailing space
				// enables saving, while the back button trims before it compares.
				if (s.toString().equals(text)){
					registerTitle.setClickable(false);
				}else {
					registerTitle.setClickable(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}


	private void finishView() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this,v);
				String textContent = etSelfName.getText().toString().trim();
				// Blank or unchanged after trimming exits without a result; anything else asks
				// whether to save.
				if("".equals(textContent) || textContent.equals(text)){
					finish();
				}else {
					isSave();
				}
			}
		});
	}


	public void isSave() {
		String text = etSelfName.getText().toString().trim();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("\u662f\u5426\u4fdd\u5b58\u4fe1\u606f?");
		dialog.setPositiveButton("\u4fdd\u5b58", new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				String content = etSelfName.getText().toString().trim();
				// Blank content shows an error instead of returning a result; the dialog still
				// closes, which leaves the user on the edit screen.
				if (content.equals("")) {
					ToastUtils.showError(SettingGroupInfoActivity.this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("textcontent", content);
				setResult(20000, intent);
				finish();
			}
		});
		dialog.setNegativeButton("\u4e0d\u4fdd\u5b58", new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				finish();
			}
		});
		android.app.AlertDialog alert = dialog.create();
		alert.show();
		VdsAgent.showDialog((Dialog) alert);
		// Reads AlertDialog's private mAlert field and then its mTitleView to recolor the title;
		// if a field is not found, the error is printed and the title keeps its default color.
		try {
			Field field = android.app.AlertDialog.class.getDeclaredField("mAlert");
			field.setAccessible(true);
			//   通过反射获取mTitle属性
			Object obj = field.get(alert);
			field = obj.getClass().getDeclaredField("mTitleView");
			field.setAccessible(true);
			TextView mTitle = (TextView) field.get(obj);
			//   设置颜色
			mTitle.setTextColor(getResources().getColor(R.color.color_111111));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}


	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this,view);
		String content = etSelfName.getText().toString().trim();
		// Checked before the id switch, so blank content blocks saving for any view that uses this
		// listener, which here is only the save button.
		if (content.equals("")) {
			ToastUtils.showError(SettingGroupInfoActivity.this, "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
			return;
		}
		switch (view.getId()) {
			case R.id.register_title:
				Intent intent = new Intent();
				intent.putExtra("textcontent", content);
				setResult(20000, intent);
				finish();
				break;
		}
	}
}
