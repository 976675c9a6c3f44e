/*
 * Defines the MVP pair for a user's circle apply requests. The model loads them for a muid and
 * type, and can delete one by applyId. The view binds the resulting CircleApplyInfo list and
 * exposes its own widgets.
 */
package com.lorderel.contactsapp.circle.mvp.contract;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyInfo;
import com.lorderel.contactsapp.circle.mvp.entity.CircleApplyResponse;
import com.lorderel.contactsapp.circle.view.SideBar;

import io.reactivex.Observable;

import java.util.List;

/**
 * 社区申请Contract
 */

public interface CircleApplyContract {
    interface Model extends IModel {

        Observable<CircleApplyResponse> getCircleApplyData(String muid, String type);

        /**
         * The delete result is an ApplyStatusRersponse, whose only content is the int ok.
         */
        Observable<ApplyStatusRersponse> deleteCircleApply(String muid, String applyId, String type);
    }

    interface View extends IView {
        void bindData(List<CircleApplyInfo> data);

        Activity getActivity();

        /**
         * The list, side bar and hint widgets are handed out so that the presenter can drive them
         * directly, rather than through bind callbacks.
         */
        ListView getLvContainer();

        SideBar getSideBar();

        TextView getHintView();

    }
}
