/*
 * Builds ChatGroupListModel instances for dependency injection from three providers: one for the
 * repository manager passed to the constructor and two for the fields set afterwards. get
 * delegates to provideInstance, which creates and fills a fresh model. create only wraps the
 * providers, and newChatGroupListModel skips field injection.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatGroupListModel_Factory implements Factory<ChatGroupListModel> {
  /**
   * Each Provider is kept rather than its value, so it is resolved again on every get call.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatGroupListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChatGroupListModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ChatGroupListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs first because fields can only be set on an existing object. The two
    // field injections then leave the instance fully set before it is returned.
    ChatGroupListModel instance = new ChatGroupListModel(repositoryManagerProvider.get());
    ChatGroupListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChatGroupListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChatGroupListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChatGroupListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so mGson and mApplication stay null until they are set through
   * ChatGroupListModel_MembersInjector.
   */
  public static ChatGroupListModel newChatGroupListModel(IRepositoryManager repositoryManager) {
    return new ChatGroupListModel(repositoryManager);
  }
}
