/*
 * Adds nothing to the comment_favort CircleMovementMethod. Both constructors pass their arguments
 * straight through, so its behaviour applies unchanged to this package's comment lists.
 */
package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;

/**
 * 动态评论的 MovementMethod, 与圈子评论的相同.
 */
public class CircleMovementMethod extends com.lorderel.contactsapp.widget.comment_favort.CircleMovementMethod {

    public CircleMovementMethod(int clickableSpanBgColorId, int textViewBgColorId, Context context) {
        super(clickableSpanBgColorId, textViewBgColorId, context);
    }

    public CircleMovementMethod(int clickableSpanBgColorId, Context context) {
        super(clickableSpanBgColorId, context);
    }
}
