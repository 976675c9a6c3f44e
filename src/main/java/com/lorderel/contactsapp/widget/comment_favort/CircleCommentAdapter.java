/*
 * Renders a list of CircleReplyInfo comments into a bound CircleCommentListView, with one inflated
 * row per item and each row a single TextView of styled, clickable text. notifyDataSetChanged
 * drives the work: it clears the list view and calls getView for every index. getView builds "name
 * 回复 target: content" and passes the text through checkPhoneText and checkWebUrlText, which attach
 * phone and web link spans. bindListView, or CircleCommentListView.setAdapter, must run before
 * notifyDataSetChanged. The fields commentTv, ivCommentIcon, sp and isPhone are rewritten for each
 * row, so after a refresh they hold the last row's values.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论列表适配器
 */
public class CircleCommentAdapter {

	private Context mContext;
	private List<CircleReplyInfo> mDatas;
	private CircleCommentListView mListview;
	/**
	 * Reset to false before each row's phone scan and set to true by every MyUrlSpan constructed,
	 * so it ends up telling whether the most recent row had a phone number match.
	 */
	private boolean isPhone;
	private SpannableString sp;
	/**
	 * When equal to "detail", names are appended as plain text instead of clickable spans; any
	 * other value, including null, makes them clickable.
	 */
	private String type;
	/**
	 * Shared with checkPhoneText, which writes the text into it, so each getView call must assign
	 * it before calling that method.
	 */
	private TextView commentTv;
	private ImageView ivCommentIcon;

	public CircleCommentAdapter(Context context) {
		this.mContext = context;
		mDatas = new ArrayList<>();
	}

	/**
	 * Goes through setDatas, so a null list becomes an empty one.
	 */
	public CircleCommentAdapter(Context context, List<CircleReplyInfo> datas) {
		this.mContext = context;
		setDatas(datas);
	}

    /**
     * 绑定listview
     * @param listview
     */
    public void bindListView(CircleCommentListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listview;
    }
    /**
     * 设置数据源
     * @param datas
     */
    public void setDatas(List<CircleReplyInfo> datas) {
        // A null list is replaced with an empty one so later size() calls need no null check; a
        // non-null list is kept by reference, so changes to it show after the next
        // notifyDataSetChanged.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        mDatas = datas;
    }

    /**
     * 获取数据源
     * @return
     */
    public List<CircleReplyInfo> getDatas() {
        return mDatas;
    }

    /**
     * 获取item总数
     * @return
     */
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取item数据
     * @param position
     * @return
     */
    public CircleReplyInfo getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        // Only the upper bound is checked here; a negative position fails inside List.get instead.
        if (position >= mDatas.size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return mDatas.get(position);
    }
    /**
     * 获取item View
     * @param position
     * @return
     */
    private View getView(final int position) {
        // A fresh row is inflated on every call with no view reuse, since notifyDataSetChanged
        // discards all rows first.
        View view = View.inflate(mContext, R.layout.layout_item_comment, null);
		commentTv = (TextView) view.findViewById(R.id.commentTv);
		ivCommentIcon = (ImageView) view.findViewById(R.id.iv_comment_icon);

		if (position == 0) {
			ivCommentIcon.setVisibility(View.GONE);
		} else {
			ivCommentIcon.setVisibility(View.GONE);
		}
		// Must be set before the first setText below, because setText then runs Linkify on the
		// text and adds the URLSpans that checkWebUrlText later converts.
		commentTv.setAutoLinkMask(Linkify.WEB_URLS);
		// One movement method per row; its isPassToTv flag, set on touch down, tells the click
		// listeners below whether the touch hit a span.
		final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.color_circle_dcdcdc, R.color.color_circle_dcdcdc, mContext);
		CircleReplyInfo item = mDatas.get(position);
		String nameString = item.getName();
		String replyString = "";
		if (item.getToname() != null && item.getToname() != "") {
			replyString = item.getToname();
		}
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		if (getType() != null && "detail".equals(getType())) {
			stringBuilder.append(nameString);
		} else {
//			 点击评论item中的人名
			stringBuilder.append(setClickableSpan(nameString, 0, item.getUid()));
		}
		// Colors the name blue whether or not it is clickable; the range starts at 0 because the
		// name is the first thing appended.
		stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")), 0, nameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!TextUtils.isEmpty(replyString)) {
			stringBuilder.append(" 回复 ");
			if (getType() != null && "detail".equals(getType())) {
				stringBuilder.append(replyString);
			} else {
//				 点击被评论item中的人名
				stringBuilder.append(setClickableSpan(replyString, 1, item.getTouid()));
			}
			// The reply name starts after the name plus the four characters of " 回复 " (space, two
			// characters, space); for name "Ann" and target "Bob" the blue range is 7..10.
			stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")),
					nameString.length()+4, nameString.length()+replyString.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		stringBuilder.append(": ");

