/*
 * Binds Reply items to comment rows and builds each row's text as the sender name, an optional "
 * 回复 " plus the target name, ": " and the content. checkPhoneText covers phone numbers in that
 * text with MyUrlSpan and sets it on the row. checkWebUrlText then reads the text back and covers
 * each auto-linked URL with MyWebURLSpan. Tapping a number opens a dialog to call it or add it as
 * a contact, and tapping a URL asks before opening it. Other taps reach OnItemListener only when
 * CircleMovementMethod lets them through, and type "detail" shows names as plain text.
 */
package com.lorderel.contactsapp.module.dynamic.adapter;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.CommentAndFavort.CircleMovementMethod;
import com.lorderel.contactsapp.comview.CommentAndFavort.NameClickListener;
import com.lorderel.contactsapp.comview.CommentAndFavort.NameClickable;
import com.lorderel.contactsapp.protocol.model.Reply;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * 描    述：评论列表适配器
 */

public class CommentRecAdapter extends BaseQuickAdapter<Reply, BaseViewHolder> {

    /**
     * Holds the views of the row being bound; convert reassigns them, and checkPhoneText writes to
     * commentTv, so it works only after convert has set it.
     */
    private ImageView ivCommentIcon;
    private TextView commentTv;
    /**
     * Phone-scan copy of the current row's text, rebuilt on every bind.
     */
    private SpannableString sp;
    /**
     * Reset before each phone scan and set to true by MyUrlSpan's constructor when a number is
     * found.
     */
    private boolean isPhone;
    /**
     * "detail" shows names as plain text; any other value, or null, makes them clickable.
     */
    private String type ;

    public CommentRecAdapter(@Nullable List<Reply> data) {
        super(R.layout.im_social_item_comment, data);
    }

