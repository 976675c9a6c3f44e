/*
 * Writes the Gson and Application fields into a BaikeToxicityModel after it exists. injectMembers
 * calls both providers anew each time; the factory goes straight to the static setters.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeToxicityModel_MembersInjector implements MembersInjector<BaikeToxicityModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeToxicityModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeToxicityModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeToxicityModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeToxicityModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BaikeToxicityModel instance, Gson mGson) {
    // A plain field assignment, allowed because the field is package-private and shares this
    // package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeToxicityModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
