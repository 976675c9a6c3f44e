package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;

/**
 * 动态评论的 MovementMethod, 与圈子评论的相同.
 */
public class CircleMovementMethod extends com.lorderel.contactsapp.widget.comment_favort.CircleMovementMethod {

    public CircleMovementMethod(int textViewColorId, int clickableSpanBgColorId, Context context) {
        super(textViewColorId, clickableSpanBgColorId, context);
    }

    public CircleMovementMethod(int textViewColorId, Context context) {
        super(textViewColorId, context);
    }
}
