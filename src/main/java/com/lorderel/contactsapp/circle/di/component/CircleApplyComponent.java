/*
 * Dagger component, scoped to one activity, that injects CircleApplyActivity using objects from
 * the shared AppComponent and the model binding in CircleApplyModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.circle.di.module.CircleApplyModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleApplyContract;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleApplyActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CircleApplyModule.class)
public interface CircleApplyComponent {
    void inject(CircleApplyActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleApplyContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleApplyComponent build();
    }
}
