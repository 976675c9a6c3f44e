package com.lorderel.contactsapp.comview.CommentAndFavort;

import com.lorderel.contactsapp.entity.PraiseInfo;
import com.lorderel.contactsapp.protocol.model.Reply;

/**
 * Callbacks of CirclePresenter for changing praises and comments of the dynamic at circlePosition.
 */
public interface ICircleView {
    void update2AddFavorite(int circlePosition, PraiseInfo addItem);

    void update2DeleteFavort(int circlePosition, String favortId);

    void update2AddComment(int circlePosition, Reply addItem);

    void update2DeleteComment(int circlePosition, String commentId);

    void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig);
}
