/*
 * Defines the two halves of the blacklist screen. The model fetches the blacklist from the server
 * as an RxJava Observable. The view exposes its side bar, hint text, list, empty view and
 * activity, and takes a fetched response through bindData.
 */
package com.lorderel.contactsapp.module.mine.mvp.contract;

import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.circle.view.SideBar;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListResponse;
import com.lorderel.contactsapp.module.mine.mvp.ui.activity.BlackListActivity;

import io.reactivex.Observable;

public interface BlackListContract {

    interface Model extends IModel{
        /**
         * Returns the server's blacklist response for the given basicToken and userId.
         */
        Observable<BlackListResponse> getBlackListData(String basicToken ,String userId);
    }

    interface View extends IView {

        SideBar getSideBar();

        TextView getHintView();

        ListView getLvContainer();

        BlackListActivity getActivity();

        void bindData(BlackListResponse data);

        /**
         * Uses the fully qualified android.view.View because the simple name View already refers
         * to this nested interface.
         */
        android.view.View getEmpty();
    }
}
