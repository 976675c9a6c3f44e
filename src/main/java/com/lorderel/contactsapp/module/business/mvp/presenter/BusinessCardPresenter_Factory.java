/*
 * Builds BusinessCardPresenter for Dagger from six providers. The model and view go to the
 * constructor, and the error handler, application, image loader and app manager are set afterwards
 * through BusinessCardPresenter_MembersInjector. Each get builds a new presenter from fresh
 * provider calls. newBusinessCardPresenter skips the field step entirely.
 */
package com.lorderel.contactsapp.module.business.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BusinessCardPresenter_Factory implements Factory<BusinessCardPresenter> {
    private final Provider<BusinessCardContract.Model> modelProvider;

    private final Provider<BusinessCardContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<AppManager> mAppManagerProvider;

    /**
     * Keeps the providers until a presenter is requested.
     */
    public BusinessCardPresenter_Factory(
            Provider<BusinessCardContract.Model> modelProvider,
            Provider<BusinessCardContract.View> rootViewProvider,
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
     * Passes the stored providers to provideInstance, producing a new presenter on every call.
     */
    @Override
    public BusinessCardPresenter get() {
        return provideInstance(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    /**
     * Construction happens before field injection, so mErrorHandler and the other three fields are
     * null while the constructor runs. The setters run in a fixed order: error handler,
     * application, image loader, app manager.
     */
    public static BusinessCardPresenter provideInstance(
            Provider<BusinessCardContract.Model> modelProvider,
            Provider<BusinessCardContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        BusinessCardPresenter instance =
                new BusinessCardPresenter(modelProvider.get(), rootViewProvider.get());
        BusinessCardPresenter_MembersInjector.injectMErrorHandler(
                instance, mErrorHandlerProvider.get());
        BusinessCardPresenter_MembersInjector.injectMApplication(
                instance, mApplicationProvider.get());
        BusinessCardPresenter_MembersInjector.injectMImageLoader(
                instance, mImageLoaderProvider.get());
        BusinessCardPresenter_MembersInjector.injectMAppManager(
                instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Static counterpart to the constructor; it adds nothing beyond wrapping the providers.
     */
    public static BusinessCardPresenter_Factory create(
            Provider<BusinessCardContract.Model> modelProvider,
            Provider<BusinessCardContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BusinessCardPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    /**
     * The returned presenter has its model and view set, while all four injected fields remain
     * null.
     */
    public static BusinessCardPresenter newBusinessCardPresenter(
            BusinessCardContract.Model model, BusinessCardContract.View rootView) {
        return new BusinessCardPresenter(model, rootView);
    }
}