		String contentString = item.getContent();
        SpannableString spannableString = new SpannableString(contentString);
        UnderlineSpan mUnderlineSpan = new UnderlineSpan();
        spannableString.setSpan(mUnderlineSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(contentString);
        // Cleared here so that only MyUrlSpan instances created by this row's phone scan can set
        // it again.
        isPhone = false;
        if (stringBuilder.toString().length() > 0) {
            sp = new SpannableString(stringBuilder);
            // checkPhoneText both adds the phone spans and sets the text on commentTv, which also
            // triggers the Linkify pass.
            checkPhoneText(sp, stringBuilder.toString());
        } else {
            commentTv.setText(stringBuilder);
        }
//		 判断是否是网址
        if (stringBuilder.toString().length() > 0) {
            // Reads back the text already set on commentTv, so it must run after checkPhoneText.
            checkWebUrlText(commentTv,item);
        } else {
            commentTv.setText(stringBuilder);
        }

		// 3.important! 如果是Span和view的组合处理肯定是事件冲突的，要想同时处理Span和view的事件，就不能设置view的onItemClickListener等
		commentTv.setMovementMethod(circleMovementMethod);
		// A plain tap reaches the list view's item click listener with this row's index only when
		// the touch did not start on a span; that listener must be set on the list view for the
		// call to succeed.
		commentTv.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
//			    如果点击到text事件，但是事件并没有给到我们定义的ClickableSpan,那我们还是将事件交给CircleMovementMethod处理
//			    从而回调我们控件的点击事件
//			    如果是有我们在CircleMovementMethod中定义的ClickableSpan,直接交给此span处理，整个事件流程处理完毕，代码不会
//                走到这里来
//                IsPassToTv标记就是用来区分这两种情况的
			    if (circleMovementMethod.isPassToTv()){
                    mListview.getOnItemClickListener().onItemClick(position);
                }
			}
		});
        // Returning false when the touch began on a span leaves the long press unconsumed;
        // otherwise the list view's long-click listener must be set.
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //防止与span自己实现的LongClick事件冲突
                if (circleMovementMethod.isPassToTv()){
                    mListview.getOnItemLongClickListener().onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
		return view;
	}

	/**
	 * 设置可点击的Span
	 *
	 * @param
	 * @param NAME_LINKER
	 * @return
	 */
	@NonNull
	private SpannableString setClickableSpan(String content, int NAME_LINKER, String uId) {
		// NAME_LINKER is 0 for the commenter's name and 1 for the reply target in getView, and it
		// is handed with uId to CircleNameClickable; the span covers the whole string.
		SpannableString spannableString = new SpannableString(content);
		CircleNameClickable clickableSpan = new CircleNameClickable(mContext,
				new CircleNameClickListener(spannableString, uId, mContext), NAME_LINKER);
		spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 刷新listview
	 */
	public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Old rows are dropped first, so an empty or null list leaves the view blank.
        mListview.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows are added at index i in data order, full width and wrapping their content height.
        for (int i = 0; i < mDatas.size(); i++) {
            View item = getView(i);
            if (item == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            mListview.addView(item, i, lllp);
        }
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Span for links found by Linkify: instead of opening the URL directly it asks for
	 * confirmation in a dialog, and it draws blue without an underline.
	 */
	private class MyWebURLSpan extends ClickableSpan {
		private String mUrl;
		MyWebURLSpan(String url) {
			mUrl = url;
		}

		@Override
		@Instrumented
		public void onClick(View view) {
			VdsAgent.onClick(this, view);
			final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage("是否打开连接:"+mUrl);

			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int which) {
					VdsAgent.onClick(this, dialog, which);
					// Opens the URL with a generic VIEW intent, letting the system choose the
					// handler.
					Uri uri = Uri.parse(mUrl.toString());
					Intent intent = new Intent("android.intent.action.VIEW", uri);
					mContext.startActivity(intent);
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(DialogInterface dialog, int which) {
					VdsAgent.onClick(this, dialog, which);
					dialog.dismiss();
				}
			});
			final AlertDialog dialog = builder.create();
			dialog.show();
			VdsAgent.showDialog((Dialog) dialog);

			// Clears the clicked view's background to fully transparent after the dialog is shown.
			view.setBackgroundColor(Color.parseColor("#00000000"));

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#3F6BDC"));

		}

	}

	/**
	 * 判断是否是电话号码
	 */
	private void checkPhoneText(SpannableString spannable, String text) {
		// Matches three digits, dash, eight digits; four digits, dash, seven digits; or eleven
		// digits in a row, anywhere in the whole row text including names. For "x 12345678901" one
		// span covers 2..13.
		Pattern pattern = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}");
		Matcher m = pattern.matcher(text);
		int intEnd = 0;
		// find(intEnd) resets the matcher and searches from the end of the previous match, so
		// matches never overlap; the break stops once a match reaches the end of the text.
		while (m.find(intEnd)) {
			intEnd = m.end();
			MyUrlSpan myUrlSpan = new MyUrlSpan(m.group());
			spannable.setSpan(myUrlSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			if (intEnd >= text.length()) {
				break;
			}
		}
		// Setting the text here also lets Linkify, enabled in getView, add URLSpans for any web
		// addresses.
		commentTv.setText(spannable);
	}

	/**
	 * 判断是否是网址
	 */
	private void checkWebUrlText(TextView tv,CircleReplyInfo item) {
		// The text read back from the view already holds Linkify's URLSpans and the phone spans.
		CharSequence text = tv.getText();
		String s1 = item.getName();
		String s2 = item.getToname();
        int index = text.length();
        SpannableString spannableString = new SpannableString(text);
		URLSpan[] spans = spannableString.getSpans(0,  index, URLSpan.class);
		// The copy keeps every existing span, including the URLSpans, and each URLSpan gets a
		// MyWebURLSpan over the same range.
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		for (URLSpan urlSpan : spans) {
			spannable.setSpan(new MyWebURLSpan(urlSpan.getURL()), spannableString.getSpanStart(urlSpan),
					spannableString.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		tv.setText(spannable);
	}

    /**
     * Span for matched phone numbers. Constructing one sets the adapter's isPhone, and a click
     * opens a dialog offering to call the number or add it to contacts.
     */
    public class MyUrlSpan extends ClickableSpan {
        private String mUrl;
        MyUrlSpan(String url) {
            mUrl = url;
            isPhone = true;
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a layout set earlier.
            final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext).create();
            alertDialog.show();
            VdsAgent.showDialog((Dialog) alertDialog);
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.layout_dialog_touch_phone);
            LinearLayout touch_phone_dialog = (LinearLayout) window.findViewById(R.id.touch_phone_dialog);
            TextView tv_open_phone = (TextView) window.findViewById(R.id.tv_call_phone);
            TextView tv_input_phone_note = (TextView) window.findViewById(R.id.tv_input_phone_note);
            tv_open_phone.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("MissingPermission")
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without the CALL_PHONE permission it shows a toast and returns, leaving the
                    // dialog open; with it, the call starts directly and the dialog closes.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUrl));
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast toast = Toast.makeText(mContext,"请您赋予本应用拨打电话的权限!",Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast((Toast) toast);
                        return;
                    }
                    mContext.startActivity(intent);
                    alertDialog.dismiss();

                }
            });
            tv_input_phone_note.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Opens the system insert-contact screen with the number prefilled; each
                    // setType call replaces the type set before, so the intent carries only the
                    // last one.
                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, Uri
                            .withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, mUrl);
                    mContext.startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            // Tapping the dialog's root layout outside the two options dismisses it.
            touch_phone_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                }
            });

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Same blue, no-underline look as MyWebURLSpan, so phone numbers and web links look
            // alike.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#3F6BDC"));
        }
    }

}
