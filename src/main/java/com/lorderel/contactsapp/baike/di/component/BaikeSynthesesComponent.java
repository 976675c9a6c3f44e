/*
 * Dagger component for the syntheses screen. Its activity-scoped objects come from
 * BaikeSynthesesModule, and app-wide ones are taken from AppComponent.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeSynthesesModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeSynthesesContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeSynthesesActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeSynthesesModule.class, dependencies = AppComponent.class)
public interface BaikeSynthesesComponent {
    void inject(BaikeSynthesesActivity activity);
    @Component.Builder
    interface Builder {
        /**
         * Each builder call is required: leaving out view or appComponent makes build() throw
         * IllegalStateException.
         */
        @BindsInstance
        Builder view(BaikeSynthesesContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaikeSynthesesComponent build();
    }
}
