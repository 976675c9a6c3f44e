/*
 * Dagger module that supplies CircleApplyModel whenever CircleApplyContract.Model is requested,
 * with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleApplyModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleApplyModule {
    @Binds
    abstract CircleApplyContract.Model bindCircleApplyModel(CircleApplyModel model);
}
