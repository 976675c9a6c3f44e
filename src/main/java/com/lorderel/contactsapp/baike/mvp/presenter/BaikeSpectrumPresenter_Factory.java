/*
 * Builds BaikeSpectrumPresenter instances from six providers: two feed the constructor and four
 * fill the injected fields. get delegates to provideInstance, which asks the model and view
 * providers first and constructs the presenter. It then sets the error handler, application, image
 * loader and app manager, in that order, through BaikeSpectrumPresenter_MembersInjector's static
 * setters. Each get call asks every provider again and returns a new presenter; the factory keeps
 * only the providers.
 */
package com.lorderel.contactsapp.baike.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSpectrumContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaikeSpectrumPresenter_Factory implements Factory<BaikeSpectrumPresenter> {
  /**
   * Supplies the constructor's model argument; the next provider supplies its view argument.
   */
  private final Provider<BaikeSpectrumContract.Model> modelProvider;

  private final Provider<BaikeSpectrumContract.View> rootViewProvider;

  /**
   * This provider and the three below feed field injection rather than the constructor.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaikeSpectrumPresenter_Factory(
      Provider<BaikeSpectrumContract.Model> modelProvider,
      Provider<BaikeSpectrumContract.View> rootViewProvider,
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
   * Every call builds a new presenter; no instance is kept between calls.
   */
  @Override
  public BaikeSpectrumPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Being static, it works from the given providers alone. The constructor runs before any field
   * is set, so the four injected fields are null until the calls that follow.
   */
  public static BaikeSpectrumPresenter provideInstance(
      Provider<BaikeSpectrumContract.Model> modelProvider,
      Provider<BaikeSpectrumContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    BaikeSpectrumPresenter instance =
        new BaikeSpectrumPresenter(modelProvider.get(), rootViewProvider.get());
    BaikeSpectrumPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BaikeSpectrumPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BaikeSpectrumPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BaikeSpectrumPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get runs.
   */
  public static BaikeSpectrumPresenter_Factory create(
      Provider<BaikeSpectrumContract.Model> modelProvider,
      Provider<BaikeSpectrumContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BaikeSpectrumPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Runs just the constructor, so the four injected fields stay null unless something sets them
   * afterwards, such as the members injector.
   */
  public static BaikeSpectrumPresenter newBaikeSpectrumPresenter(
      BaikeSpectrumContract.Model model, BaikeSpectrumContract.View rootView) {
    return new BaikeSpectrumPresenter(model, rootView);
  }
}
