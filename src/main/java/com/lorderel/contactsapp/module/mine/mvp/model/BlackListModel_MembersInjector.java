/*
 * Fills BlackListModel's @Inject fields, mGson and mApplication, from providers. injectMembers
 * takes one value from each provider and assigns it directly to the package-visible fields, which
 * works because this class shares the model's package. The static helpers let
 * BlackListModel_Factory assign values it already holds without going through a provider.
 */
package com.lorderel.contactsapp.module.mine.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackListModel_MembersInjector implements MembersInjector<BlackListModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public BlackListModel_MembersInjector(Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BlackListModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new BlackListModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    /**
     * Each call asks both providers again, so injecting the same instance twice may assign
     * different objects.
     */
    @Override
    public void injectMembers(BlackListModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(BlackListModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(BlackListModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
