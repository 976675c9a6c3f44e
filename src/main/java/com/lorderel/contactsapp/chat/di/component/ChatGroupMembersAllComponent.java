/*
 * Dagger component, scoped per activity, that injects ChatGroupMembersAllActivity. Its graph
 * combines ChatGroupMembersAllModule with the bindings that AppComponent exposes.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.ChatGroupMembersAllModule;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupMembersAllActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChatGroupMembersAllModule.class, dependencies = AppComponent.class)
public interface ChatGroupMembersAllComponent {
    void inject(ChatGroupMembersAllActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view handed to the builder becomes the only ChatGroupMembersAllContract.View in this
         * graph; build() fails if it or the AppComponent was not supplied.
         */
        @BindsInstance
        Builder view(ChatGroupMembersAllContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChatGroupMembersAllComponent build();
    }
}
