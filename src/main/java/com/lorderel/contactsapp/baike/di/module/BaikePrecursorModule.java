/*
 * Dagger module whose single @Binds maps the precursor contract's Model interface onto
 * BaikePrecursorModel wherever that interface is injected.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikePrecursorContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikePrecursorModel;

import dagger.Binds;

/**
 * 说明：前体
 */
@dagger.Module
public abstract class BaikePrecursorModule {

    @Binds
    abstract BaikePrecursorContract.Model bindBaikePrecursorModel(BaikePrecursorModel model);
}
