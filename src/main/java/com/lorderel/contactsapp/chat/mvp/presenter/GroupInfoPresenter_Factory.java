/*
 * Builds GroupInfoPresenter instances for Dagger. get() delegates to provideInstance, which takes
 * the model and view from their providers for the constructor. It then sets the error handler,
 * application, image loader and app manager through the members injector's static setters. Nothing
 * is cached, so each get() yields a new presenter and calls all six providers again. create wires
 * the providers. newGroupInfoPresenter leaves the injected fields unset.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GroupInfoPresenter_Factory implements Factory<GroupInfoPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed only field injection.
   */
  private final Provider<GroupInfoContract.Model> modelProvider;
  private final Provider<GroupInfoContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public GroupInfoPresenter_Factory(Provider<GroupInfoContract.Model> modelProvider, Provider<GroupInfoContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public GroupInfoPresenter get() {
    // get() and the static provideInstance share one construction path.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static GroupInfoPresenter provideInstance(Provider<GroupInfoContract.Model> modelProvider, Provider<GroupInfoContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The presenter is built first and its fields are injected after; until then, they are null.
    GroupInfoPresenter instance = new GroupInfoPresenter(modelProvider.get(), rootViewProvider.get());
    GroupInfoPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GroupInfoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GroupInfoPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GroupInfoPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static GroupInfoPresenter_Factory create(Provider<GroupInfoContract.Model> modelProvider, Provider<GroupInfoContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Stores the providers only; they are first called when get() runs.
    return new GroupInfoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static GroupInfoPresenter newGroupInfoPresenter(GroupInfoContract.Model model, GroupInfoContract.View rootView) {
    // The injected fields stay null on this path unless they are assigned later.
    return new GroupInfoPresenter(model, rootView);
  }
}
