/*
 * Dagger component, scoped to one activity, that injects CircleSortActivity using objects from the
 * shared AppComponent and the model binding in CircleSortModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.circle.di.module.CircleSortModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSortContract;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSortActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CircleSortModule.class)
public interface CircleSortComponent {
    void inject(CircleSortActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleSortContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleSortComponent build();
    }
}
