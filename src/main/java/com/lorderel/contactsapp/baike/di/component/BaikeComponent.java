/*
 * Dagger component for the main encyclopedia screen, scoped to the activity. It combines
 * BaikeModule with bindings exported by AppComponent.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeModule.class, dependencies = AppComponent.class)
public interface BaikeComponent {
    void inject(BaikeActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here is bound as an instance, so the module can inject it wherever a
         * BaikeContract.View is needed.
         */
        @BindsInstance
        Builder view(BaikeContract.View view);

        Builder appComponent(AppComponent appComponent);

        BaikeComponent build();
    }
}
