/*
 * Supplies BlackListActivity's presenter through Dagger. Each injectMembers call takes one
 * instance from the provider and stores it through BaseActivity's own injector.
 */
package com.lorderel.contactsapp.module.mine.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.module.mine.mvp.presenter.BlackListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackListActivity_MembersInjector implements MembersInjector<BlackListActivity> {
  private final Provider<BlackListPresenter> mPresenterProvider;

  public BlackListActivity_MembersInjector(Provider<BlackListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Factory used by the component, equivalent to calling the constructor.
   */
  public static MembersInjector<BlackListActivity> create(
      Provider<BlackListPresenter> mPresenterProvider) {
    return new BlackListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BlackListActivity instance) {
    BaseActivity_MembersInjector.<BlackListPresenter>injectMPresenter(
        instance, mPresenterProvider.get());
  }
}
