/*
 * Fills the package-private Gson and Application fields of a BaikeAnalysisModel that has already
 * been constructed. injectMembers takes one value from each stored provider and passes it to the
 * static setters. The factory calls those same setters directly when it builds a model, so both
 * paths fill the fields in the same way.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeAnalysisModel_MembersInjector implements MembersInjector<BaikeAnalysisModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeAnalysisModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BaikeAnalysisModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BaikeAnalysisModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BaikeAnalysisModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This is a plain assignment with no null check, so a null Gson is stored as is.
   */
  public static void injectMGson(BaikeAnalysisModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BaikeAnalysisModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
