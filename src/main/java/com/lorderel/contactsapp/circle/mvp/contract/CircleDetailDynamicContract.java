/*
 * Defines the MVP pair for one circle post: commenting, deleting a comment or the post, and liking
 * or unliking it. Every call returns an Observable. The View declares no result callbacks and only
 * exposes its Activity.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;

import io.reactivex.Observable;

public interface CircleDetailDynamicContract {
    interface Model extends IModel {

        /**
         * This is the only call that returns a CircleCommentResponse; the others return
         * CircleStatusResponse. The parameter order here (comment, id, muid, type, stype) differs
         * from CircleIndexContract's addComment.
         */
        Observable<CircleCommentResponse> addComment(String comment,
                                                     String id,
                                                     String muid,
                                                     String type,
                                                     String stype);

        Observable<CircleStatusResponse> deleteComment(String comment, String id);

        Observable<CircleStatusResponse> deleteDynamic(String id, String type);

        Observable<CircleStatusResponse> addLike(String id, String type);

        Observable<CircleStatusResponse> disLike(String id, String type);
    }

    interface View extends IView {
        Activity getActivity();
    }
}
