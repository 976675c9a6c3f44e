/*
 * Dagger module that aliases ChatGroupMembersContract.Model to ChatGroupMembersModel, so injection
 * of the interface yields the model Dagger provides.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersContract;
import com.lorderel.contactsapp.chat.mvp.model.ChatGroupMembersModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChatGroupMembersModule {

    @Binds
    abstract ChatGroupMembersContract.Model bindChatGroupMembersModel(ChatGroupMembersModel model);
}
