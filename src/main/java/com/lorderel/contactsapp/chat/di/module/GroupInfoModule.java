/*
 * Dagger module binding GroupInfoContract.Model to GroupInfoModel, so injection of the interface
 * yields the model Dagger provides.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.GroupInfoContract;
import com.lorderel.contactsapp.chat.mvp.model.GroupInfoModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class GroupInfoModule {

    @Binds
    abstract GroupInfoContract.Model bindGroupInfoModel(GroupInfoModel model);
}