    /**
     * A listener must come from this constructor or from setOnItemListener before rows are tapped,
     * because the click handlers call mOnItemListener directly.
     */
    public  CommentRecAdapter(@Nullable List<Reply> data, OnItemListener listener) {
        super(R.layout.im_social_item_comment, data);
        this.mOnItemListener = listener;

    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    /**
     * Receives row taps by layout position; the adapter does not use the value onItemLongClick
     * returns.
     */
    public interface OnItemListener {
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }

    public OnItemListener mOnItemListener;


    @Override
    protected void convert(final BaseViewHolder helper, Reply item) {
        helper.setText(R.id.commentTv,item.getContent());
        commentTv = helper.getView(R.id.commentTv);
        ivCommentIcon = helper.getView(R.id.iv_comment_icon);
        if (helper.getLayoutPosition() == 0){
            ivCommentIcon.setVisibility(View.GONE);
        }else {
            ivCommentIcon.setVisibility(View.GONE);
        }

        // With WEB_URLS set, each later setText on this view adds URLSpans for web addresses, and
        // checkWebUrlText relies on them.
        commentTv.setAutoLinkMask(Linkify.WEB_URLS);
        // One movement method per bind, shared by both click listeners below so they can ask it
        // whether a touch falls through to the row.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.lorderel_font_gray_2,R.color.lorderel_font_gray_2, mContext);

        Reply reply = mData.get(helper.getLayoutPosition());

        String name = reply.getName();
        String id = reply.getId();
        String toname =  "";
        if (reply.getToname() != null && reply.getToname() != "") {
            toname =  reply.getToname();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(name)) {
            // In detail mode names are appended as plain text; otherwise setClickableSpan wraps
            // them, with 0 marking the sender and 1 the reply target.
            if (type !=null && "detail".equals(type)) {
                builder.append(name);
            } else {
                builder.append(setClickableSpan(name,0,reply.getUid()));
            }
            // Colors the sender name, which starts at index 0 because it is the first text
            // appended.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3f6bdc")), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(toname)) {
            builder.append(" 回复 ");
            if (type !=null && "detail".equals(type)) {
                builder.append(toname);
            } else {
                builder.append(setClickableSpan(toname,1,reply.getTouid()));
            }
            int nameLength = name == null ? 0 : name.length();
            // The target name starts after the sender name and the 4-character " 回复 ". For sender
            // "Ann" and target "Bob", " 回复 " fills indices 3 to 6, so the color span covers 7 to
            // 10, which is "Bob". A missing sender counts as length 0.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3f6bdc")), nameLength + 4,
                    nameLength + toname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(": ");

        String valueStr = reply.getContent();
        SpannableString v = new SpannableString(valueStr);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        v.setSpan(underlineSpan, 0, v.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(valueStr);
        isPhone = false;
        if (builder.toString().length() > 0) {
            sp = new SpannableString(builder);
            // The phone spans go on sp, and checkPhoneText then puts sp on commentTv.
            checkPhoneText(sp, builder.toString());
        } else {

            commentTv.setText(builder);
        }

        if (builder.toString().length() > 0) {
            // Must run after checkPhoneText, because it reads back the text that call set on
            // commentTv.
            checkWebUrlText(commentTv, reply);
        } else {
            commentTv.setText(builder);
        }
        // Handles touches on the clickable spans; its isPassToTv result decides whether the row
        // listeners below act.
        commentTv.setMovementMethod(circleMovementMethod);

        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Forwards the tap only when isPassToTv() is true; the position is read at click
                // time, so it follows the row if items have moved since binding.
                if(circleMovementMethod.isPassToTv()){

                    mOnItemListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consumes the long press only when it was forwarded; returning false leaves it to
                // the view's default handling.
                if(circleMovementMethod.isPassToTv()){
                    mOnItemListener.onItemLongClick(helper.getLayoutPosition());
                    return true;
                }
                return false;
            }
        });

    }

    @NonNull
    private SpannableString setClickableSpan(String name, int type, String uid) {
        SpannableString subjectSpanText = new SpannableString(name);
        System.out.println("subjectSpanText--subjectSpanText......"+type);
        subjectSpanText.setSpan(new NameClickable(mContext, new NameClickListener(subjectSpanText,uid,mContext),type),
                0, subjectSpanText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        System.out.println("new NameClickable(mContext,--new NameClickable(mContext,......"+subjectSpanText.toString());
        return subjectSpanText;
    }

    //跳转浏览器
    private class MyWebURLSpan extends ClickableSpan {

        /**
         * The URL this span opens, taken from the auto-linked URLSpan it covers.
         */
        private String mUrl;

        MyWebURLSpan(String url) {
            mUrl = url;
        }
        @Override
        @Instrumented
        public void onClick(final View widget) {
            VdsAgent.onClick(this, widget);
            // Asks for confirmation first: only the positive button opens the URL with
            // ACTION_VIEW, and the negative button just dismisses the dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(
                    mContext);
            dialog.setMessage("是否打开连接:" + mUrl);
            dialog.setPositiveButton(R.string.button_delete_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            VdsAgent.onClick(this, dialog, which);
                            Uri uri = Uri.parse(mUrl.toString());

                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    uri);
                            mContext.startActivity(intent);
                        }
                    });
            dialog.setNegativeButton(R.string.button_delete_cancle,
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            VdsAgent.showDialog((Dialog) alertDialog);
            widget.setBackgroundColor(Color.parseColor("#00000000"));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drawn without an underline in the app's blue font color, the same look as the phone
            // links.
            ds.setUnderlineText(false);
            ds.setColor(mContext.getResources().getColor(
                    R.color.lorderel_font_blue));

        }
    }

    private void checkPhoneText(SpannableString sp, String out) {

        // Matches three forms: 3 digits, a hyphen and 8 digits (010-12345678); 4 digits, a hyphen
        // and 7 digits; or 11 digits in a row (13800001111).
        String regEx_phone = "\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}";
        /* 电话 */
        Pattern p_phone = Pattern.compile(regEx_phone);
        Matcher m_phone = p_phone.matcher(out);
        /* 寻找下一个 */
        int next = 0;
        // Each search resumes at the end of the previous match, so matches never overlap, and the
        // loop stops once that end reaches the end of the text.
        while (m_phone.find(next)) {
            // The matched text becomes a MyUrlSpan, whose constructor also sets isPhone.
            next = m_phone.end();
            /* 添加id到setURLSpan */
            sp.setSpan(new MyUrlSpan(m_phone.group()), m_phone.start(),
                    m_phone.end(),
                    Spanned.SPAN_MARK_POINT);

            if (next >= out.length()) {
                break;
            }
        }
        // Sets sp on the row's commentTv whether or not any number matched.
        commentTv.setText(sp);
    }

    //直接访问拨打电话的方法
    public class MyUrlSpan extends ClickableSpan {

        /**
         * The phone number exactly as matched, including any hyphen.
         */
        private String mUrl;
        MyUrlSpan(String url) {
            mUrl = url;
            isPhone=true;
        }

        @Override
        @Instrumented
        public void onClick(final View widget) {
            VdsAgent.onClick(this, widget);

            // The dialog is shown before setContentView, so the custom layout replaces the content
            // AlertDialog installs when it is created.
            final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(mContext).create();
            alertDialog.show();
            VdsAgent.showDialog((Dialog) alertDialog);
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.touch_phone_dialog);
            LinearLayout touch_phone_dialog = (LinearLayout) window
                    .findViewById(R.id.touch_phone_dialog);
            TextView tv_call_phone = (TextView) window.findViewById(R.id.tv_call_phone);
            TextView tv_input_phone_note = (TextView) window.findViewById(R.id.tv_input_phone_note);
            tv_call_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Dials the matched text as a tel: URI.
                    Uri telUri = Uri.parse("tel:"+MyUrlSpan.this.mUrl);
                    Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                    // If CALL_PHONE is not granted, it only shows a toast and returns, leaving the
                    // dialog open; no permission is requested here.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        Toast toast = Toast.makeText(mContext,"请您赋予本应用拨打电话的权限!",Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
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
                    /**
                     * 新添加联系人
                     */
                    Intent intent = new Intent(Intent.ACTION_INSERT,
                        Uri.withAppendedPath(Uri.parse("content://com.android.contacts"),"contacts"));
                    intent.setType("vnd.android.cursor.dir/person");
                    intent.setType("vnd.android.cursor.dir/contact");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    // Passes the number under the "phone" extra, the key the contacts insert
                    // screen reads to fill in a phone field.
                    intent.putExtra("phone", MyUrlSpan.this.mUrl);
                    mContext.startActivity(intent);
                    alertDialog.dismiss();
                }
            });
            // Tapping the dialog's root layout, outside the two options, dismisses it without
            // acting.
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
            ds.setUnderlineText(false);
            ds.setColor(mContext.getResources().getColor(
                    R.color.lorderel_font_blue));
        }
    }

    /**
     * 检查网址链接
     */
    private void checkWebUrlText(TextView textView,Reply reply) {
        // Reads back the text checkPhoneText just set, which the auto-link mask has already given
        // URLSpans.
        CharSequence docStr = textView.getText();
        String nameStr = reply.getName();
        String toNameStr = reply.getToname();
            int end = docStr.length();
            SpannableString sp = new SpannableString(docStr);
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            // 遍历
            SpannableStringBuilder webbuilder = new SpannableStringBuilder(
                    docStr);
            // Each URLSpan range also gets a MyWebURLSpan, so tapping a link goes through the
            // confirmation dialog; it uses the same SPAN_MARK_POINT flag as the phone spans.
            for (URLSpan uri : urlSpans) {

                webbuilder.setSpan(new MyWebURLSpan(uri.getURL()),
                        sp.getSpanStart(uri), sp.getSpanEnd(uri),
                        Spanned.SPAN_MARK_POINT);
            }
            // Setting the text again passes it through the auto-link mask once more.
            textView.setText(webbuilder);

    }

    public String getType() {
        return type;
    }

    /**
     * Rows already bound keep their name style until they are bound again.
     */
    public void setType(String type) {
        this.type = type;
    }
}
