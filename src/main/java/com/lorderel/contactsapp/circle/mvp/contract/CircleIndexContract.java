/*
 * Defines the MVP pair for the circle home screen. The model loads the user's circles, recommended
 * circles, hot and new posts, and joined or applied ids, and it handles joining, likes and
 * comments. Each load has a matching bind callback on the view. The view also exposes the comment
 * input and its container.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleCommentResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleDynamicResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleIndexResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleListResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface CircleIndexContract {
    interface Model extends IModel {
        Observable<CircleIndexResponse> getMyCircleData(String muid);

        /**
         * Recommended circles are queried with a free-form parameter map, not fixed arguments. The
         * result is a CircleListResponse, unlike the ForumsResponse in CircleSortContract.
         */
        Observable<CircleListResponse> getRecommendCircleData(Map<String, String> params);

        Observable<CircleJoinResponse> joinCircleApply(String sid, String type);

        Observable<CircleStatusResponse> addLike(String id, String muid);

        Observable<CircleStatusResponse> disLike(String id, String muid);

        /**
         * The argument order is content, id, type, muid, stype, so type comes before muid.
         * CircleDetailDynamicContract swaps these two, so check call sites when changing either
         * one.
         */
        Observable<CircleCommentResponse> addComment(String content,
                                                     String id,
                                                     String type,
                                                     String muid,
                                                     String stype);

        Observable<CircleStatusResponse> deleteComment(String comment, String id);

        Observable<CircleDynamicResponse> getCircleDynamicHotData(String type);

        /**
         * New posts take a muid plus a time string, while hot posts take only a type.
         */
        Observable<CircleDynamicResponse> getCircleDynamicNewData(String muid, String time);

        /**
         * The result arrives at the view through getJoinOrApplyIds.
         */
        Observable<CircleApplyStatusResponse> joinOrApplyIds(String muid);
    }

    interface View extends IView {
        void bindData(CircleIndexResponse data);

        void bindRecommendCircleData(CircleListResponse data);

        void bindHotData(CircleDynamicResponse data);

        void bindNewData(CircleDynamicResponse data);

        void getJoinOrApplyIds(CircleApplyStatusResponse data);

        /**
         * This callback receives a CircleJoinResponse, the type that joinCircleApply returns.
         */
        void getApplyStatus(CircleJoinResponse data);

        Activity getActivity();

        EditText getCommentEditText();

        LinearLayout getCommentView();
    }
}
