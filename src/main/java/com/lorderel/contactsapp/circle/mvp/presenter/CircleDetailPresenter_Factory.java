/*
 * Builds CircleDetailPresenter instances from six providers. The constructor receives the model
 * and view, and then the four remaining collaborators are written into its fields through the
 * members injector's static setters. get delegates to the static provideInstance, create wraps the
 * providers in a new factory, and newCircleDetailPresenter builds a presenter with no field
 * injection.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CircleDetailPresenter_Factory implements Factory<CircleDetailPresenter> {
  private final Provider<CircleDetailContract.Model> modelProvider;

  private final Provider<CircleDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public CircleDetailPresenter_Factory(
      Provider<CircleDetailContract.Model> modelProvider,
      Provider<CircleDetailContract.View> rootViewProvider,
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
  public CircleDetailPresenter get() {
    // Each call asks every provider again and returns a new presenter; this class caches no
    // instance.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static CircleDetailPresenter provideInstance(
      Provider<CircleDetailContract.Model> modelProvider,
      Provider<CircleDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction must come first because the field setters need an instance, so the injected
    // fields are still null until the four calls below finish.
    CircleDetailPresenter instance =
        new CircleDetailPresenter(modelProvider.get(), rootViewProvider.get());
    CircleDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CircleDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CircleDetailPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CircleDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Same effect as the constructor, offered as a static entry point; it performs no provider
   * lookups.
   */
  public static CircleDetailPresenter_Factory create(
      Provider<CircleDetailContract.Model> modelProvider,
      Provider<CircleDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CircleDetailPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips field injection, so the four injected fields stay null unless
   * CircleDetailPresenter_MembersInjector is applied afterwards.
   */
  public static CircleDetailPresenter newCircleDetailPresenter(CircleDetailContract.Model model, CircleDetailContract.View rootView) {
    return new CircleDetailPresenter(model, rootView);
  }
}
