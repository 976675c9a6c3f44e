/*
 * Builds GroupInfoModel instances in two stages: a repository manager goes to the constructor,
 * then Gson and Application are written into the fields through GroupInfoModel_MembersInjector.
 * get and provideInstance share that path, while newGroupInfoModel stops after the constructor.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInfoModel_Factory implements Factory<GroupInfoModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public GroupInfoModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    @Override
    public GroupInfoModel get() {
        // Each call reads all three providers again and constructs a new model; this class keeps
        // no instance of its own.
        return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    public static GroupInfoModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        // Construction must come first, so the model's constructor cannot rely on mGson or
        // mApplication, which are still null at that point.
        GroupInfoModel instance = new GroupInfoModel(repositoryManagerProvider.get());
        GroupInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
        GroupInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        return instance;
    }

    public static GroupInfoModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Gson> mGsonProvider,
            Provider<Application> mApplicationProvider) {
        return new GroupInfoModel_Factory(
                repositoryManagerProvider, mGsonProvider, mApplicationProvider);
    }

    /**
     * Returns a model whose mGson and mApplication stay null unless the caller injects them.
     */
    public static GroupInfoModel newGroupInfoModel(IRepositoryManager repositoryManager) {
        return new GroupInfoModel(repositoryManager);
    }
}
