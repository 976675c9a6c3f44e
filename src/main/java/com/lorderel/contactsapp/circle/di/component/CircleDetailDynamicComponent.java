/*
 * Dagger component, scoped to one fragment, that injects CircleDetailDynamicFragment using objects
 * from the shared AppComponent and the model binding in CircleDetailDynamicModule.
 */
package com.lorderel.contactsapp.circle.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.lorderel.contactsapp.circle.di.module.CircleDetailDynamicModule;
import com.lorderel.contactsapp.circle.mvp.contract.CircleDetailDynamicContract;
import com.lorderel.contactsapp.circle.mvp.ui.fragment.CircleDetailDynamicFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = CircleDetailDynamicModule.class)
public interface CircleDetailDynamicComponent {
    void inject(CircleDetailDynamicFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view comes from the caller as a bound instance; Dagger's build throws if it or the
         * app component is missing.
         */
        @BindsInstance
        Builder view(CircleDetailDynamicContract.View view);

        Builder appComponent(AppComponent appComponent);

        CircleDetailDynamicComponent build();
    }
}
