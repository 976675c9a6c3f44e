/*
 * Produces BaikeImportModel instances by passing the repository manager to the constructor and
 * then setting Gson and Application through the static setters of
 * BaikeImportModel_MembersInjector. get forwards to provideInstance, so each call returns a new
 * model and asks each provider again. create assembles the factory from its providers.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeImportModel_Factory implements Factory<BaikeImportModel> {
  /**
   * This provider is for the constructor; the other two feed the field setters.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeImportModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeImportModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeImportModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction has to come before the field setters, because they write into this instance.
    BaikeImportModel instance = new BaikeImportModel(repositoryManagerProvider.get());
    BaikeImportModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeImportModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeImportModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeImportModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model with only the constructor, so its mGson and mApplication stay null.
   */
  public static BaikeImportModel newBaikeImportModel(IRepositoryManager repositoryManager) {
    return new BaikeImportModel(repositoryManager);
  }
}
