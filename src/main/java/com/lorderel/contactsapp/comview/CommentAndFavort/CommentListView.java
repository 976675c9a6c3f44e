/*
 * Comment list view for a dynamic; setAdapter hands the view to a CommentAdapter, which from then
 * on decides when rows are filled.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;
import android.util.AttributeSet;

import com.lorderel.contactsapp.widget.comment_favort.CircleCommentListView;

/**
 * 动态的评论列表控件
 */
public class CommentListView extends CircleCommentListView {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null adapter throws here, since the call is made on it directly.
     */
    public void setAdapter(CommentAdapter commentAdapter) {
        // Only binds. Rows appear after the adapter's notifyDataSetChanged.
        commentAdapter.bindListView(this);
    }
}
