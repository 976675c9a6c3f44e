/*
 * Builds BaikeAnalysisModel objects from three providers. The repository manager goes to the
 * constructor, and then Gson and Application are written into the new object through the static
 * setters of BaikeAnalysisModel_MembersInjector. get delegates to provideInstance, so each call
 * makes a new model and asks every provider again. create wraps the providers in a factory.
 */
package com.lorderel.contactsapp.baike.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaikeAnalysisModel_Factory implements Factory<BaikeAnalysisModel> {
  /**
   * Only this provider feeds the constructor; the other two feed field injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BaikeAnalysisModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BaikeAnalysisModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static BaikeAnalysisModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor must run before the setters, because the fields can only be written on an
    // existing instance.
    BaikeAnalysisModel instance = new BaikeAnalysisModel(repositoryManagerProvider.get());
    BaikeAnalysisModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BaikeAnalysisModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BaikeAnalysisModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BaikeAnalysisModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model keeps mGson and mApplication null, because no setter is called here.
   */
  public static BaikeAnalysisModel newBaikeAnalysisModel(IRepositoryManager repositoryManager) {
    return new BaikeAnalysisModel(repositoryManager);
  }
}
