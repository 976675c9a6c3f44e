/*
 * Dagger module for the Baike screen that binds its Model interface to BaikeModel and builds an
 * RxPermissions from the screen's View.
 */
package com.lorderel.contactsapp.baike.di.module;

import android.support.v4.app.FragmentActivity;

import com.jess.arms.di.scope.ActivityScope;
import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.lorderel.contactsapp.baike.mvp.model.BaikeModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class BaikeModule {

    @Binds
    abstract BaikeContract.Model bindBaikeModel(BaikeModel model);

    @ActivityScope
    @Provides
    static RxPermissions provideRxPermissions(BaikeContract.View view) {
        // The cast throws ClassCastException unless getActivity returns a FragmentActivity.
        return new RxPermissions((FragmentActivity) view.getActivity());
    }
}
