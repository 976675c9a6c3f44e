/*
 * Dagger module whose only binding maps the downstream contract's Model interface onto
 * BaikeDownStreamModel for every injection site asking for it.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeDownStreamContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeDownStreamModel;

import dagger.Binds;

/**
 * 说明：下游
 */
@dagger.Module
public abstract class BaikeDownStreamModule {

    @Binds
    abstract BaikeDownStreamContract.Model bindBaikeDownStreamModel(BaikeDownStreamModel model);
}
