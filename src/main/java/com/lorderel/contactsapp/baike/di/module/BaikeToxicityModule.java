/*
 * Dagger module that binds the toxicity contract's Model interface to BaikeToxicityModel, so
 * injecting the interface yields that class.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeToxicityModel;

import dagger.Binds;

/**
 * 说明：毒性鉴定
 */
@dagger.Module
public abstract class BaikeToxicityModule {

    @Binds
    abstract BaikeToxicityContract.Model bindBaikeToxicityModel(BaikeToxicityModel model);
}
