/*
 * Fills the four framework fields of a BusinessCardPresenter (error handler, Application, image
 * loader and app manager) from providers. A component builds one injector with create and then
 * calls injectMembers on each presenter. That method takes a value from each provider in a fixed
 * order and passes it to the matching static setter, which writes straight into the presenter's
 * field. The static setters can also be called on their own to set a single field without touching
 * the other three.
 */
package com.lorderel.contactsapp.module.business.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds one provider per field. The four are kept apart so that each field can come from a
 * differently scoped binding.
 */
public final class BusinessCardPresenter_MembersInjector implements MembersInjector<BusinessCardPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BusinessCardPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<BusinessCardPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BusinessCardPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  @Override
  public void injectMembers(BusinessCardPresenter instance) {
    // get() runs once per provider for every injection. Whether two presenters share an instance
    // therefore depends on the provider's scope, not on this class.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(
      BusinessCardPresenter instance, RxErrorHandler mErrorHandler) {
    // Assigns the field directly, with no null check. The field must be visible to this package
    // for this line to compile.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(BusinessCardPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(BusinessCardPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(BusinessCardPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
