/*
 * Creates ChatGroupMembersModel instances for dependency injection. get passes its three providers
 * to provideInstance, which constructs the model with the repository manager and then injects Gson
 * and Application through ChatGroupMembersModel_MembersInjector. create builds the factory itself,
 * and newChatGroupMembersModel returns a model without field injection.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatGroupMembersModel_Factory implements Factory<ChatGroupMembersModel> {
  /**
   * Keeping Providers instead of values defers resolution to each get call.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatGroupMembersModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChatGroupMembersModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ChatGroupMembersModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model must exist before its fields can be set, so the constructor call comes before both
    // injections. The instance is returned only after both are done.
    ChatGroupMembersModel instance = new ChatGroupMembersModel(repositoryManagerProvider.get());
    ChatGroupMembersModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChatGroupMembersModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChatGroupMembersModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChatGroupMembersModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model has null mGson and mApplication until they are injected separately.
   */
  public static ChatGroupMembersModel newChatGroupMembersModel(IRepositoryManager repositoryManager) {
    return new ChatGroupMembersModel(repositoryManager);
  }
}
