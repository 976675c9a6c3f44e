/*
 * Maps the business card contract's Model type to the concrete BusinessCardModel.
 */
package com.lorderel.contactsapp.module.business.di.module;

import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;
import com.lorderel.contactsapp.module.business.mvp.model.BusinessCardModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BusinessCardModule {

    @Binds
    abstract BusinessCardContract.Model bindBusinessCardModel(BusinessCardModel model);
}
