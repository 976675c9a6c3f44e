/*
 * Creates a CircleSearchPresenter on each call to get. It first builds the presenter from the
 * model and view providers, then assigns the remaining four dependencies through the static
 * setters of CircleSearchPresenter_MembersInjector. The six providers are stored once in the
 * constructor and read again on every call. No instance is kept, so two calls yield two separate
 * presenters.
 */
package com.lorderel.contactsapp.circle.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CircleSearchPresenter_Factory implements Factory<CircleSearchPresenter> {
  private final Provider<CircleSearchContract.Model> modelProvider;

  private final Provider<CircleSearchContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CircleSearchPresenter_Factory(
      Provider<CircleSearchContract.Model> modelProvider,
      Provider<CircleSearchContract.View> rootViewProvider,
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
  public CircleSearchPresenter get() {
    // get holds no state of its own; it just forwards the stored providers to the static builder.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static CircleSearchPresenter provideInstance(
      Provider<CircleSearchContract.Model> modelProvider,
      Provider<CircleSearchContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The presenter must exist before its fields can be assigned, so the model and view are
    // resolved first. The other four providers are resolved afterwards.
    CircleSearchPresenter instance =
        new CircleSearchPresenter(modelProvider.get(), rootViewProvider.get());
    // These fields are assigned only after the constructor has returned, so code inside the
    // presenter's constructor runs before they are set.
    CircleSearchPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CircleSearchPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CircleSearchPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CircleSearchPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is resolved until get is called.
   */
  public static CircleSearchPresenter_Factory create(
      Provider<CircleSearchContract.Model> modelProvider,
      Provider<CircleSearchContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CircleSearchPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips field injection, so the error handler, application, image loader and app manager are
   * left unassigned on the returned presenter.
   */
  public static CircleSearchPresenter newCircleSearchPresenter(
      CircleSearchContract.Model model, CircleSearchContract.View rootView) {
    return new CircleSearchPresenter(model, rootView);
  }
}
