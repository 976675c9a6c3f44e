/*
 * Contract for spectrum data: one paged Model call returns a BaikeSpectrum, and the View binds
 * both list content and tab entries.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSpectrum;
import com.lorderel.contactsapp.baike.mvp.model.entity.TabLayoutEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：光谱
 */
public interface BaikeSpectrumContract {

    interface View extends IView{
        Activity getActivity();

        /**
         * Raw List: the compiler checks no element type here, so the caller and the View must
         * agree on it.
         */
        void bindListData(List list);

        void bindTabLayoutData(List<TabLayoutEntity> tabLayoutEntityList);
    }

    interface Model extends IModel{
        Observable<BaikeSpectrum> getSpectrumList(String token, String compoundId, int page, int size);
    }
}
