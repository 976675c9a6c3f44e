/*
 * Dagger component for the precursor screen, living in activity scope and drawing shared
 * dependencies from AppComponent alongside BaikePrecursorModule.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikePrecursorModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikePrecursorContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikePrecursorActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikePrecursorModule.class, dependencies = AppComponent.class)
public interface BaikePrecursorComponent {
    void inject(BaikePrecursorActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Set both view and appComponent before build(); a missing one makes the generated builder
         * throw IllegalStateException.
         */
        @BindsInstance
        Builder view(BaikePrecursorContract.View view);
        Builder appComponent(AppComponent appComponent);
        BaikePrecursorComponent build();
    }
}
