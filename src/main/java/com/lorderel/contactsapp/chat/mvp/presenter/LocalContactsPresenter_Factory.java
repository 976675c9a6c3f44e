/*
 * Builds LocalContactsPresenter instances from six providers: two feed the constructor and four
 * fill the injected fields. get() hands back a new presenter on each call through provideInstance.
 * provideInstance constructs the object first and then sets its fields with
 * LocalContactsPresenter_MembersInjector's static methods, so the fields are filled before the
 * presenter is returned. newLocalContactsPresenter only constructs and leaves those fields null.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LocalContactsPresenter_Factory implements Factory<LocalContactsPresenter> {
  private final Provider<LocalContactsContract.Model> modelProvider;
  private final Provider<LocalContactsContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public LocalContactsPresenter_Factory(Provider<LocalContactsContract.Model> modelProvider, Provider<LocalContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public LocalContactsPresenter get() {
    // No instance is cached here; each call asks every provider again and builds a new presenter.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static LocalContactsPresenter provideInstance(Provider<LocalContactsContract.Model> modelProvider, Provider<LocalContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The model and view are fetched first because the constructor needs them; the injected fields
    // can only be written once the object exists.
    LocalContactsPresenter instance = new LocalContactsPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order as the injector's injectMembers: error handler,
    // application, image loader, app manager.
    LocalContactsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LocalContactsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LocalContactsPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    LocalContactsPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling any of them; nothing is built until get().
   */
  public static LocalContactsPresenter_Factory create(Provider<LocalContactsContract.Model> modelProvider, Provider<LocalContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new LocalContactsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * A caller using this must set mErrorHandler, mApplication, mImageLoader and mAppManager itself,
   * for example through the injector's static methods; otherwise they stay null.
   */
  public static LocalContactsPresenter newLocalContactsPresenter(LocalContactsContract.Model model, LocalContactsContract.View rootView) {
    return new LocalContactsPresenter(model, rootView);
  }
}
