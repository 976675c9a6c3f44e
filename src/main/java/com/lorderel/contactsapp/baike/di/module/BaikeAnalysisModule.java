/*
 * Dagger module that binds the analysis contract's Model interface to BaikeAnalysisModel, so any
 * request for that interface receives that class.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeAnalysisContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeAnalysisModel;

import dagger.Binds;

/**
 * 说明：分析
 */
@dagger.Module
public abstract class BaikeAnalysisModule {

    @Binds
    abstract BaikeAnalysisContract.Model bindBaikeAnalysisModel(BaikeAnalysisModel model);

}
