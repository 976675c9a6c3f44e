/*
 * Builds BaikeImportPresenter instances for Dagger. It keeps a Provider for the model, the view
 * and each of the four injected fields. On each get it constructs a presenter from the model and
 * view, then assigns the remaining fields through BaikeImportPresenter_MembersInjector before
 * returning it. Construction must come first, since field injection needs an existing instance.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeImportPresenter_Factory implements Factory<BaikeImportPresenter> {
  /**
   * Providers are kept unread; creating the factory fetches no dependency.
   */
  private final Provider<BaikeImportContract.Model> modelProvider;

  private final Provider<BaikeImportContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeImportPresenter_Factory(
      Provider<BaikeImportContract.Model> modelProvider,
      Provider<BaikeImportContract.View> rootViewProvider,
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
   * Delegates to provideInstance, which always calls new, so every get yields a separate
   * presenter, and any reuse has to come from outside this class.
   */
  @Override
  public BaikeImportPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Static, so construction can run without a factory object. It makes six provider reads per
   * presenter: model and view for the constructor, then one for each injected field.
   */
  public static BaikeImportPresenter provideInstance(
      Provider<BaikeImportContract.Model> modelProvider,
      Provider<BaikeImportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    BaikeImportPresenter instance =
        new BaikeImportPresenter(modelProvider.get(), rootViewProvider.get());
    // The order is error handler, application, image loader, then app manager, and all four are
    // set before the instance leaves this method.
    BaikeImportPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeImportPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeImportPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeImportPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the six providers in a new factory and fetches none of them yet.
   */
  public static BaikeImportPresenter_Factory create(
      Provider<BaikeImportContract.Model> modelProvider,
      Provider<BaikeImportContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeImportPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from ready values with no field injection, so its four injected fields stay
   * null until something sets them.
   */
  public static BaikeImportPresenter newBaikeImportPresenter(
      BaikeImportContract.Model model, BaikeImportContract.View rootView) {
    return new BaikeImportPresenter(model, rootView);
  }
}
