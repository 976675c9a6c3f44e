/*
 * Creates BaikeModel instances. The repository manager provider feeds the constructor, and then
 * Gson and Application are set through the static setters of BaikeModel_MembersInjector. get
 * routes through provideInstance, so each call yields a new model built from new provider lookups.
 * create builds the factory from the same three providers.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeModel_Factory implements Factory<BaikeModel> {
  /**
   * Supplies the only constructor argument; the other two providers are for field injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The fields can only be set once the instance exists, so construction precedes both setter
    // calls.
    BaikeModel instance = new BaikeModel(repositoryManagerProvider.get());
    BaikeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson and mApplication on the result stay null.
   */
  public static BaikeModel newBaikeModel(IRepositoryManager repositoryManager) {
    return new BaikeModel(repositoryManager);
  }
}
