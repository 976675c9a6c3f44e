/*
 * Builds ChatGroupListPresenter instances for Dagger. Each get() asks the model and view providers
 * for the constructor arguments. It then assigns the four field dependencies through the members
 * injector's static setters. Nothing is cached here, so every get() makes a new presenter and
 * calls each of the six providers once more. create wires the providers into a factory.
 * newChatGroupListPresenter builds a presenter with no field injection at all.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatGroupListPresenter_Factory implements Factory<ChatGroupListPresenter> {
  /**
   * The first two providers feed the constructor; the other four are used only for field injection
   * after construction.
   */
  private final Provider<ChatGroupListContract.Model> modelProvider;
  private final Provider<ChatGroupListContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ChatGroupListPresenter_Factory(Provider<ChatGroupListContract.Model> modelProvider, Provider<ChatGroupListContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ChatGroupListPresenter get() {
    // get() simply delegates to the static provideInstance, so both paths build presenters in the
    // same way.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChatGroupListPresenter provideInstance(Provider<ChatGroupListContract.Model> modelProvider, Provider<ChatGroupListContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first and field injection follows, in the same order injectMembers
    // uses. Until these setters run, the four fields are null.
    ChatGroupListPresenter instance = new ChatGroupListPresenter(modelProvider.get(), rootViewProvider.get());
    ChatGroupListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChatGroupListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChatGroupListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChatGroupListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no provider is called until get() is invoked.
   */
  public static ChatGroupListPresenter_Factory create(Provider<ChatGroupListContract.Model> modelProvider, Provider<ChatGroupListContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ChatGroupListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter without field injection, so its four injected fields stay null unless they
   * are set afterwards.
   */
  public static ChatGroupListPresenter newChatGroupListPresenter(ChatGroupListContract.Model model, ChatGroupListContract.View rootView) {
    return new ChatGroupListPresenter(model, rootView);
  }
}
