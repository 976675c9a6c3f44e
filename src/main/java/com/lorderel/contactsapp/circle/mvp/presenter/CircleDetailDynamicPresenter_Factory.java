/*
 * Builds CircleDetailDynamicPresenter for dependency injection. The model and view go to the
 * constructor, and the four remaining dependencies are then written into its fields through the
 * members injector's static setters. Providers are stored, not resolved, when the factory is
 * created. Each get() calls every provider again, so whether instances are shared depends on the
 * providers passed in.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CircleDetailDynamicPresenter_Factory implements Factory<CircleDetailDynamicPresenter> {
  /**
   * Held unresolved; none of these is queried until get or provideInstance runs.
   */
  private final Provider<CircleDetailDynamicContract.Model> modelProvider;
  private final Provider<CircleDetailDynamicContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public CircleDetailDynamicPresenter_Factory(
      Provider<CircleDetailDynamicContract.Model> modelProvider,
      Provider<CircleDetailDynamicContract.View> rootViewProvider,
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

  @Override
  public CircleDetailDynamicPresenter get() {
    // Each call builds and injects a fresh presenter from the stored providers.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Steps run in a fixed order: construction with the model and view, then the error handler,
   * application, image loader and app manager. Injected fields are therefore not available while
   * the constructor runs.
   */
  public static CircleDetailDynamicPresenter provideInstance(
      Provider<CircleDetailDynamicContract.Model> modelProvider,
      Provider<CircleDetailDynamicContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    CircleDetailDynamicPresenter instance =
        new CircleDetailDynamicPresenter(modelProvider.get(), rootViewProvider.get());
    CircleDetailDynamicPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CircleDetailDynamicPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CircleDetailDynamicPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CircleDetailDynamicPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no presenter is built until get is called.
   */
  public static CircleDetailDynamicPresenter_Factory create(
      Provider<CircleDetailDynamicContract.Model> modelProvider,
      Provider<CircleDetailDynamicContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CircleDetailDynamicPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static CircleDetailDynamicPresenter newCircleDetailDynamicPresenter(
      CircleDetailDynamicContract.Model model, CircleDetailDynamicContract.View rootView) {
    return new CircleDetailDynamicPresenter(model, rootView);
  }
}
