/*
 * Dagger component for the add-tag screen. Its builder takes the screen's view and the app-wide
 * component, and inject then fills the activity's fields from BusinessAddTagModule's bindings and
 * whatever AppComponent exposes.
 */
package com.lorderel.contactsapp.module.business.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.module.business.di.module.BusinessAddTagModule;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessAddTagActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Activity scope makes a scoped binding such as BusinessAddTagModel a single instance within each
 * built component.
 */
@ActivityScope
@Component(modules = BusinessAddTagModule.class, dependencies = AppComponent.class)
public interface BusinessAddTagComponent {
    void inject(BusinessAddTagActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(BusinessAddTagContract.View view);

        Builder appComponent(AppComponent appComponent);

        BusinessAddTagComponent build();
    }
}
