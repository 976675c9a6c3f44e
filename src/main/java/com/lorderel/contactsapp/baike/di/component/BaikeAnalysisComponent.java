/*
 * Dagger component that supplies the analysis screen's dependencies in activity scope, taking
 * app-wide bindings from AppComponent and the screen's view from its builder.
 */
package com.lorderel.contactsapp.baike.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.di.module.BaikeAnalysisModule;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeAnalysisContract;
import com.lorderel.contactsapp.baike.mvp.ui.activity.BaikeAnalysisActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = BaikeAnalysisModule.class, dependencies = AppComponent.class)
public interface BaikeAnalysisComponent {
    void inject(BaikeAnalysisActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Both view and appComponent must be set before build(), or the generated builder throws
         * IllegalStateException.
         */
        @BindsInstance
        Builder view(BaikeAnalysisContract.View view);

        Builder appComponent(AppComponent appComponent);

        BaikeAnalysisComponent build();
    }
}
