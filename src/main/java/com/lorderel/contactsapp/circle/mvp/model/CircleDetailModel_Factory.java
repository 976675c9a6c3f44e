/*
 * Builds CircleDetailModel objects on request. provideInstance first runs the constructor with a
 * repository manager, then sets the Gson and Application fields via
 * CircleDetailModel_MembersInjector, and get() simply calls it with the stored providers. Because
 * nothing is cached here, each get() produces a fresh model and takes one value from each
 * provider.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDetailModel_Factory implements Factory<CircleDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleDetailModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Order is fixed by necessity: the instance must exist before its fields can be written. The
   * Gson field is filled before the Application field.
   */
  public static CircleDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    CircleDetailModel instance = new CircleDetailModel(repositoryManagerProvider.get());
    CircleDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so the returned model has null mGson and mApplication until they
   * are injected separately.
   */
  public static CircleDetailModel newCircleDetailModel(IRepositoryManager repositoryManager) {
    return new CircleDetailModel(repositoryManager);
  }
}
