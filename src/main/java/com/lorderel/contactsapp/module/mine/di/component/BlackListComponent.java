/*
 * Declares the activity-scoped Dagger graph for the blacklist screen. It depends on the app-wide
 * AppComponent, takes the model binding from BlackListModule, and injects BlackListActivity.
 */
package com.lorderel.contactsapp.module.mine.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.module.mine.di.module.BlackListModule;
import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;
import com.lorderel.contactsapp.module.mine.mvp.ui.activity.BlackListActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BlackListModule.class,dependencies = AppComponent.class)
public interface BlackListComponent {

    void inject(BlackListActivity activity);

    /**
     * Both view and appComponent must be supplied before build(). The view is bound as an
     * instance, so the graph can provide BlackListContract.View.
     */
    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(BlackListContract.View view);

        Builder appComponent(AppComponent appComponent);

        BlackListComponent build();
    }

}
