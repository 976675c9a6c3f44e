/*
 * Writes a Gson and an Application into the fields of an existing CircleIndexModel. The values
 * come either from the stored providers through injectMembers, or are passed straight to the
 * static helpers that the factory also calls.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleIndexModel_MembersInjector implements MembersInjector<CircleIndexModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleIndexModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleIndexModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleIndexModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CircleIndexModel instance) {
    // Each call looks up both providers again and overwrites the two fields, so injecting twice
    // replaces the earlier values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleIndexModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleIndexModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
