/*
 * Builds the toxicity screen's graph in activity scope, using BaikeToxicityModule together with
 * bindings from AppComponent.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeToxicityModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeToxicityContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeToxicityActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeToxicityModule.class, dependencies = AppComponent.class)
public interface BaikeToxicityComponent {
    void inject(BaikeToxicityActivity activity);
    @Component.Builder
    interface Builder {
        /**
         * The view becomes the BaikeToxicityContract.View binding; build() throws
         * IllegalStateException if it or appComponent was never set.
         */
        @BindsInstance
        Builder view(BaikeToxicityContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaikeToxicityComponent build();
    }
}
