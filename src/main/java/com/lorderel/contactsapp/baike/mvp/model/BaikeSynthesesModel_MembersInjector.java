/*
 * Sets the Gson and Application fields of a BaikeSynthesesModel that already exists. injectMembers
 * pulls fresh values from both providers on each call; the factory calls the static setters
 * itself.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeSynthesesModel_MembersInjector implements MembersInjector<BaikeSynthesesModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeSynthesesModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeSynthesesModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeSynthesesModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeSynthesesModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BaikeSynthesesModel instance, Gson mGson) {
    // Assigns the field directly, which is possible because the field is package-private and this
    // class lives in its package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeSynthesesModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
