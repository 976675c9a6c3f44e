/*
 * Dagger module mapping the syntheses contract's Model interface to BaikeSynthesesModel for each
 * injection site that asks for it.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeSynthesesModel;

import dagger.Binds;

/**
 * 说明：合成
 */
@dagger.Module
public abstract class BaikeSynthesesModule {

    @Binds
    abstract BaikeSynthesesContract.Model bindBaikeSynthesesModel(BaikeSynthesesModel model);
}
