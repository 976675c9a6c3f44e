/*
 * Span for one name in a praise or comment line; it passes the listener and the name's list index
 * to CircleNameClickable.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;

import com.lorderel.contactsapp.widget.comment_favort.CircleNameClickable;

/**
 * 点名名字，姓名回调事件
 */
public class NameClickable extends CircleNameClickable {

    public NameClickable(Context context, com.lorderel.contactsapp.widget.comment_favort.ISpanClick l, int position) {
        super(context, l, position);
    }
}
