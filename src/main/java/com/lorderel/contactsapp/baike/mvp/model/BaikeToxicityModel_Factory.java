/*
 * Produces BaikeToxicityModel objects: the repository manager goes to the constructor, then Gson
 * and Application are set through the members injector's static setters. Each get() builds a new
 * model. The toxicity component caches it with DoubleCheck, so that component uses one model.
 * newBaikeToxicityModel() creates one without any field injection.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeToxicityModel_Factory implements Factory<BaikeToxicityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeToxicityModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeToxicityModel get() {
    // Delegates to the static method, so callers can wire a model without a factory instance.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeToxicityModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Fields are set only after the constructor has returned; each provider is called once per
    // model, in this order.
    BaikeToxicityModel instance = new BaikeToxicityModel(repositoryManagerProvider.get());
    BaikeToxicityModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeToxicityModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeToxicityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeToxicityModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Gson and Application stay null on the returned model.
   */
  public static BaikeToxicityModel newBaikeToxicityModel(IRepositoryManager repositoryManager) {
    return new BaikeToxicityModel(repositoryManager);
  }
}
