/*
 * Dagger component, scoped to one activity, that injects CircleDetailActivity using objects from
 * the shared AppComponent and the model binding in CircleDetailModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.circle.di.module.CircleDetailModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailContract;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CircleDetailModule.class)
public interface CircleDetailComponent {
    void inject(CircleDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleDetailComponent build();
    }
}
