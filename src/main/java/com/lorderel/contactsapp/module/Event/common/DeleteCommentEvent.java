/*
 * Event subtype holding one CommentConfig, exposed both as a public field and through its getter
 * and setter.
 */
package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.comview.CommentAndFavort.CommentConfig;
import com.lorderel.contactsapp.module.Event.Event;

public class DeleteCommentEvent extends Event {
    public CommentConfig mCommentItem;

    /**
     * Keeps the reference as given, so the field, getter and setter all act on the same object,
     * and assigning through either route replaces it.
     */
    public DeleteCommentEvent(CommentConfig mCommentItem) {
        this.mCommentItem = mCommentItem;
    }

    public CommentConfig getmCommentItem() {
        return mCommentItem;
    }

    public void setmCommentItem(CommentConfig mCommentItem) {
        this.mCommentItem = mCommentItem;
    }
}
