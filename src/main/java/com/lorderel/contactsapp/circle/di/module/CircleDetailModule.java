/*
 * Dagger module that supplies CircleDetailModel whenever CircleDetailContract.Model is requested,
 * with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleDetailModule {
    @Binds
    abstract CircleDetailContract.Model bindCircleDetailModel(CircleDetailModel model);
}
