/*
 * Dagger component with activity scope that fills ChoiceContactsActivity's injected fields. It
 * uses ChoiceContactsModule together with AppComponent's exposed bindings.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.ChoiceContactsModule;
import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChoiceContactsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChoiceContactsModule.class, dependencies = AppComponent.class)
public interface ChoiceContactsComponent {
    void inject(ChoiceContactsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Puts the caller's ChoiceContactsContract.View into the graph as-is; build() fails if
         * either this or appComponent is left unset.
         */
        @BindsInstance
        Builder view(ChoiceContactsContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChoiceContactsComponent build();
    }
}
