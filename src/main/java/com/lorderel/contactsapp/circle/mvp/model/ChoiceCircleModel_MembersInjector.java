/*
 * Fills the package-private mGson and mApplication fields of an already built ChoiceCircleModel.
 * The two static inject methods are also called by ChoiceCircleModel_Factory after construction.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoiceCircleModel_MembersInjector implements MembersInjector<ChoiceCircleModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChoiceCircleModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChoiceCircleModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChoiceCircleModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Reads the Gson provider first and the Application provider second, writing each value straight
   * to its field. This works only because the class shares the model's package and the fields are
   * not private.
   */
  @Override
  public void injectMembers(ChoiceCircleModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ChoiceCircleModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ChoiceCircleModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
