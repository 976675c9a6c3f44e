/*
 * Injects Gson and Application into the package-private fields of a BaikeDownStreamModel after it
 * has been constructed. injectMembers reads each stored provider once per call and passes the
 * values to the static setters. The factory also uses those setters while building a model, so the
 * two injection routes write the same fields.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeDownStreamModel_MembersInjector implements MembersInjector<BaikeDownStreamModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeDownStreamModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeDownStreamModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeDownStreamModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeDownStreamModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the value directly with no null check, which overwrites whatever the field held before.
   */
  public static void injectMGson(BaikeDownStreamModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeDownStreamModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
