/*
 * Builds CircleSortPresenter for Dagger in two steps: construct it with the model and view, then
 * fill its four injected fields. Each dependency comes from its own Provider, and get() asks every
 * provider again on each call, so scoping of the results is left to the providers. The field
 * setters are borrowed from CircleSortPresenter_MembersInjector, so this class and the injector
 * must agree on the field list.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CircleSortPresenter_Factory implements Factory<CircleSortPresenter> {
  /**
   * These six providers are held for the factory's lifetime and asked again on every get().
   */
  private final Provider<CircleSortContract.Model> modelProvider;

  private final Provider<CircleSortContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CircleSortPresenter_Factory(
      Provider<CircleSortContract.Model> modelProvider,
      Provider<CircleSortContract.View> rootViewProvider,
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
   * Hands off to provideInstance with the stored providers, so a new presenter is built each call.
   */
  @Override
  public CircleSortPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * The constructor takes only the model and view. The error handler, application, image loader
   * and app manager are set one after another once the object exists, so they are still null
   * inside the constructor.
   */
  public static CircleSortPresenter provideInstance(
      Provider<CircleSortContract.Model> modelProvider,
      Provider<CircleSortContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    CircleSortPresenter instance =
        new CircleSortPresenter(modelProvider.get(), rootViewProvider.get());
    CircleSortPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CircleSortPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CircleSortPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CircleSortPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the six providers in a new factory.
   */
  public static CircleSortPresenter_Factory create(
      Provider<CircleSortContract.Model> modelProvider,
      Provider<CircleSortContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CircleSortPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Only runs the constructor. The four injected fields stay null until someone calls the members
   * injector on the result.
   */
  public static CircleSortPresenter newCircleSortPresenter(
      CircleSortContract.Model model, CircleSortContract.View rootView) {
    return new CircleSortPresenter(model, rootView);
  }
}
