/*
 * Dagger component, activity-scoped, injecting ChatGroupInfoActivity from GroupInfoModule and from
 * the dependencies AppComponent exposes.
 */
package com.lorderel.contactsapp.chat.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.chat.di.module.GroupInfoModule;
import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import com.lorderel.contactsapp.chat.mvp.ui.activity.ChatGroupInfoActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = GroupInfoModule.class, dependencies = AppComponent.class)
public interface GroupInfoComponent {
    void inject(ChatGroupInfoActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The supplied GroupInfoContract.View is bound as an instance for anything in this graph
         * that needs it; build() requires both setters to have run.
         */
        @BindsInstance
        Builder view(GroupInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        GroupInfoComponent build();
    }
}
