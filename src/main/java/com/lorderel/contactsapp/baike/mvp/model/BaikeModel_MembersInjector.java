/*
 * Fills the Gson and Application fields of an already constructed BaikeModel. injectMembers reads
 * each stored provider once per call and passes the values to the static setters. The factory
 * calls those same setters while building a model, so both routes write the fields identically.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeModel_MembersInjector implements MembersInjector<BaikeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct assignment without a null check.
   */
  public static void injectMGson(BaikeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
