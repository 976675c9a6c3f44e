package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills in the Gson and Application fields of an already constructed CircleDetailModel. The static
 * inject methods double as the helpers CircleDetailModel_Factory calls after construction.
 */
public final class CircleDetailModel_MembersInjector implements MembersInjector<CircleDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Pulls Gson, then Application, from the providers and stores each in its field. This relies on
   * package-private fields and on this class being in the model's package.
   */
  @Override
  public void injectMembers(CircleDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
