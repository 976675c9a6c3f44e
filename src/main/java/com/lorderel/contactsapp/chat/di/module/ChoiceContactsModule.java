/*
 * Dagger module that maps ChoiceContactsContract.Model to ChoiceContactsModel, so callers
 * depending on the contract receive the concrete model.
 */
package com.lorderel.contactsapp.chat.di.module;

import com.lorderel.contactsapp.chat.mvp.contract.ChoiceContactsContract;
import com.lorderel.contactsapp.chat.mvp.model.ChoiceContactsModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChoiceContactsModule {

    @Binds
    abstract ChoiceContactsContract.Model bindChoiceContactsModel(ChoiceContactsModel model);
}
