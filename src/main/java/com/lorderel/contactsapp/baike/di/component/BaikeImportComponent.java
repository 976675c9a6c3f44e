/*
 * Dagger component that wires the import screen: activity-scoped objects come from
 * BaikeImportModule, shared ones from AppComponent.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeImportModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeImportContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeImportActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeImportModule.class, dependencies = AppComponent.class)
public interface BaikeImportComponent {
    void inject(BaikeImportActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view passed in becomes a binding for BaikeImportContract.View; build() fails with
         * IllegalStateException if it or appComponent was never set.
         */
        @BindsInstance
        Builder view(BaikeImportContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaikeImportComponent build();
    }
}
