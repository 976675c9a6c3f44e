/*
 * Contract for a paged precursor list whose Model returns a BaikePreCursor for each page and size
 * request.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikePreCursor;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：前体
 */
public interface BaikePrecursorContract {

    interface View extends IView{
        Activity getActivity();

        /**
         * Both bind callbacks take PreCursorData items, not the whole response, so the caller
         * unpacks the list first.
         */
        void bindListData(List<BaikePreCursor.PreCursorData> list);

        void bindMoreData(List<BaikePreCursor.PreCursorData> list);
    }

    interface Model extends IModel{
        Observable<BaikePreCursor> getPreCursorList(String token, String compoundId, int page, int size);
    }
}
