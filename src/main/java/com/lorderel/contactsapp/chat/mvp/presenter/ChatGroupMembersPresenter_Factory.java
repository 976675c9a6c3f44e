/*
 * Builds ChatGroupMembersPresenter instances for the injection graph from one Provider per
 * dependency. Each get() constructs a new presenter from the model and view providers. It then
 * fills the four injected fields through the static setters of
 * ChatGroupMembersPresenter_MembersInjector. Because those fields are set only after the
 * constructor returns, the constructor cannot use them. Two static helpers build either a factory
 * from providers or a bare presenter from a ready model and view.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatGroupMembersPresenter_Factory implements Factory<ChatGroupMembersPresenter> {
  /**
   * The first two providers feed the presenter's constructor; the other four feed its injected
   * fields.
   */
  private final Provider<ChatGroupMembersContract.Model> modelProvider;

  private final Provider<ChatGroupMembersContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ChatGroupMembersPresenter_Factory(Provider<ChatGroupMembersContract.Model> modelProvider, Provider<ChatGroupMembersContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ChatGroupMembersPresenter get() {
    // Nothing is cached here, so every call yields a new presenter.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChatGroupMembersPresenter provideInstance(Provider<ChatGroupMembersContract.Model> modelProvider, Provider<ChatGroupMembersContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Each provider is asked once per presenter, in this order: model, view, error handler,
    // application, image loader, app manager.
    ChatGroupMembersPresenter instance = new ChatGroupMembersPresenter(modelProvider.get(), rootViewProvider.get());
    ChatGroupMembersPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChatGroupMembersPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChatGroupMembersPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChatGroupMembersPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers; no provider is queried until get() is called.
   */
  public static ChatGroupMembersPresenter_Factory create(Provider<ChatGroupMembersContract.Model> modelProvider, Provider<ChatGroupMembersContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ChatGroupMembersPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The presenter returned here has only its model and view; its four injected fields stay null
   * until something sets them.
   */
  public static ChatGroupMembersPresenter newChatGroupMembersPresenter(ChatGroupMembersContract.Model model, ChatGroupMembersContract.View rootView) {
    return new ChatGroupMembersPresenter(model, rootView);
  }
}
