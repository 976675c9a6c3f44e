/*
 * Dagger module that binds the ChatGroupMembersAllContract.Model interface to
 * ChatGroupMembersAllModel, so dependents ask for the contract and receive the concrete model.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupMembersAllContract;
import com.lorderel.contactsapp.chat.mvp.model.ChatGroupMembersAllModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChatGroupMembersAllModule {

    @Binds
    abstract ChatGroupMembersAllContract.Model bindChatGroupMembersAllModel(ChatGroupMembersAllModel model);
}
