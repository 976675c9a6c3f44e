/*
 * Dagger component scoped to one activity that injects LocalContactsActivity. Its bindings come
 * from LocalContactsModule and from AppComponent.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.LocalContactsModule;
import com.lorderel.contactsapp.chat.mvp.contract.LocalContactsContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.LocalContactsActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LocalContactsModule.class, dependencies = AppComponent.class)
public interface LocalContactsComponent {
    void inject(LocalContactsActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given LocalContactsContract.View instance into the graph; build() fails unless
         * it and the AppComponent were both provided.
         */
        @BindsInstance
        Builder view(LocalContactsContract.View view);

        Builder appComponent(AppComponent appComponent);

        LocalContactsComponent build();
    }
}
