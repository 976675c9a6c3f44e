/*
 * Callbacks for a view to refresh the circle entry at a given position after a praise or reply is
 * added or removed, and to show or hide the comment input for a CircleCommentConfig.
 */
package com.lorderel.contactsapp.widget.comment_favort;

import com.lorderel.contactsapp.circle.mvp.entity.CirclePraiseInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleReplyInfo;

public interface ICircleView {
    void update2AddFavorite(int circlePosition, CirclePraiseInfo favortItem);

    void update2DeleteFavort(int circlePosition, String favortId);

    void update2AddComment(int circlePosition, CircleReplyInfo addItem);

    void update2DeleteComment(int circlePosition, String commentId);

    void updateEditTextBodyVisible(int visibility, CircleCommentConfig commentConfig);
}
