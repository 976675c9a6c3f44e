/*
 * Fills the Gson and Application fields of an already-built CircleSortModel. The values come
 * either from the stored providers through injectMembers, or are passed straight to the static
 * helpers that CircleSortModel_Factory also calls.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSortModel_MembersInjector implements MembersInjector<CircleSortModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSortModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleSortModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleSortModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleSortModel instance) {
    // Each call looks up both providers again and overwrites the two fields, so a second injection
    // replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleSortModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleSortModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
