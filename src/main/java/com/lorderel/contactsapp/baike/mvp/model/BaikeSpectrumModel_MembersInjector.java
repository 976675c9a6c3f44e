/*
 * Fills the Gson and Application fields of an existing BaikeSpectrumModel. injectMembers reads
 * both providers again on each call, and the factory uses the static setters directly.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeSpectrumModel_MembersInjector implements MembersInjector<BaikeSpectrumModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeSpectrumModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeSpectrumModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeSpectrumModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeSpectrumModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BaikeSpectrumModel instance, Gson mGson) {
    // A direct field write works only because the fields are package-private and this class is in
    // the same package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeSpectrumModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
