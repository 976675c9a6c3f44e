/*
 * Dagger module mapping LocalContactsContract.Model onto LocalContactsModel, so dependents request
 * the contract and get the concrete model.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.LocalContactsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class LocalContactsModule {

    @Binds
    abstract LocalContactsContract.Model bindLocalContactsModel(LocalContactsModel model);
}
