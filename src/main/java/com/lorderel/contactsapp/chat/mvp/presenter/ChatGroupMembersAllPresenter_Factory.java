/*
 * Builds ChatGroupMembersAllPresenter instances for Dagger. get() delegates to the static
 * provideInstance, which calls the model and view providers for the constructor. It then sets the
 * error handler, application, image loader and app manager through the members injector's static
 * setters. No instance is kept, so every get() returns a new presenter and calls all six providers
 * again. create only stores the providers. newChatGroupMembersAllPresenter skips field injection.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatGroupMembersAllPresenter_Factory implements Factory<ChatGroupMembersAllPresenter> {
  /**
   * The model and view providers supply the constructor arguments; the remaining four supply only
   * the injected fields.
   */
  private final Provider<ChatGroupMembersAllContract.Model> modelProvider;
  private final Provider<ChatGroupMembersAllContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ChatGroupMembersAllPresenter_Factory(Provider<ChatGroupMembersAllContract.Model> modelProvider, Provider<ChatGroupMembersAllContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ChatGroupMembersAllPresenter get() {
    // Delegating to the static method keeps get() and direct static callers on the same
    // construction path.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChatGroupMembersAllPresenter provideInstance(Provider<ChatGroupMembersAllContract.Model> modelProvider, Provider<ChatGroupMembersAllContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The presenter is constructed first and its fields are set afterwards. A presenter used
    // between these steps would still have null fields.
    ChatGroupMembersAllPresenter instance = new ChatGroupMembersAllPresenter(modelProvider.get(), rootViewProvider.get());
    ChatGroupMembersAllPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChatGroupMembersAllPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChatGroupMembersAllPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChatGroupMembersAllPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * No provider is called here; values are first fetched when get() runs.
   */
  public static ChatGroupMembersAllPresenter_Factory create(Provider<ChatGroupMembersAllContract.Model> modelProvider, Provider<ChatGroupMembersAllContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ChatGroupMembersAllPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChatGroupMembersAllPresenter newChatGroupMembersAllPresenter(ChatGroupMembersAllContract.Model model, ChatGroupMembersAllContract.View rootView) {
    return new ChatGroupMembersAllPresenter(model, rootView);
  }
}
