/*
 * Dagger module that supplies CircleIndexModel whenever CircleIndexContract.Model is requested,
 * with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleIndexModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleIndexModule {
    @Binds
    abstract CircleIndexContract.Model bindCircleIndexModel(CircleIndexModel model);
}
