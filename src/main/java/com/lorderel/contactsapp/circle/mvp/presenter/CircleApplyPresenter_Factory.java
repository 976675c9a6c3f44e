/*
 * Builds CircleApplyPresenter for Dagger. Each get() creates a new presenter from the model and
 * view providers, then fills its four injected fields through
 * CircleApplyPresenter_MembersInjector. Field injection happens only after the constructor
 * returns, so those fields are still null while the constructor runs, and the constructor uses
 * only its two arguments.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CircleApplyPresenter_Factory implements Factory<CircleApplyPresenter> {
  private final Provider<CircleApplyContract.Model> modelProvider;

  private final Provider<CircleApplyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CircleApplyPresenter_Factory(Provider<CircleApplyContract.Model> modelProvider, Provider<CircleApplyContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public CircleApplyPresenter get() {
    // Every call asks each provider again and returns a fresh instance.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static CircleApplyPresenter provideInstance(Provider<CircleApplyContract.Model> modelProvider, Provider<CircleApplyContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first, then the four fields are set in the same order that the
    // injector's injectMembers uses.
    CircleApplyPresenter instance = new CircleApplyPresenter(modelProvider.get(), rootViewProvider.get());
    CircleApplyPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CircleApplyPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CircleApplyPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CircleApplyPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that stores the six providers without calling any of them.
   */
  public static CircleApplyPresenter_Factory create(Provider<CircleApplyContract.Model> modelProvider, Provider<CircleApplyContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CircleApplyPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no field injection, so its four injected fields stay null.
   */
  public static CircleApplyPresenter newCircleApplyPresenter(CircleApplyContract.Model model, CircleApplyContract.View rootView) {
    return new CircleApplyPresenter(model, rootView);
  }
}
