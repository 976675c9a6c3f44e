package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the Gson and Application fields of an existing CircleDetailDynamicModel. Its static
 * inject methods are reused by CircleDetailDynamicModel_Factory after the constructor runs.
 */
public final class CircleDetailDynamicModel_MembersInjector implements MembersInjector<CircleDetailDynamicModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleDetailDynamicModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CircleDetailDynamicModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CircleDetailDynamicModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls the Gson provider first and then the Application provider, assigning each value
   * directly. Direct assignment depends on the fields being package-private and on this class
   * sharing their package.
   */
  @Override
  public void injectMembers(CircleDetailDynamicModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CircleDetailDynamicModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CircleDetailDynamicModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
