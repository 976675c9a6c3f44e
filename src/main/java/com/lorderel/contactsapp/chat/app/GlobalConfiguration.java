/*
 * Framework configuration module. applyOptions sets the base URL, Glide image loading,
 * GlobalHttpHandlerImpl, ResponseErrorListenerImpl, and Gson, OkHttp and RxCache tweaks on the
 * GlobalConfigModule builder. The three inject methods each append one lifecycle callback to the
 * list they receive.
 */
package com.lorderel.contactsapp.chat.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final  class GlobalConfiguration implements ConfigModule {

    public GlobalConfiguration() {
    }

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // Framework HTTP logging is switched off at level NONE.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        //baseurl 设值
        builder.baseurl(com.lorderel.contactsapp.protocol.BackendUrl.of("https://contact-api.example"))
                //图片加载框架策略模式实现,可插拔替换任何图片加载框架
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorListenerImpl())
                //gson 设置
                .gsonConfiguration((context1, gsonBuilder) -> {
                    // serializeNulls writes null fields as JSON null instead of omitting them, and
                    // complex map keys are written as key/value arrays instead of through
                    // toString.
                    gsonBuilder.serializeNulls()
                    .enableComplexMapKeySerialization();
                })
                //retrofit 扩展配置
                .retrofitConfiguration((context2, retrofitBuilder) -> {
                })
                //okhttp 扩展配置
                .okhttpConfiguration((context3, okhttpBuilder) -> {
                    // Only the write timeout is set here, to 10 seconds; this client is separate
                    // from the one MBChatGroupRetrofitCLient builds with 40-second timeouts.
                    okhttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
                })
                //rxCache 扩展配置
                .rxCacheConfiguration((context4, rxCacheBuilder) -> {
                    // RxCache may serve expired cached data when the loader cannot provide fresh
                    // data. The lambda returns null instead of a built cache.
                    rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    /**
     * Each inject method appends to the list it is given instead of replacing it.
     */
    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // AppLifecycles 的所有方法都会在基类 Application 的对应的生命周期中被调用,所以在对应的方法的函数中可以初始化一些东西
        lifecycles.add(new AppLifecyclesImpl());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // ActivityLifecycleCallbacks 的所有方法都会在Activity（包含三方库)的对应的生命周期中被调用,所以在对应的方法的函数中可以初始化一些东西
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        //FragmentLifecycleCallbacks 的所有方法都会在Fragment（包含三方库)的对应的生命周期中被调用,所以在对应的方法的函数中可以初始化一些东西
        lifecycles.add(new FragmentLifecycleCallbacksImpl());

    }
}
