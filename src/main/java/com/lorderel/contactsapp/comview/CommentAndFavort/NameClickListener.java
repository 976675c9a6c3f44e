package com.lorderel.contactsapp.comview.CommentAndFavort;

import android.content.Context;
import android.text.SpannableString;

import com.lorderel.contactsapp.widget.comment_favort.CircleNameClickListener;

/**
 * Opens the profile page of the clicked name in a dynamic's comment.
 */
public class NameClickListener extends CircleNameClickListener implements ISpanClick {

    public NameClickListener(SpannableString userName, String userId, Context context) {
        super(userName, userId, context);
    }
}
