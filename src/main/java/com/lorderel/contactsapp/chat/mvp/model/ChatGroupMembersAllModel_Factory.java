/*
 * Produces ChatGroupMembersAllModel objects for dependency injection. get hands its three stored
 * providers to provideInstance, which calls the constructor with the repository manager and then
 * sets Gson and Application through the members injector's static setters. create wraps providers
 * in a new factory, and newChatGroupMembersAllModel builds a model with its fields left unset.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatGroupMembersAllModel_Factory implements Factory<ChatGroupMembersAllModel> {
  /**
   * This provider supplies the constructor argument; the other two feed field injection.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatGroupMembersAllModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChatGroupMembersAllModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ChatGroupMembersAllModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor needs only the repository manager. Gson and then Application are added right
    // after, so the returned instance has all three.
    ChatGroupMembersAllModel instance =
        new ChatGroupMembersAllModel(repositoryManagerProvider.get());
    ChatGroupMembersAllModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChatGroupMembersAllModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChatGroupMembersAllModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChatGroupMembersAllModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so mGson and mApplication are null on the result until an injector
   * sets them.
   */
  public static ChatGroupMembersAllModel newChatGroupMembersAllModel(
      IRepositoryManager repositoryManager) {
    return new ChatGroupMembersAllModel(repositoryManager);
  }
}
