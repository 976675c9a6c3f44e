/*
 * Assigns Gson and Application to an existing LocalContactsModel; injectMembers requests one value
 * from each provider per call and hands them to the static setters, which
 * LocalContactsModel_Factory reuses right after construction.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalContactsModel_MembersInjector implements MembersInjector<LocalContactsModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public LocalContactsModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<LocalContactsModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new LocalContactsModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(LocalContactsModel instance) {
        // The Gson provider is queried before the Application provider; if either get throws, the
        // model keeps only the fields set before the failure.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(LocalContactsModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * Plain assignment with no null check; the model's onDestroy clears it again.
     */
    public static void injectMApplication(LocalContactsModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
