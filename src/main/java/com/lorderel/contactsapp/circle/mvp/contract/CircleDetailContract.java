/*
 * Defines the MVP pair for a circle's detail screen. The model fetches base info by key, exits a
 * circle, submits a join application and queries an application's status. Only the info and status
 * results have view callbacks; exit and join results have none.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyStatusResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleBaseInfoResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleJoinResponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleStatusResponse;

import io.reactivex.Observable;

public interface CircleDetailContract {
    interface Model extends IModel {

        Observable<CircleBaseInfoResponse> getCircleInfo(String key);

        Observable<CircleStatusResponse> exitCircle(String muid, String type);

        Observable<CircleJoinResponse> joinCircleApply(String muid, String type);

        /**
         * Unlike exitCircle and joinCircleApply, this call takes an extra id to pick out which
         * application is checked.
         */
        Observable<CircleApplyStatusResponse> getApplyStatus(String muid, String id, String type);
    }

    interface View extends IView {
        /**
         * Despite its getter-like name, this is a callback that receives the loaded
         * CircleBaseInfoResponse. The same holds for getApplyStatus below.
         */
        void getCircleInfo(CircleBaseInfoResponse data);

        void getApplyStatus(CircleApplyStatusResponse data);

        Activity getActivity();
    }
}
