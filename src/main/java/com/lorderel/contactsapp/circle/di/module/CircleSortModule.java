/*
 * Dagger module that supplies CircleSortModel whenever CircleSortContract.Model is requested, with
 * no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;
import com.lorderel.contactsapp.circle.mvp.model.CircleSortModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CircleSortModule {
    @Binds
    abstract CircleSortContract.Model bindCircleSortModel(CircleSortModel model);
}
