/*
 * Writes the Gson and Application fields of a CircleApplyModel that already exists. The static
 * inject methods are also what CircleApplyModel_Factory calls right after running the constructor.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleApplyModel_MembersInjector implements MembersInjector<CircleApplyModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleApplyModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleApplyModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleApplyModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Takes one value from each provider, Gson first, and assigns it directly. This is possible
   * because the fields are package-private and this class lives in the same package.
   */
  @Override
  public void injectMembers(CircleApplyModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleApplyModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleApplyModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
