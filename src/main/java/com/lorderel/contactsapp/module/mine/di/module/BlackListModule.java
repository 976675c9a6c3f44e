/*
 * Binds BlackListContract.Model to BlackListModel, so anything that asks for the model interface
 * receives a BlackListModel built through its @Inject constructor.
 */
package com.lorderel.contactsapp.module.mine.di.module;

import com.lorderel.contactsapp.module.mine.mvp.contract.BlackListContract;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class BlackListModule {

    @Binds
    abstract BlackListContract.Model bindBlackListModel(BlackListModel model);
}
