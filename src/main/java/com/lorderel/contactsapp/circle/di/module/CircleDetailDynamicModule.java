/*
 * Dagger module that supplies CircleDetailDynamicModel whenever CircleDetailDynamicContract.Model
 * is requested, with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleDetailDynamicModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleDetailDynamicModule {
    @Binds
    abstract CircleDetailDynamicContract.Model bindCircleDetailDynamicModel(CircleDetailDynamicModel model);
}
