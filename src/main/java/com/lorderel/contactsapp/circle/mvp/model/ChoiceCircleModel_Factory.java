/*
 * Produces ChoiceCircleModel objects on demand. get() delegates to provideInstance, which builds
 * the model from a repository manager and then fills its Gson and Application fields through the
 * static methods of ChoiceCircleModel_MembersInjector. The factory holds only providers, never a
 * model, so each get() yields a new object and draws one value from every provider.
 */
package com.lorderel.contactsapp.circle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoiceCircleModel_Factory implements Factory<ChoiceCircleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChoiceCircleModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChoiceCircleModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The constructor has to run before the field writes, since injection needs an existing
   * instance. Each provider's get() is called exactly once per model built here.
   */
  public static ChoiceCircleModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    ChoiceCircleModel instance = new ChoiceCircleModel(repositoryManagerProvider.get());
    ChoiceCircleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChoiceCircleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChoiceCircleModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChoiceCircleModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs the constructor alone, so mGson and mApplication stay null unless the caller injects them
   * afterwards.
   */
  public static ChoiceCircleModel newChoiceCircleModel(IRepositoryManager repositoryManager) {
    return new ChoiceCircleModel(repositoryManager);
  }
}
