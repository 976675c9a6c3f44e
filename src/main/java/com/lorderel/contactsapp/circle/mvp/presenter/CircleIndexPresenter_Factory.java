/*
 * Builds CircleIndexPresenter for Dagger from six providers. The constructor takes the model and
 * view, then four more dependencies go into the presenter's fields through
 * CircleIndexPresenter_MembersInjector. Each get() builds a new presenter. newCircleIndexPresenter
 * calls only the constructor and skips field injection.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per dependency and resolves them only when a presenter is requested.
 */
public final class CircleIndexPresenter_Factory implements Factory<CircleIndexPresenter> {
  private final Provider<CircleIndexContract.Model> modelProvider;

  private final Provider<CircleIndexContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CircleIndexPresenter_Factory(
      Provider<CircleIndexContract.Model> modelProvider,
      Provider<CircleIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Hands off to provideInstance, so each call resolves every provider again and returns a new
   * instance.
   */
  @Override
  public CircleIndexPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Construction must come before field injection because the injector needs an existing instance.
   * The order of the four field injections does not matter to the presenter's shown code.
   */
  public static CircleIndexPresenter provideInstance(
      Provider<CircleIndexContract.Model> modelProvider,
      Provider<CircleIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    CircleIndexPresenter instance =
        new CircleIndexPresenter(modelProvider.get(), rootViewProvider.get());
    CircleIndexPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CircleIndexPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CircleIndexPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CircleIndexPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers without resolving any of them.
   */
  public static CircleIndexPresenter_Factory create(
      Provider<CircleIndexContract.Model> modelProvider,
      Provider<CircleIndexContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CircleIndexPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, 
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The fields mErrorHandler, mApplication, mImageLoader and mAppManager stay null on an instance
   * made here unless they are set separately.
   */
  public static CircleIndexPresenter newCircleIndexPresenter(
      CircleIndexContract.Model model, CircleIndexContract.View rootView) {
    return new CircleIndexPresenter(model, rootView);
  }
}
