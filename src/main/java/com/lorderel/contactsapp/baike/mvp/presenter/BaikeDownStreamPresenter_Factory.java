/*
 * Builds BaikeDownStreamPresenter instances for Dagger from six stored providers. Each get creates
 * a presenter with the model-and-view constructor, then sets the error handler, application, image
 * loader and app manager through BaikeDownStreamPresenter_MembersInjector. Construction has to
 * precede field injection because the fields belong to the new instance.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeDownStreamContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeDownStreamPresenter_Factory implements Factory<BaikeDownStreamPresenter> {
  /**
   * No provider is called when the factory is built; each one is read only while a presenter is
   * being made.
   */
  private final Provider<BaikeDownStreamContract.Model> modelProvider;

  private final Provider<BaikeDownStreamContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeDownStreamPresenter_Factory(
      Provider<BaikeDownStreamContract.Model> modelProvider,
      Provider<BaikeDownStreamContract.View> rootViewProvider,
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
   * Each call goes through provideInstance, which uses new, so repeated calls never share a
   * presenter; any reuse has to come from outside this class.
   */
  @Override
  public BaikeDownStreamPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Static, so construction can run without a factory object. Every provider is read exactly once
   * per presenter, two for the constructor and four for the fields.
   */
  public static BaikeDownStreamPresenter provideInstance(
      Provider<BaikeDownStreamContract.Model> modelProvider,
      Provider<BaikeDownStreamContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    BaikeDownStreamPresenter instance =
        new BaikeDownStreamPresenter(modelProvider.get(), rootViewProvider.get());
    // Field writes follow construction and finish before the return, so the presenter is complete
    // when a caller first sees it.
    BaikeDownStreamPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeDownStreamPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeDownStreamPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeDownStreamPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers in a new factory; nothing is fetched and no presenter is built here.
   */
  public static BaikeDownStreamPresenter_Factory create(
      Provider<BaikeDownStreamContract.Model> modelProvider,
      Provider<BaikeDownStreamContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeDownStreamPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from ready values without field injection, so its four injected fields stay
   * null until set separately.
   */
  public static BaikeDownStreamPresenter newBaikeDownStreamPresenter(
      BaikeDownStreamContract.Model model, BaikeDownStreamContract.View rootView) {
    return new BaikeDownStreamPresenter(model, rootView);
  }
}
