/*
 * Maps the add-tag contract's Model type to the concrete BusinessAddTagModel.
 */
package com.lorderel.contactsapp.module.business.di.module;

import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.model.BusinessAddTagModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BusinessAddTagModule {

    @Binds
    abstract BusinessAddTagContract.Model bindBusinessAddTagModel(BusinessAddTagModel model);
}
