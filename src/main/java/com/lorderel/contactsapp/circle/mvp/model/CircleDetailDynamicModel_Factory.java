package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies new CircleDetailDynamicModel instances. get() hands its three providers to
 * provideInstance, which constructs the model with a repository manager and then sets its Gson and
 * Application fields through CircleDetailDynamicModel_MembersInjector. The factory never stores a
 * model, so two get() calls give two separate objects, each drawing once from every provider.
 */
public final class CircleDetailDynamicModel_Factory implements Factory<CircleDetailDynamicModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CircleDetailDynamicModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CircleDetailDynamicModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The field writes must follow construction, because they target the new instance; Gson is
   * written before Application.
   */
  public static CircleDetailDynamicModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    CircleDetailDynamicModel instance =
        new CircleDetailDynamicModel(repositoryManagerProvider.get());
    CircleDetailDynamicModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CircleDetailDynamicModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static CircleDetailDynamicModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CircleDetailDynamicModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Performs construction only, leaving mGson and mApplication null; a caller using this path must
   * inject them itself.
   */
  public static CircleDetailDynamicModel newCircleDetailDynamicModel(
      IRepositoryManager repositoryManager) {
    return new CircleDetailDynamicModel(repositoryManager);
  }
}
