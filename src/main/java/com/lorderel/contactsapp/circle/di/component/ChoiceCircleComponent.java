/*
 * Dagger component, scoped to one activity, that injects ChoiceCircleActivity using objects from
 * the shared AppComponent and the model binding in ChoiceCircleModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.circle.di.module.ChoiceCircleModule;
import com.lorderel.contactsapp.circle.mvp.contract.ChoiceCircleContract;
import com.lorderel.contactsapp.circle.mvp.ui.activity.ChoiceCircleActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChoiceCircleModule.class)
public interface ChoiceCircleComponent {
    void inject(ChoiceCircleActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(ChoiceCircleContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChoiceCircleComponent build();
    }
}
