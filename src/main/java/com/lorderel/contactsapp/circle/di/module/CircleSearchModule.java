/*
 * Dagger module that supplies CircleSearchModel whenever CircleSearchContract.Model is requested,
 * with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleSearchModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleSearchModule {
    @Binds
    abstract CircleSearchContract.Model bindCircleSearchModel(CircleSearchModel model);
}
