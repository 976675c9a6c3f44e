/*
 * Builds BusinessAddTagPresenter for Dagger. It holds one Provider per dependency, constructs the
 * presenter from a model and a view, then sets its four injected fields through
 * BusinessAddTagPresenter_MembersInjector. Every call to get asks each provider again, so whether
 * values are shared between presenters depends on the providers. The static helpers let a caller
 * create the factory or a bare presenter that skips field injection.
 */
package com.lorderel.contactsapp.module.business.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BusinessAddTagPresenter_Factory implements Factory<BusinessAddTagPresenter> {
    /**
     * The model and view providers feed the constructor; the other four providers feed the
     * injected fields.
     */
    private final Provider<BusinessAddTagContract.Model> modelProvider;

    private final Provider<BusinessAddTagContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<AppManager> mAppManagerProvider;

    /**
     * Only stores the providers; no dependency is requested until get runs.
     */
    public BusinessAddTagPresenter_Factory(
            Provider<BusinessAddTagContract.Model> modelProvider,
            Provider<BusinessAddTagContract.View> rootViewProvider,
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
     * Delegates to provideInstance with the stored providers, so each call builds a new presenter.
     */
    @Override
    public BusinessAddTagPresenter get() {
        return provideInstance(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    /**
     * The constructor runs first with the model and view, then the fields are set in the order
     * error handler, application, image loader, app manager. This means those fields are still
     * null inside the constructor and become usable only after this method returns.
     */
    public static BusinessAddTagPresenter provideInstance(
            Provider<BusinessAddTagContract.Model> modelProvider,
            Provider<BusinessAddTagContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        BusinessAddTagPresenter instance =
                new BusinessAddTagPresenter(modelProvider.get(), rootViewProvider.get());
        BusinessAddTagPresenter_MembersInjector.injectMErrorHandler(
                instance, mErrorHandlerProvider.get());
        BusinessAddTagPresenter_MembersInjector.injectMApplication(
                instance, mApplicationProvider.get());
        BusinessAddTagPresenter_MembersInjector.injectMImageLoader(
                instance, mImageLoaderProvider.get());
        BusinessAddTagPresenter_MembersInjector.injectMAppManager(
                instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that wraps the six providers in a new factory, with no other work.
     */
    public static BusinessAddTagPresenter_Factory create(
            Provider<BusinessAddTagContract.Model> modelProvider,
            Provider<BusinessAddTagContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new BusinessAddTagPresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    /**
     * Returns a presenter whose four injected fields stay null, since no members injector runs
     * here.
     */
    public static BusinessAddTagPresenter newBusinessAddTagPresenter(
            BusinessAddTagContract.Model model, BusinessAddTagContract.View rootView) {
        return new BusinessAddTagPresenter(model, rootView);
    }
}
