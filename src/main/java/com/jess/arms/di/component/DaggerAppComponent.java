/*
 * Implements AppComponent by wiring GlobalConfigModule's provider methods into caching providers.
 * builder() collects the Application and the module, build() checks both were set, and initialize
 * makes one provider per binding whose lambda pulls its inputs from the other providers. Each
 * accessor returns its provider's object, and nothing is built until first asked for, so a missing
 * base URL only shows when Retrofit is first built, not when the repository manager is.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once, in initialize.
   */
  private Provider<Application> applicationProvider;

  private Provider<AppManager> provideAppManagerProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<RequestInterceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IRepositoryManager> provideRepositoryManagerProvider;

  private Provider<RxErrorHandler> provideRxErrorHandlerProvider;

  private Provider<ImageLoader> provideImageLoaderProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every binding is a singleton: each provider builds its object on first use and keeps it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final GlobalConfigModule module = builder.globalConfigModule;
    // The application is a fixed instance, so it is wrapped without caching.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The lambdas read the other provider fields when called, not when made, so the order of these
    // assignments is free as long as all finish before the first get.
    this.provideAppManagerProvider =
        DoubleCheck.provider(() -> module.provideAppManager(applicationProvider.get()));
    this.provideBaseUrlProvider = DoubleCheck.provider(() -> module.provideBaseUrl());
    this.provideGsonProvider =
        DoubleCheck.provider(() -> module.provideGson(applicationProvider.get()));
    this.provideInterceptorProvider = DoubleCheck.provider(() -> module.provideInterceptor());
    // The client and Retrofit draw on the same interceptor and Gson singletons, so the Gson that
    // modules configure is the one both Retrofit and gson() return.
    this.provideClientProvider =
        DoubleCheck.provider(
            () -> module.provideClient(applicationProvider.get(), provideInterceptorProvider.get()));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            () ->
                module.provideRetrofit(
                    applicationProvider.get(),
                    provideClientProvider.get(),
                    provideBaseUrlProvider.get(),
                    provideGsonProvider.get()));
    this.provideRepositoryManagerProvider =
        DoubleCheck.provider(
            () -> module.provideRepositoryManager(DoubleCheck.lazy(provideRetrofitProvider)));
    this.provideRxErrorHandlerProvider =
        DoubleCheck.provider(() -> module.provideRxErrorHandler(applicationProvider.get()));
    this.provideImageLoaderProvider = DoubleCheck.provider(() -> module.provideImageLoader());
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public AppManager appManager() {
    return provideAppManagerProvider.get();
  }

  @Override
  public IRepositoryManager repositoryManager() {
    return provideRepositoryManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return provideRxErrorHandlerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return provideImageLoaderProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private GlobalConfigModule globalConfigModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Both inputs are required; the setters already refuse null, so these checks catch a setter
      // that was never called.
      if (globalConfigModule == null) {
        throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
      // Null is rejected here, at the setter, rather than in build().
      this.globalConfigModule = Preconditions.checkNotNull(globalConfigModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
