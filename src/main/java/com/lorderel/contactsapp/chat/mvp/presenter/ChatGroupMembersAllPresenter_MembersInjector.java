/*
 * Assigns the four @Inject fields of a ChatGroupMembersAllPresenter. injectMembers pulls one value
 * from each stored provider and passes it to the matching static setter, always in the same order:
 * error handler, application, image loader, app manager. The static setters write the
 * package-private fields directly, so they must stay in the presenter's package. The factory calls
 * the same setters after it constructs the presenter.
 */
package com.lorderel.contactsapp.chat.mvp.presenter;

import android.app.Application;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import dagger.MembersInjector;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChatGroupMembersAllPresenter_MembersInjector implements MembersInjector<ChatGroupMembersAllPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public ChatGroupMembersAllPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers is called.
   */
  public static MembersInjector<ChatGroupMembersAllPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ChatGroupMembersAllPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ChatGroupMembersAllPresenter instance) {
    // Every run of injectMembers calls get() on each provider again, so injecting twice may
    // replace the fields with other instances.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Assigns directly without any check, so a null argument leaves the field null.
   */
  public static void injectMErrorHandler(ChatGroupMembersAllPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ChatGroupMembersAllPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ChatGroupMembersAllPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ChatGroupMembersAllPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
