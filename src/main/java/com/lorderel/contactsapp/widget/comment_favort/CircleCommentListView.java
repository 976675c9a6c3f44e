/*
 * LinearLayout that hosts the comment rows built by CircleCommentAdapter and stores the callbacks
 * those rows use. The rows read getOnItemClickListener and getOnItemLongClickListener only at
 * touch time, so the listeners can be set before or after the rows are built. setAdapter only
 * binds the adapter; the rows appear when the adapter's notifyDataSetChanged runs.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 评论列表控件
 */
public class CircleCommentListView extends LinearLayout{

    private ISpanClick mSpanClickListener;

    public void setSpanClickListener(ISpanClick spanClickListener){
        mSpanClickListener = spanClickListener;
    }
    public ISpanClick getSpanClickListener(){
        return mSpanClickListener;
    }
    /**
     * Null until set; the adapter's rows call it without a null check, so it must be set before a
     * row is tapped.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    public CircleCommentListView(Context context) {
        super(context);
    }

    public CircleCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCommentListView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(CircleCommentAdapter commentAdapter) {
        commentAdapter.bindListView(this);
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * item点击监听
     * @param listener
     */
    public void setOnItemClick(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * item长按监听
     * @param listener
     */
    public void setOnItemLongClick(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
    /**
     * 获取item点击监听器
     * @return
     */
    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * 获取item长按监听器
     * @return
     */
    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }
    /**
     * 条目长按事件
     */
    public interface OnItemLongClickListener {
        /**
         * 
         * @param index
         *            数据索引
         */
        void onItemLongClick(int index);
    }
}
