/*
 * Dagger module that binds the spectrum contract's Model interface to BaikeSpectrumModel, so
 * requests for the interface receive that class.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeSpectrumContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeSpectrumModel;

import dagger.Binds;

/**
 * 说明：光谱
 */
@dagger.Module
public abstract class BaikeSpectrumModule {

    @Binds
    abstract BaikeSpectrumContract.Model bindBaikeSpectrumModel(BaikeSpectrumModel model);
}
