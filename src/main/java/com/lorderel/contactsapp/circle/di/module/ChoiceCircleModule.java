/*
 * Dagger module that supplies ChoiceCircleModel whenever ChoiceCircleContract.Model is requested,
 * with no hand-written provider method.
 */
package com.lorderel.contactsapp.circle.di.module;

import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;
import com.lorderel.contactsapp.circle.mvp.model.ChoiceCircleModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChoiceCircleModule {
    @Binds
    abstract ChoiceCircleContract.Model bindChoiceCircleModel(ChoiceCircleModel model);
}
