/*
 * Fills the Gson and Application fields of an already-built CircleSearchModel. The values come
 * either from the stored providers through injectMembers, or are passed straight to the static
 * helpers that CircleSearchModel_Factory also calls.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSearchModel_MembersInjector implements MembersInjector<CircleSearchModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSearchModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleSearchModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleSearchModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleSearchModel instance) {
    // Each call looks up both providers again and overwrites the two fields, so a second injection
    // replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleSearchModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleSearchModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
