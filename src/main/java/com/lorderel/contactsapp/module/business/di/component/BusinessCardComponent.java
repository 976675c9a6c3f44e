/*
 * Dagger component for the business card screen. Its builder takes the card view and the app-wide
 * component, and inject fills BusinessCardActivity's fields from BusinessCardModule's bindings
 * plus what AppComponent exposes.
 */
package com.lorderel.contactsapp.module.business.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.module.business.di.module.BusinessCardModule;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessCardContract;
import com.lorderel.contactsapp.module.business.mvp.ui.activity.BusinessCardActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BusinessCardModule.class, dependencies = AppComponent.class)
public interface BusinessCardComponent {
    void inject(BusinessCardActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(BusinessCardContract.View view);

        Builder appComponent(AppComponent appComponent);

        BusinessCardComponent build();
    }
}
