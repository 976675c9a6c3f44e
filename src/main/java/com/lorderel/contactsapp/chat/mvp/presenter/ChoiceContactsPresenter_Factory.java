/*
 * Builds ChoiceContactsPresenter instances for Dagger. get() goes through the static
 * provideInstance, which obtains the model and view from their providers for the constructor. It
 * then sets four fields through ChoiceContactsPresenter_MembersInjector's static setters. Each
 * get() creates a new presenter and calls every provider again, since nothing is cached. create
 * only wraps the providers. newChoiceContactsPresenter constructs a presenter without setting
 * those fields.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChoiceContactsPresenter_Factory implements Factory<ChoiceContactsPresenter> {
  /**
   * The first two providers are for constructor arguments; the other four are only for the fields
   * set after construction.
   */
  private final Provider<ChoiceContactsContract.Model> modelProvider;
  private final Provider<ChoiceContactsContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ChoiceContactsPresenter_Factory(Provider<ChoiceContactsContract.Model> modelProvider, Provider<ChoiceContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ChoiceContactsPresenter get() {
    // Shares the static construction path, so a change in provideInstance affects both get() and
    // static callers.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChoiceContactsPresenter provideInstance(Provider<ChoiceContactsContract.Model> modelProvider, Provider<ChoiceContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Construction comes before field injection. The injected fields are unset until the four
    // setter calls below have run.
    ChoiceContactsPresenter instance = new ChoiceContactsPresenter(modelProvider.get(), rootViewProvider.get());
    ChoiceContactsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChoiceContactsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChoiceContactsPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChoiceContactsPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Nothing is fetched here; the providers are first called on get().
   */
  public static ChoiceContactsPresenter_Factory create(Provider<ChoiceContactsContract.Model> modelProvider, Provider<ChoiceContactsContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ChoiceContactsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection, so the four injected fields stay unset unless the caller assigns them.
   */
  public static ChoiceContactsPresenter newChoiceContactsPresenter(ChoiceContactsContract.Model model, ChoiceContactsContract.View rootView) {
    return new ChoiceContactsPresenter(model, rootView);
  }
}
