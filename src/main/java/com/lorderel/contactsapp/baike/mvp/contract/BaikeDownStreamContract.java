/*
 * Contract for a paged downstream list: the Model returns a whole BaikeDownStream response for
 * each page and size.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeDownStream;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：下游
 */
public interface BaikeDownStreamContract {

    interface View extends IView{
        Activity getActivity();

        /**
         * The View takes only DownStreamData items, so the caller extracts them from the response;
         * bindMoreData takes the same type.
         */
        void bindListData(List<BaikeDownStream.DownStreamData> list);

        void bindMoreData(List<BaikeDownStream.DownStreamData> list);
    }

    interface Model extends IModel{
        Observable<BaikeDownStream> getDownStreamList(String token, String compoundId, int page, int size);
    }
}
