/*
 * Not a ListView adapter: it holds Reply items and builds the rows itself. notifyDataSetChanged
 * removes every child of the bound CommentListView and inflates one row per reply. bindListView
 * must be called first, and setDatas changes nothing on screen until notifyDataSetChanged runs.
 * Each row gets its own CircleMovementMethod. Row taps and long presses reach the list view's item
 * listeners with the row position only while that method's isPassToTv() is true.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.protocol.model.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态评论列表的适配器: 每条评论是一行 "名字 回复 名字: 内容", 名字可点击打开其主页.
 */
public class CommentAdapter {

    private Context mContext;
    private List<Reply> mDatas;
    private CommentListView mListview;
    /**
     * Only "detail" changes rendering, giving plain names. Any other value, null included, makes
     * the names clickable.
     */
    private String type;

    public CommentAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
    }

    public void bindListView(CommentListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listview;
    }

    public void setDatas(List<Reply> datas) {
        // Null is replaced by an empty list. A non-null list is kept by reference, so later edits
        // to it appear at the next notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<Reply>() : datas;
    }

    public List<Reply> getDatas() {
        return mDatas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public Reply getItem(int position) {
        return mDatas.get(position);
    }

    private View getView(final int position) {
        View view = View.inflate(mContext, R.layout.layout_item_comment, null);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.color_circle_dcdcdc, R.color.color_circle_dcdcdc, mContext);
        Reply item = mDatas.get(position);
        String nameString = item.getName() == null ? "" : item.getName();
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // In "detail" mode names are plain text; otherwise each name opens the person's page.
        if ("detail".equals(type)) {
            stringBuilder.append(nameString);
        } else {
            stringBuilder.append(setClickableSpan(nameString, 0, item.getUid()));
        }
        // The colour span starts at 0 because the sender's name is always the first text appended.
        // The span therefore covers the name whether or not it is clickable.
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")), 0, nameString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String replyString = item.getToname();
        // The reply-to part appears only when that name is non-empty. A reply renders as "A 回复 B:
        // text", while a top-level comment renders as "A: text".
        if (!TextUtils.isEmpty(replyString)) {
            stringBuilder.append(" 回复 ");
            int start = stringBuilder.length();
            if ("detail".equals(type)) {
                stringBuilder.append(replyString);
            } else {
                // The sender's span receives 0 and the reply-to name's span receives 1 as the
                // third NameClickable argument.
                stringBuilder.append(setClickableSpan(replyString, 1, item.getTouid()));
            }
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3F6BDC")), start, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stringBuilder.append(": ");
        if (item.getContent() != null) {
            stringBuilder.append(item.getContent());
        }
        commentTv.setText(stringBuilder);
        commentTv.setMovementMethod(circleMovementMethod);
        // position is fixed when the row is built, so the rows must be rebuilt by
        // notifyDataSetChanged after the list changes. Otherwise listeners receive out-of-date
        // indices.
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that no name span took is a tap on the comment itself.
                if (circleMovementMethod.isPassToTv() && mListview.getOnItemClickListener() != null) {
                    mListview.getOnItemClickListener().onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns false when isPassToTv() is false or no listener is set, which lets the
                // view's default long-press handling run.
                if (circleMovementMethod.isPassToTv() && mListview.getOnItemLongClickListener() != null) {
                    mListview.getOnItemLongClickListener().onItemLongClick(position);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String content, int nameLinker, String uId) {
        SpannableString spannableString = new SpannableString(content);
        // Each name span gets its own NameClickListener holding the uid passed in, together with
        // the spannable it decorates.
        NameClickable clickableSpan = new NameClickable(mContext, new NameClickListener(spannableString, uId, mContext), nameLinker);
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 刷新列表: 所有行重建, 行号即数据下标
     */
    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        mListview.removeAllViews();
        if (mDatas == null) {
            return;
        }
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            // Row i is added at child index i, so child order matches data order and the captured
            // positions line up with getItem.
            mListview.addView(getView(i), i, lllp);
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
