/*
 * Builds BaikeSynthesesModel objects: the constructor takes the repository manager, then Gson and
 * Application are written through the members injector's static setters. get() returns a fresh
 * model every time. In this program the syntheses component wraps the factory in DoubleCheck, so
 * that component keeps a single model. newBaikeSynthesesModel() constructs without field
 * injection.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeSynthesesModel_Factory implements Factory<BaikeSynthesesModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeSynthesesModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeSynthesesModel get() {
    // Forwards to the static method, which holds the actual wiring.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeSynthesesModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction happens first and the fields are filled afterwards; each provider is asked once
    // per model.
    BaikeSynthesesModel instance = new BaikeSynthesesModel(repositoryManagerProvider.get());
    BaikeSynthesesModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeSynthesesModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeSynthesesModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeSynthesesModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves Gson and Application null, since it injects nothing.
   */
  public static BaikeSynthesesModel newBaikeSynthesesModel(IRepositoryManager repositoryManager) {
    return new BaikeSynthesesModel(repositoryManager);
  }
}
