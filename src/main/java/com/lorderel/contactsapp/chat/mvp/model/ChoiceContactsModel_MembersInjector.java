/*
 * Fills the Gson and Application fields of an already constructed ChoiceContactsModel, taking each
 * value from a provider supplied at creation. injectMembers pulls both values and passes them to
 * the two static setters, which other code can also call directly.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceContactsModel_MembersInjector
        implements MembersInjector<ChoiceContactsModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public ChoiceContactsModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<ChoiceContactsModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new ChoiceContactsModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(ChoiceContactsModel instance) {
        // Each provider is asked once per injectMembers call, Gson first, so a provider that
        // returns fresh objects gives each injected model its own value.
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    public static void injectMGson(ChoiceContactsModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMApplication(ChoiceContactsModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
