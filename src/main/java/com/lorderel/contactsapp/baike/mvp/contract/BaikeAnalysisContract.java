package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeAnalysis;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：物化分析
 */
public interface BaikeAnalysisContract {

    interface View extends IView{
        Activity getActivity();

        /**
         * Raw List: the element type is not fixed here, so presenter and view must agree on it.
         */
        void bindListData(List list);
    }

    interface Model extends IModel{
        /**
         * Takes the same token, compoundId and paging arguments as the other Baike list models.
         */
        Observable<BaikeAnalysis> getAnalyseList(String token, String compoundId, int page, int size);
    }
}
