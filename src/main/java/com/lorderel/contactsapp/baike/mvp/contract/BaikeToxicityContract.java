/*
 * Contract for a paged toxicity list: the Model returns a BaikeToxicity for each page and size,
 * and the View binds a raw List.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeToxicity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：毒性鉴定
 */
public interface BaikeToxicityContract {

    interface View extends IView{
        Activity getActivity();

        void bindListData(List list);
    }

    interface Model extends IModel{
        Observable<BaikeToxicity> getToxicityList(String token, String compoundId, int page, int size);
    }
}
