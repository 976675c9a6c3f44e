/*
 * Dagger component, scoped to one activity, that injects CircleSearchActivity using objects from
 * the shared AppComponent and the model binding in CircleSearchModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.circle.di.module.CircleSearchModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleSearchContract;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleSearchActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CircleSearchModule.class)
public interface CircleSearchComponent {
    void inject(CircleSearchActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleSearchContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleSearchComponent build();
    }
}
