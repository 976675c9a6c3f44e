/*
 * Dagger component scoped to a single activity that injects ChatGroupMembersActivity. It uses
 * ChatGroupMembersModule for the model and AppComponent for shared dependencies.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.ChatGroupMembersModule;
import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupMembersActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChatGroupMembersModule.class, dependencies = AppComponent.class)
public interface ChatGroupMembersComponent {
    void inject(ChatGroupMembersActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Supplies the ChatGroupMembersContract.View instance directly, so bindings needing the
         * view receive this object; both setters must be called before build().
         */
        @BindsInstance
        Builder view(ChatGroupMembersContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChatGroupMembersComponent build();
    }
}
