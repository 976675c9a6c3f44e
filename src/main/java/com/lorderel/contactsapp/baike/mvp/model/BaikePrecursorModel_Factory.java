/*
 * Builds BaikePrecursorModel objects from three providers. The repository manager goes to the
 * constructor, and then Gson and Application are written in through the static setters of
 * BaikePrecursorModel_MembersInjector. get delegates to provideInstance, so every call makes a new
 * model and asks each provider again. create wraps the three providers in a new factory.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikePrecursorModel_Factory implements Factory<BaikePrecursorModel> {
  /**
   * Only this provider feeds the constructor; mGsonProvider and mApplicationProvider feed field
   * injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikePrecursorModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikePrecursorModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikePrecursorModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor must run first, because the setters write into this existing instance.
    BaikePrecursorModel instance = new BaikePrecursorModel(repositoryManagerProvider.get());
    BaikePrecursorModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikePrecursorModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikePrecursorModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikePrecursorModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * No setter is called on this path, so the returned model has null mGson and mApplication.
   */
  public static BaikePrecursorModel newBaikePrecursorModel(IRepositoryManager repositoryManager) {
    return new BaikePrecursorModel(repositoryManager);
  }
}
