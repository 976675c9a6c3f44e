/*
 * Builds CircleSortModel instances for dependency injection. Each get() gives a repository manager
 * to the constructor. It then writes a Gson and an Application into the model through
 * CircleSortModel_MembersInjector's static helpers. Because the fields are set only after
 * construction, the model's constructor cannot rely on them.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSortModel_Factory implements Factory<CircleSortModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSortModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleSortModel get() {
    // Builds a new model on every call and calls each provider once. This factory keeps no
    // instance, so any sharing depends on the providers it was given.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleSortModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor must come first, because the injector helpers need an existing instance to
    // write into.
    CircleSortModel instance = new CircleSortModel(repositoryManagerProvider.get());
    CircleSortModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleSortModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleSortModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleSortModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so mGson and mApplication stay null until something injects
   * them.
   */
  public static CircleSortModel newCircleSortModel(IRepositoryManager repositoryManager) {
    return new CircleSortModel(repositoryManager);
  }
}
