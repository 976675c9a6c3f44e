/*
 * Assigns the four injected fields of a BaikeSynthesesPresenter, which are package-private and
 * therefore writable from this package. injectMembers fetches one value from each stored provider
 * per call. The static inject methods each set one field from a value passed in, and
 * BaikeSynthesesPresenter_Factory calls them right after building the presenter.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeSynthesesPresenter_MembersInjector
    implements MembersInjector<BaikeSynthesesPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeSynthesesPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Wraps the four providers without fetching from any of them.
   */
  public static MembersInjector<BaikeSynthesesPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeSynthesesPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Replaces any values already present. Each call fetches from every provider again, so the
   * fields end up holding what the providers return at that moment.
   */
  @Override
  public void injectMembers(BaikeSynthesesPresenter instance) {
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
  }

  /**
   * Sets this one field to exactly the value passed in, without touching any provider.
   */
  public static void injectMErrorHandler(
      BaikeSynthesesPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(
      BaikeSynthesesPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(
      BaikeSynthesesPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(BaikeSynthesesPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
