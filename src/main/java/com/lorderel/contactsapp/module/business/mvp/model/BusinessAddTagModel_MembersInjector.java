/*
 * Sets BusinessAddTagModel's injected fields on an existing instance. injectMembers pulls one
 * value from each provider and passes it to the static setters, and the factory calls those same
 * setters right after constructing the model.
 */
package com.lorderel.contactsapp.module.business.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessAddTagModel_MembersInjector
        implements MembersInjector<BusinessAddTagModel> {
    private final Provider<Gson> mGsonProvider;

    private final Provider<Application> mApplicationProvider;

    public BusinessAddTagModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<BusinessAddTagModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new BusinessAddTagModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    /**
     * Each call gets fresh values from the providers; calling it twice overwrites both fields.
     */
    @Override
    public void injectMembers(BusinessAddTagModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Direct assignment works because the model's fields are package-private and this class is in
     * the same package.
     */
    public static void injectMGson(BusinessAddTagModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(BusinessAddTagModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
