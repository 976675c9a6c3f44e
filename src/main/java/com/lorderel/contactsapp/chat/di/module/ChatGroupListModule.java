/*
 * Dagger module that maps ChatGroupListContract.Model to ChatGroupListModel, so requests for the
 * contract interface get whatever Dagger provides for the concrete model.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.ChatGroupListContract;
import com.lorderel.contactsapp.chat.mvp.model.ChatGroupListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChatGroupListModule {

    @Binds
    abstract ChatGroupListContract.Model bindChatGroupListModel(ChatGroupListModel model);
}
