/*
 * Defines the MVP pair for choosing a circle. The model fetches the user's circles for a muid and
 * type as an RxJava Observable, and the view takes the resulting CircleMyResponse through
 * bindData.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.CircleMyResponse;

import io.reactivex.Observable;

public interface ChoiceCircleContract {
    interface Model extends IModel {

        Observable<CircleMyResponse> getMyCircleData(String muid, String type);
    }

    interface View extends IView {
        void bindData(CircleMyResponse data);

        Activity getActivity();
    }
}
