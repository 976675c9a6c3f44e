/*
 * Builds the downstream screen's object graph in activity scope. BaikeDownStreamModule provides
 * the screen's own objects, and AppComponent supplies shared app-wide ones.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeDownStreamModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeDownStreamContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeDownStreamActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeDownStreamModule.class, dependencies = AppComponent.class)
public interface BaikeDownStreamComponent {
    void inject(BaikeDownStreamActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The bound view and the app component are both required; calling build() without either
         * throws IllegalStateException.
         */
        @BindsInstance
        Builder view(BaikeDownStreamContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaikeDownStreamComponent build();
    }
}
