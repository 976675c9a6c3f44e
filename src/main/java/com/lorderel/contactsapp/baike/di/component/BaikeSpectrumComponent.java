/*
 * Supplies the spectrum screen's dependencies in activity scope by joining BaikeSpectrumModule
 * with the bindings exported by AppComponent.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeSpectrumModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSpectrumContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeSpectrumActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeSpectrumModule.class, dependencies = AppComponent.class)
public interface BaikeSpectrumComponent {
    void inject(BaikeSpectrumActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view as BaikeSpectrumContract.View; build() throws IllegalStateException
         * unless both this and appComponent were called.
         */
        @BindsInstance
        Builder view(BaikeSpectrumContract.View view);

        Builder appComponent(AppComponent appComponent);

        BaikeSpectrumComponent build();
    }
}
