/*
 * Sets BusinessCardModel's injected fields on an existing instance. injectMembers takes one value
 * from each provider and assigns it through the static setters, which the factory also calls
 * directly.
 */
package com.lorderel.contactsapp.module.business.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessCardModel_MembersInjector implements MembersInjector<BusinessCardModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BusinessCardModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BusinessCardModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new BusinessCardModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    /**
     * Running it again replaces both fields with new provider values.
     */
    @Override
    public void injectMembers(BusinessCardModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * The model's fields are package-private, so this same-package class can assign them directly.
     */
    public static void injectMGson(BusinessCardModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(BusinessCardModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
