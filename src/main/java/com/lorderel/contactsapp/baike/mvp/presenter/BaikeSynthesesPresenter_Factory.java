/*
 * Builds BaikeSynthesesPresenter instances from six providers: the model and view providers feed
 * the constructor, and the other four fill injected fields. get hands every provider to
 * provideInstance. That method constructs the presenter first, then assigns the error handler,
 * application, image loader and app manager, in that order, using
 * BaikeSynthesesPresenter_MembersInjector's static setters. Every provider is asked again on each
 * get call, so each call returns a new presenter.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeSynthesesPresenter_Factory implements Factory<BaikeSynthesesPresenter> {
  /**
   * Provides the constructor's model argument; the next field provides its view argument.
   */
  private final Provider<BaikeSynthesesContract.Model> modelProvider;

  private final Provider<BaikeSynthesesContract.View> rootViewProvider;

  /**
   * This provider and the three after it are used for field injection, not for the constructor.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeSynthesesPresenter_Factory(
      Provider<BaikeSynthesesContract.Model> modelProvider,
      Provider<BaikeSynthesesContract.View> rootViewProvider,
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
   * Returns a new presenter on every call; this class holds no instance between calls.
   */
  @Override
  public BaikeSynthesesPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Static, so it works from the given providers without a factory instance. The four fields are
   * null between the constructor call and the setter calls that follow it.
   */
  public static BaikeSynthesesPresenter provideInstance(
      Provider<BaikeSynthesesContract.Model> modelProvider,
      Provider<BaikeSynthesesContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    BaikeSynthesesPresenter instance =
        new BaikeSynthesesPresenter(modelProvider.get(), rootViewProvider.get());
    BaikeSynthesesPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeSynthesesPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeSynthesesPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeSynthesesPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers and asks none of them for a value until get runs.
   */
  public static BaikeSynthesesPresenter_Factory create(
      Provider<BaikeSynthesesContract.Model> modelProvider,
      Provider<BaikeSynthesesContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeSynthesesPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips field injection entirely, so the four injected fields remain null unless they are set
   * later, for example by the members injector.
   */
  public static BaikeSynthesesPresenter newBaikeSynthesesPresenter(
      BaikeSynthesesContract.Model model, BaikeSynthesesContract.View rootView) {
    return new BaikeSynthesesPresenter(model, rootView);
  }
}
