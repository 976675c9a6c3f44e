/*
 * Dagger component for one activity scope that injects ChatGroupListActivity. It draws bindings
 * from ChatGroupListModule and from whatever AppComponent exposes.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.ChatGroupListModule;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChatGroupListModule.class, dependencies = AppComponent.class)
public interface ChatGroupListComponent {
    void inject(ChatGroupListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the given view as an instance, so any binding here that needs
         * ChatGroupListContract.View gets this object; build() fails unless both setters ran.
         */
        @BindsInstance
        Builder view(ChatGroupListContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChatGroupListComponent build();
    }
}
