/*
 * Sets a BaikePrecursorActivity's mPresenter from a Provider when Dagger injects it. The field is
 * declared in BaseActivity, so the write goes through BaseActivity_MembersInjector.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikePrecursorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikePrecursorActivity_MembersInjector implements MembersInjector<BaikePrecursorActivity> {
  private final Provider<BaikePrecursorPresenter> mPresenterProvider;

  public BaikePrecursorActivity_MembersInjector(Provider<BaikePrecursorPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaikePrecursorActivity> create(Provider<BaikePrecursorPresenter> mPresenterProvider) {
    return new BaikePrecursorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaikePrecursorActivity instance) {
    // The provider is asked on each injection, so each activity receives whatever instance the
    // provider hands out.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
