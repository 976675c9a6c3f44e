/*
 * Builds BaikeAnalysisPresenter instances for Dagger. It stores one Provider per dependency and,
 * on each get, creates a presenter with the model-and-view constructor. It then writes the four
 * field dependencies through BaikeAnalysisPresenter_MembersInjector. The constructor arguments are
 * needed before the presenter exists and the fields can only be set afterwards, so construction
 * always comes first and field injection second.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeAnalysisContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeAnalysisPresenter_Factory implements Factory<BaikeAnalysisPresenter> {
  /**
   * Providers are stored unread, so creating the factory builds no model, view or other
   * dependency; each value is fetched only when a presenter is made.
   */
  private final Provider<BaikeAnalysisContract.Model> modelProvider;

  private final Provider<BaikeAnalysisContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeAnalysisPresenter_Factory(
      Provider<BaikeAnalysisContract.Model> modelProvider,
      Provider<BaikeAnalysisContract.View> rootViewProvider,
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
   * Delegates to provideInstance with the stored providers. Because that method calls new, every
   * get returns a fresh presenter, and any reuse has to come from outside this class.
   */
  @Override
  public BaikeAnalysisPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Static, so the same construction can run without a factory object. Each provider's get is
   * called once per presenter, six calls in all.
   */
  public static BaikeAnalysisPresenter provideInstance(
      Provider<BaikeAnalysisContract.Model> modelProvider,
      Provider<BaikeAnalysisContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    BaikeAnalysisPresenter instance =
        new BaikeAnalysisPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are written in the order error handler, application, image loader, app manager.
    // Each write is a separate assignment, and all four are done before the instance is returned.
    BaikeAnalysisPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeAnalysisPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeAnalysisPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeAnalysisPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static creation point that only wraps the six providers; none of them is called until get
   * runs.
   */
  public static BaikeAnalysisPresenter_Factory create(
      Provider<BaikeAnalysisContract.Model> modelProvider,
      Provider<BaikeAnalysisContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeAnalysisPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from ready values without field injection, so its four injected fields stay
   * null until something sets them.
   */
  public static BaikeAnalysisPresenter newBaikeAnalysisPresenter(
      BaikeAnalysisContract.Model model, BaikeAnalysisContract.View rootView) {
    return new BaikeAnalysisPresenter(model, rootView);
  }
}
