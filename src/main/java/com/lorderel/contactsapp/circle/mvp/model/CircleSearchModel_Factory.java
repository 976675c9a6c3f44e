/*
 * Builds CircleSearchModel instances for dependency injection. Each get() passes a repository
 * manager to the constructor. It then fills the Gson and Application fields through
 * CircleSearchModel_MembersInjector's static helpers. Field injection happens only after the
 * constructor, matching the order the model needs.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSearchModel_Factory implements Factory<CircleSearchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleSearchModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleSearchModel get() {
    // Builds a new model on every call and calls each provider once. This factory keeps no
    // instance, so any sharing depends on the providers it was given.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CircleSearchModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor must come first, because the two injector helpers need an existing instance
    // to write into.
    CircleSearchModel instance = new CircleSearchModel(repositoryManagerProvider.get());
    CircleSearchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleSearchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleSearchModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleSearchModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so mGson and mApplication stay null until something injects
   * them.
   */
  public static CircleSearchModel newCircleSearchModel(IRepositoryManager repositoryManager) {
    return new CircleSearchModel(repositoryManager);
  }
}
