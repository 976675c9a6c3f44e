/*
 * Builds BaikeToxicityPresenter instances for Dagger from six providers. The model and view go
 * into the constructor, and the other four values are fetched afterwards and written into the
 * presenter's fields. get() delegates to provideInstance, so each call makes a new presenter with
 * fresh provider lookups. create is the static way to assemble the factory.
 * newBaikeToxicityPresenter builds a presenter from ready objects without any field injection.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeToxicityPresenter_Factory implements Factory<BaikeToxicityPresenter> {
  /**
   * The model and view providers feed the constructor; the remaining four feed field injection
   * after construction.
   */
  private final Provider<BaikeToxicityContract.Model> modelProvider;
  private final Provider<BaikeToxicityContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public BaikeToxicityPresenter_Factory(
      Provider<BaikeToxicityContract.Model> modelProvider,
      Provider<BaikeToxicityContract.View> rootViewProvider,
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
  public BaikeToxicityPresenter get() {
    // Nothing is cached here: each call returns a new presenter.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BaikeToxicityPresenter provideInstance(
      Provider<BaikeToxicityContract.Model> modelProvider,
      Provider<BaikeToxicityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first so the presenter exists before its fields are set. The four field
    // writes then go through the members injector's static setters, in the same order as the field
    // declarations.
    BaikeToxicityPresenter instance =
        new BaikeToxicityPresenter(modelProvider.get(), rootViewProvider.get());
    BaikeToxicityPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeToxicityPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeToxicityPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeToxicityPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  public static BaikeToxicityPresenter_Factory create(
      Provider<BaikeToxicityContract.Model> modelProvider,
      Provider<BaikeToxicityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeToxicityPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Only the constructor dependencies are supplied, so the four injected fields stay null until
   * something injects them separately.
   */
  public static BaikeToxicityPresenter newBaikeToxicityPresenter(
      BaikeToxicityContract.Model model, BaikeToxicityContract.View rootView) {
    return new BaikeToxicityPresenter(model, rootView);
  }
}
