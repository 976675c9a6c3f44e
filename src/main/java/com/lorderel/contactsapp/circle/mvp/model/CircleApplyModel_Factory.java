/*
 * Creates CircleApplyModel objects whenever get() is called. provideInstance constructs the model
 * from the repository manager provider, then writes its Gson and Application fields through
 * CircleApplyModel_MembersInjector. No model is kept here, so every get() returns a new object and
 * draws once from each of the three providers.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleApplyModel_Factory implements Factory<CircleApplyModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleApplyModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleApplyModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Construction comes first because the field writes need an instance. Gson is injected before
   * Application, and each provider is asked for one value per model.
   */
  public static CircleApplyModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    CircleApplyModel instance = new CircleApplyModel(repositoryManagerProvider.get());
    CircleApplyModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleApplyModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleApplyModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleApplyModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection entirely, so the returned model's mGson and mApplication are null until
   * someone sets them.
   */
  public static CircleApplyModel newCircleApplyModel(IRepositoryManager repositoryManager) {
    return new CircleApplyModel(repositoryManager);
  }
}
