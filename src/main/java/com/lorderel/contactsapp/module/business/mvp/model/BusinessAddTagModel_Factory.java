/*
 * Dagger factory for BusinessAddTagModel. It builds the model in two steps: first the constructor
 * with the repository manager, then the Gson and Application fields through the members injector's
 * static setters. get and provideInstance run that sequence, create wraps the three providers, and
 * newBusinessAddTagModel builds through the constructor alone.
 */
package com.lorderel.contactsapp.module.business.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessAddTagModel_Factory implements Factory<BusinessAddTagModel> {
    /**
     * The providers are kept, not their values, so each get pulls a new value from each of them.
     */
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BusinessAddTagModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    /**
     * Makes a new model on each call; the activity scope's single instance is enforced by the
     * component holding the factory, not here.
     */
    @Override
    public BusinessAddTagModel get() {
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static BusinessAddTagModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        // The constructor has to run first because the field setters need an existing instance.
        BusinessAddTagModel instance = new BusinessAddTagModel(repositoryManagerProvider.get());
        // The two field setters run in the same order as injectMembers, Gson first and then
        // Application.
        BusinessAddTagModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BusinessAddTagModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static BusinessAddTagModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new BusinessAddTagModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Returns a model whose mGson and mApplication are still null, so the caller must inject them
     * before use.
     */
    public static BusinessAddTagModel newBusinessAddTagModel(IRepositoryManager repositoryManager) {
        return new BusinessAddTagModel(repositoryManager);
    }
}
