/*
 * Dagger module mapping the import-control contract's Model interface to BaikeImportModel, so
 * injection of the interface yields that class.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeImportModel;

import dagger.Binds;

/**
 * 说明：进口管制
 */
@dagger.Module
public abstract class BaikeImportModule {

    @Binds
    abstract BaikeImportContract.Model bindBaikeImportModel(BaikeImportModel model);
}
