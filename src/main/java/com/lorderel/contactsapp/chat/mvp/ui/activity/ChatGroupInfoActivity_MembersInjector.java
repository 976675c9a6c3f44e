/*
 * Injects the activity's presenter. It holds a Provider of GroupInfoPresenter, and on each
 * injectMembers call it takes a presenter from the provider and hands it to the base activity's
 * injector to set. create is a static factory that does the same thing as the constructor.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.chat.mvp.presenter.GroupInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatGroupInfoActivity_MembersInjector implements MembersInjector<ChatGroupInfoActivity> {
  private final Provider<GroupInfoPresenter> mPresenterProvider;

  public ChatGroupInfoActivity_MembersInjector(Provider<GroupInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatGroupInfoActivity> create(
      Provider<GroupInfoPresenter> mPresenterProvider) {
    return new ChatGroupInfoActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(ChatGroupInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
