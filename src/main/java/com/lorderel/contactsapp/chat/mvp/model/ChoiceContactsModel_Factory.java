/*
 * Builds ChoiceContactsModel instances for dependency injection. get forwards its three providers
 * to provideInstance, which constructs the model with the repository manager and then sets Gson
 * and Application through ChoiceContactsModel_MembersInjector. create wraps given providers in a
 * factory, and newChoiceContactsModel returns a model whose injected fields are left null.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoiceContactsModel_Factory implements Factory<ChoiceContactsModel> {
  /**
   * This provider supplies the constructor argument; the other two are used only for field
   * injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChoiceContactsModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChoiceContactsModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ChoiceContactsModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The order is constructor, then Gson, then Application. Returning before the two injections
    // would leave those fields null.
    ChoiceContactsModel instance = new ChoiceContactsModel(repositoryManagerProvider.get());
    ChoiceContactsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChoiceContactsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChoiceContactsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChoiceContactsModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson and mApplication on the result stay null until injected.
   */
  public static ChoiceContactsModel newChoiceContactsModel(IRepositoryManager repositoryManager) {
    return new ChoiceContactsModel(repositoryManager);
  }
}
