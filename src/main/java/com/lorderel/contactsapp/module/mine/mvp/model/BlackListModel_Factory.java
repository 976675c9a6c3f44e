/*
 * Builds BlackListModel instances for dependency injection. The constructor receives the
 * repository manager, and then the Gson and Application fields are filled through
 * BlackListModel_MembersInjector. get() draws values from all three providers on every call, so
 * any scoping is left to whatever wraps this factory.
 */
package com.lorderel.contactsapp.module.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackListModel_Factory implements Factory<BlackListModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public BlackListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public BlackListModel get() {
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static BlackListModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        // The instance is constructed before its fields are injected, because the fields belong to
        // that new instance. This matches the order of an @Inject constructor followed by @Inject
        // fields.
        BlackListModel instance = new BlackListModel(repositoryManagerProvider.get());
        BlackListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        BlackListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static BlackListModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new BlackListModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Builds the model with just the repository manager, leaving mGson and mApplication null until
     * they are injected separately.
     */
    public static BlackListModel newBlackListModel(IRepositoryManager repositoryManager) {
        return new BlackListModel(repositoryManager);
    }
}
