/*
 * Holds the options the ConfigModules chose and turns them into the app-wide objects. Builder
 * collects base URL, image loader strategy, HTTP handler, error listener, log level and
 * configuration hooks, and build() copies them into final fields. Each provider method starts from
 * framework defaults and then, when a hook is set, hands the library's builder to it, so hooks can
 * add to or override those defaults. Gson and the interceptor feed the OkHttp client, the client
 * feeds Retrofit, and the repository manager gets Retrofit lazily.
 */
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The framework's global options, filled by the ConfigModules through {@link Builder}, and the
 * app-wide objects made from them (Gson, OkHttp client, Retrofit, repository, image loader).
 */
@Module
public class GlobalConfigModule {
    /**
     * In seconds, for both the connect and the read timeout; these are set before the OkHttp hook
     * runs, so the hook can replace them.
     */
    private static final int TIME_OUT = 10;

    private final HttpUrl mApiUrl;
    private final BaseImageLoaderStrategy mLoaderStrategy;
    private final GlobalHttpHandler mHandler;
    private final ResponseErrorListener mErrorListener;
    private final GsonConfiguration mGsonConfiguration;
    private final RetrofitConfiguration mRetrofitConfiguration;
    private final OkhttpConfiguration mOkhttpConfiguration;
    private final RxCacheConfiguration mRxCacheConfiguration;
    private final RequestInterceptor.Level mPrintHttpLogLevel;

    /**
     * The fields are final, so the options are fixed once build() returns and later builder
     * changes do not reach this module.
     */
    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mHandler = builder.handler;
        this.mErrorListener = builder.responseErrorListener;
        this.mGsonConfiguration = builder.gsonConfiguration;
        this.mRetrofitConfiguration = builder.retrofitConfiguration;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mRxCacheConfiguration = builder.rxCacheConfiguration;
        this.mPrintHttpLogLevel = builder.printHttpLogLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        // Rejects a null URL on first use, not at build time: either no module called baseurl, or
        // HttpUrl.parse returned null for a malformed string.
        return Preconditions.checkNotNull(mApiUrl, "Base URL required");
    }

    @Singleton
    @Provides
    public Gson provideGson(Application application) {
        // The hook gets the builder before create(), so type adapters it registers end up in the
        // one Gson shared by Retrofit and gson().
        GsonBuilder builder = new GsonBuilder();
        if (mGsonConfiguration != null) {
            mGsonConfiguration.configGson(application, builder);
        }
        return builder.create();
    }

    @Singleton
    @Provides
    public RequestInterceptor provideInterceptor() {
        // The handler and log level are passed as the modules left them, null included.
        return new RequestInterceptor(mHandler, mPrintHttpLogLevel);
    }

    @Singleton
    @Provides
    public OkHttpClient provideClient(Application application, RequestInterceptor intercept) {
        // Added as a network interceptor, so it runs for each request that goes out on the
        // network, not for responses served from cache.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(intercept);
        if (mOkhttpConfiguration != null) {
            mOkhttpConfiguration.configOkhttp(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public Retrofit provideRetrofit(Application application, OkHttpClient client, HttpUrl httpUrl, Gson gson) {
        // These factories go in before the hook runs; Retrofit tries factories in the order added,
        // and the Gson converter takes any type, so converters the hook adds come after it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (mRetrofitConfiguration != null) {
            mRetrofitConfiguration.configRetrofit(application, builder);
        }
        return builder.build();
    }

    @Singleton
    @Provides
    public IRepositoryManager provideRepositoryManager(Lazy<Retrofit> retrofit) {
        return new RepositoryManager(retrofit);
    }

    @Singleton
    @Provides
    public RxErrorHandler provideRxErrorHandler(Application application) {
        // The listener is null when no module set one.
        return RxErrorHandler.builder().with(application).responseErrorListener(mErrorListener).build();
    }

    @Singleton
    @Provides
    public ImageLoader provideImageLoader() {
        // Glide is the default strategy when no module chose one.
        return new ImageLoader(mLoaderStrategy == null ? new GlideImageLoaderStrategy() : mLoaderStrategy);
    }

    @Singleton
    @Provides
    public AppManager provideAppManager(Application application) {
        // A singleton, so the activity tracker and anything else that injects it see the same
        // activity list.
        return new AppManager(application);
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseImageLoaderStrategy loaderStrategy;
        private GlobalHttpHandler handler;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration;
        private RequestInterceptor.Level printHttpLogLevel;

        private Builder() {
        }

        /**
         * Null or blank input throws at once; a non-blank but malformed URL is stored as null and
         * only shows when the base URL is first provided.
         */
        public Builder baseurl(String baseUrl) {
            if (baseUrl == null || baseUrl.trim().isEmpty()) {
                throw new NullPointerException("BaseUrl can not be empty");
            }
            this.apiUrl = HttpUrl.parse(baseUrl);
            return this;
        }

        /**
         * Leaving this null keeps the Glide default.
         */
        public Builder imageLoaderStrategy(BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        /**
         * Left null when never called and passed unchanged to the interceptor.
         */
        public Builder printHttpLogLevel(RequestInterceptor.Level printHttpLogLevel) {
            this.printHttpLogLevel = printHttpLogLevel;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }

    /**
     * Like the other hooks, called at most once, when the object it configures is first built,
     * with the Application as the context.
     */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /**
         * Returns the RxCache to use, or null to have one built from the configured builder.
         */
        @Nullable
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
