/*
 * Creates LocalContactsModel objects in two stages: the repository manager is passed to the
 * constructor, then LocalContactsModel_MembersInjector stores Gson and Application in the fields.
 * get delegates to the static provideInstance, create wraps three providers in a factory, and
 * newLocalContactsModel performs only the constructor stage.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalContactsModel_Factory implements Factory<LocalContactsModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public LocalContactsModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public LocalContactsModel get() {
        // No instance is cached here; every get reads the three providers again and returns a
        // newly built model.
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static LocalContactsModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        LocalContactsModel instance = new LocalContactsModel(repositoryManagerProvider.get());
        // Field injection follows construction, so until these two lines run the new model's mGson
        // and mApplication are null.
        LocalContactsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        LocalContactsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static LocalContactsModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new LocalContactsModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * The result has mGson and mApplication unset; call the injector setters if they are needed.
     */
    public static LocalContactsModel newLocalContactsModel(IRepositoryManager repositoryManager) {
        return new LocalContactsModel(repositoryManager);
    }
}
