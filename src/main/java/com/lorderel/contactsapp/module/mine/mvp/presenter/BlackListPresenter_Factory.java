/*
 * Builds a BlackListPresenter from providers for its model, view and four injected fields. get and
 * provideInstance first call the constructor with the model and view, then set the error handler,
 * application, image loader and app manager through BlackListPresenter_MembersInjector, in that
 * order. Each call to get asks every provider again and returns a new presenter.
 * newBlackListPresenter only calls the constructor and does no field injection.
 */
package com.lorderel.contactsapp.module.mine.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BlackListPresenter_Factory implements Factory<BlackListPresenter> {
  private final Provider<BlackListContract.Model> modelProvider;

  private final Provider<BlackListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BlackListPresenter_Factory(
      Provider<BlackListContract.Model> modelProvider,
      Provider<BlackListContract.View> rootViewProvider,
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
  public BlackListPresenter get() {
    // The constructor runs before any field is injected, so it can use only the model and the
    // view.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BlackListPresenter provideInstance(
      Provider<BlackListContract.Model> modelProvider,
      Provider<BlackListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor already reads rootView.getActivity() to build the adapter, so the view
    // provider must give a view that can return its activity at this point.
    BlackListPresenter instance =
        new BlackListPresenter(modelProvider.get(), rootViewProvider.get());
    BlackListPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BlackListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BlackListPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BlackListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static BlackListPresenter_Factory create(
      Provider<BlackListContract.Model> modelProvider,
      Provider<BlackListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BlackListPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * The four injected fields stay null on a presenter made here unless injectMembers is called on
   * it afterwards.
   */
  public static BlackListPresenter newBlackListPresenter(BlackListContract.Model model, BlackListContract.View rootView) {
    return new BlackListPresenter(model, rootView);
  }
}
