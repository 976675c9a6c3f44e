/*
 * Writes Gson and Application into a constructed GroupInfoModel's fields; injectMembers draws one
 * value from each provider, Gson before Application, and passes them to the static setters that
 * GroupInfoModel_Factory also calls after construction.
 */
package com.lorderel.contactsapp.chat.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupInfoModel_MembersInjector implements MembersInjector<GroupInfoModel> {
    private final Provider<Gson> mGsonProvider;
    private final Provider<Application> mApplicationProvider;

    public GroupInfoModel_MembersInjector(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mApplicationProvider = mApplicationProvider;
    }

    public static MembersInjector<GroupInfoModel> create(
            Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
        return new GroupInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
    }

    @Override
    public void injectMembers(GroupInfoModel instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Assigns the value with no null check, so whatever the caller passes, null included, replaces
     * the current field.
     */
    public static void injectMGson(GroupInfoModel instance, Gson mGson) {
        instance.mGson = mGson;
    }

    /**
     * Same direct assignment; GroupInfoModel.onDestroy later sets this field back to null.
     */
    public static void injectMApplication(GroupInfoModel instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
