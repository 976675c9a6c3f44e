/*
 * Fills mGson and mApplication on an already built ChatGroupMembersAllModel. injectMembers reads
 * each provider once and calls the static setters. The factory uses those same setters right after
 * the constructor, so field injection follows one path however a model is made.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGroupMembersAllModel_MembersInjector
    implements MembersInjector<ChatGroupMembersAllModel> {
  /**
   * Providers are stored rather than values, so each injectMembers call reads them anew.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChatGroupMembersAllModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ChatGroupMembersAllModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChatGroupMembersAllModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ChatGroupMembersAllModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class and the model to share a
   * package.
   */
  public static void injectMGson(ChatGroupMembersAllModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ChatGroupMembersAllModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
