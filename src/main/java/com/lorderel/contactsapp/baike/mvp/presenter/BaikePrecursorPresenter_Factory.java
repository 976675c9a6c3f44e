/*
 * Builds BaikePrecursorPresenter instances for Dagger. get() passes the six stored providers to
 * provideInstance. provideInstance constructs the presenter with the model and view, then sets its
 * four field dependencies through the static methods of BaikePrecursorPresenter_MembersInjector.
 * create only wraps the providers. newBaikePrecursorPresenter calls the constructor alone and
 * leaves every injected field unset.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikePrecursorContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each field holds a provider and not a value, so nothing is resolved until get() is called.
 */
public final class BaikePrecursorPresenter_Factory implements Factory<BaikePrecursorPresenter> {
  private final Provider<BaikePrecursorContract.Model> modelProvider;

  private final Provider<BaikePrecursorContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikePrecursorPresenter_Factory(
      Provider<BaikePrecursorContract.Model> modelProvider,
      Provider<BaikePrecursorContract.View> rootViewProvider,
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
   * Builds a new presenter on every call; any reuse has to come from whatever holds this factory.
   */
  @Override
  public BaikePrecursorPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BaikePrecursorPresenter provideInstance(
      Provider<BaikePrecursorContract.Model> modelProvider,
      Provider<BaikePrecursorContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor has to run first, because the field injections below write into the finished
    // instance.
    BaikePrecursorPresenter instance =
        new BaikePrecursorPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order that BaikePrecursorPresenter_MembersInjector.injectMembers
    // uses: error handler, application, image loader, app manager.
    BaikePrecursorPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikePrecursorPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikePrecursorPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikePrecursorPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public static BaikePrecursorPresenter_Factory create(
      Provider<BaikePrecursorContract.Model> modelProvider,
      Provider<BaikePrecursorContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikePrecursorPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Returns a presenter whose mErrorHandler, mApplication, mImageLoader and mAppManager are still
   * null; the caller must inject them before use.
   */
  public static BaikePrecursorPresenter newBaikePrecursorPresenter(
      BaikePrecursorContract.Model model, BaikePrecursorContract.View rootView) {
    return new BaikePrecursorPresenter(model, rootView);
  }
}
