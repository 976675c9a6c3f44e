/*
 * Builds CircleIndexModel instances for dependency injection. It holds three providers, and each
 * get() first takes a repository manager for the constructor. It then takes a Gson and an
 * Application, which the members injector writes into the model's fields. The fields are set only
 * after the constructor returns, so the constructor cannot rely on them.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleIndexModel_Factory implements Factory<CircleIndexModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleIndexModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleIndexModel get() {
    // Each call builds a new model and calls every provider once. Any reuse of a single instance
    // depends on the providers passed in, not on this factory.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleIndexModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    CircleIndexModel instance = new CircleIndexModel(repositoryManagerProvider.get());
    CircleIndexModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleIndexModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleIndexModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleIndexModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model from the repository manager alone. No field injection happens here, so setting
   * mGson and mApplication is left to the caller.
   */
  public static CircleIndexModel newCircleIndexModel(IRepositoryManager repositoryManager) {
    return new CircleIndexModel(repositoryManager);
  }
}
