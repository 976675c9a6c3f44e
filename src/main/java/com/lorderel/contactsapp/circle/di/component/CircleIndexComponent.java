/*
 * Dagger component, scoped to one fragment, that injects CircleIndexFragment using objects from
 * the shared AppComponent and the model binding in CircleIndexModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.lorderel.contactsapp.circle.di.module.CircleIndexModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleIndexContract;
import com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleIndexFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CircleIndexModule.class)
public interface CircleIndexComponent {
    void inject(CircleIndexFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleIndexContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleIndexComponent build();
    }
}
