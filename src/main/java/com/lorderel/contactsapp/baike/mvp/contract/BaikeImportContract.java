/*
 * Contract for import-control data: the Model offers a paged list and a detail lookup, and the
 * View has one binding callback for each result.
 */
package com.lorderel.contactsapp.baike.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImport;
import com.lorderel.contactsapp.baike.mvp.model.entity.BaikeImportDetial;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明：进口管制
 */
public interface BaikeImportContract {

    interface View extends IView{
        Activity getActivity();

        void bindListData(List<BaikeImport.ImportData> list);

        void bindDetailData(BaikeImportDetial baikeImportDetial);
    }

    interface Model extends IModel{
        /**
         * Paged by page and size, this call yields a BaikeImport whose ImportData items are what
         * bindListData accepts.
         */
        Observable<BaikeImport> getImportList(String token, String compoundId, int page, int size);

        /**
         * The detail lookup takes a token, compoundId, country and hscodeNo, not page numbers.
         */
        Observable<BaikeImportDetial> getImportDetail(String token, String compoundId, String country, String hscodeNo);
    }
}
