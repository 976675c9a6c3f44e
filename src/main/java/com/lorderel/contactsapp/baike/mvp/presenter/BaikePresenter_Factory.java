/*
 * Builds BaikePresenter instances for dependency injection from six providers: two feed the
 * constructor and four fill fields afterwards through BaikePresenter_MembersInjector's static
 * setters. Each get() pulls a fresh value from every provider and returns a new presenter, and the
 * factory keeps no instance of its own.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaikePresenter_Factory implements Factory<BaikePresenter> {
  // Providers are stored, not resolved, so nothing is fetched until get() runs.
  private final Provider<BaikeContract.Model> modelProvider;

  private final Provider<BaikeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikePresenter_Factory(Provider<BaikeContract.Model> modelProvider,
      Provider<BaikeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public BaikePresenter get() {
    // Delegates to the static builder, so callers holding only providers use the same construction
    // path.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static BaikePresenter provideInstance(
      Provider<BaikeContract.Model> modelProvider, Provider<BaikeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first because it reads the view's activity; the fields are then set in
    // the order error handler, application, image loader, app manager, and since each setter is
    // independent that order has no effect.
    BaikePresenter result = new BaikePresenter(modelProvider.get(), rootViewProvider.get());
    BaikePresenter_MembersInjector.injectMErrorHandler(result, mErrorHandlerProvider.get());
    BaikePresenter_MembersInjector.injectMApplication(result, mApplicationProvider.get());
    BaikePresenter_MembersInjector.injectMImageLoader(result, mImageLoaderProvider.get());
    BaikePresenter_MembersInjector.injectMAppManager(result, mAppManagerProvider.get());
    return result;
  }

  // Static entry point returning a factory over the given providers; it wraps them without calling
  // any.
  public static BaikePresenter_Factory create(Provider<BaikeContract.Model> modelProvider,
      Provider<BaikeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new BaikePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Builds a presenter from plain values with no field injection, so the four injected fields stay
  // null until they are injected separately.
  public static BaikePresenter newBaikePresenter(BaikeContract.Model model,
      BaikeContract.View rootView) {
    return new BaikePresenter(model, rootView);
  }
}
