/*
 * Writes Gson and Application into the package-private fields of a constructed
 * BaikePrecursorModel. injectMembers takes one value from each stored provider per call and passes
 * it to the static setters. The factory uses the same setters when building a model, so both
 * routes leave the fields in the same state.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikePrecursorModel_MembersInjector implements MembersInjector<BaikePrecursorModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikePrecursorModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikePrecursorModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikePrecursorModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikePrecursorModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain assignment with no null check, so a null value is stored as is.
   */
  public static void injectMGson(BaikePrecursorModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikePrecursorModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
