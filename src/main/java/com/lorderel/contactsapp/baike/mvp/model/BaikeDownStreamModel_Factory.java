/*
 * Creates BaikeDownStreamModel instances. The repository manager provider supplies the constructor
 * argument, and the Gson and Application providers are then applied through the static setters of
 * BaikeDownStreamModel_MembersInjector. Every get call goes through provideInstance, so it yields
 * a new model built from fresh provider lookups. create is the static way to assemble the factory
 * from its three providers.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeDownStreamModel_Factory implements Factory<BaikeDownStreamModel> {
  /**
   * This is the constructor dependency; mGsonProvider and mApplicationProvider are used only after
   * the object exists.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeDownStreamModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeDownStreamModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeDownStreamModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model must exist before its fields can be injected, so construction comes first and the
    // two setter calls follow.
    BaikeDownStreamModel instance = new BaikeDownStreamModel(repositoryManagerProvider.get());
    BaikeDownStreamModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeDownStreamModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeDownStreamModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeDownStreamModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * This path skips field injection, so mGson and mApplication on the result are left null.
   */
  public static BaikeDownStreamModel newBaikeDownStreamModel(IRepositoryManager repositoryManager) {
    return new BaikeDownStreamModel(repositoryManager);
  }
}
