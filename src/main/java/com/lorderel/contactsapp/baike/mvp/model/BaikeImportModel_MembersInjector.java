/*
 * Sets the Gson and Application fields of an existing BaikeImportModel. injectMembers takes a
 * value from each stored provider on every call and hands it to the static setters. The factory
 * calls those setters directly as well, so either path leaves the fields in the same state.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeImportModel_MembersInjector implements MembersInjector<BaikeImportModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeImportModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeImportModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeImportModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeImportModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write with no null check, so passing null clears the field.
   */
  public static void injectMGson(BaikeImportModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeImportModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
