/*
 * Creates BaikeSpectrumModel objects from three providers. The constructor receives the repository
 * manager, then the Gson and Application fields are set through the members injector's static
 * setters. get() makes a new model on every call, so any reuse must come from whatever wraps this
 * factory. create() is the usual entry point; newBaikeSpectrumModel() skips field injection.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeSpectrumModel_Factory implements Factory<BaikeSpectrumModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeSpectrumModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeSpectrumModel get() {
    // Delegates to the static method, so the same wiring can run without a factory object.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeSpectrumModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before either field is set. Each provider's get() is called once per
    // new instance, in the order shown.
    BaikeSpectrumModel instance = new BaikeSpectrumModel(repositoryManagerProvider.get());
    BaikeSpectrumModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeSpectrumModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeSpectrumModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeSpectrumModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned here keeps Gson and Application null, because no injection happens.
   */
  public static BaikeSpectrumModel newBaikeSpectrumModel(IRepositoryManager repositoryManager) {
    return new BaikeSpectrumModel(repositoryManager);
  }
}
