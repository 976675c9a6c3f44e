/*
 * Builds ChoiceCirclePresenter instances for Dagger. get takes a model and a view from their
 * providers, calls the constructor, then sets the four injected fields through the static setters
 * of ChoiceCirclePresenter_MembersInjector. The providers are stored once and read again on every
 * get, so each call builds a new presenter and queries every provider afresh.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChoiceCirclePresenter_Factory implements Factory<ChoiceCirclePresenter> {
  /**
   * Providers are kept instead of resolved values, so every get can obtain current objects.
   */
  private final Provider<ChoiceCircleContract.Model> modelProvider;

  private final Provider<ChoiceCircleContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ChoiceCirclePresenter_Factory(
      Provider<ChoiceCircleContract.Model> modelProvider,
      Provider<ChoiceCircleContract.View> rootViewProvider,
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
   * Delegates to provideInstance, so instance-based and static callers share one construction
   * sequence.
   */
  @Override
  public ChoiceCirclePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructor injection comes first because the fields can only be set on an existing instance.
   * The fields are then set in a fixed order: error handler, application, image loader, app
   * manager. Each value comes from its own provider's get.
   */
  public static ChoiceCirclePresenter provideInstance(
      Provider<ChoiceCircleContract.Model> modelProvider,
      Provider<ChoiceCircleContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    ChoiceCirclePresenter instance =
        new ChoiceCirclePresenter(modelProvider.get(), rootViewProvider.get());
    ChoiceCirclePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    ChoiceCirclePresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    ChoiceCirclePresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    ChoiceCirclePresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers. Nothing is resolved until get is called.
   */
  public static ChoiceCirclePresenter_Factory create(
      Provider<ChoiceCircleContract.Model> modelProvider,
      Provider<ChoiceCircleContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ChoiceCirclePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructs the presenter with model and view only and skips field injection. The four injected
   * fields stay null until a members injector fills them.
   */
  public static ChoiceCirclePresenter newChoiceCirclePresenter(
      ChoiceCircleContract.Model model, ChoiceCircleContract.View rootView) {
    return new ChoiceCirclePresenter(model, rootView);
  }
}
