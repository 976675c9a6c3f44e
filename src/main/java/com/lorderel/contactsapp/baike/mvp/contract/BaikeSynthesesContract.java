/*
 * Contract for a paged synthesis list whose Model returns a BaikeSynth for each page and size
 * request.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeSynth;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：合成
 */
public interface BaikeSynthesesContract {

    interface View extends IView{
        Activity getActivity();

        /**
         * Each outer element is itself a list of Route objects; bindMoreData takes the same nested
         * shape.
         */
        void bindListData(List<List<BaikeSynth.Synth.Route>> listList);

        void bindMoreData(List<List<BaikeSynth.Synth.Route>> listList);
    }

    interface Model extends IModel{
        Observable<BaikeSynth> getSyntheList(String token, String compoundId, int page, int size);
    }
}
