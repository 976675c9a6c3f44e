/*
 * Injects a BaikePresenter from its provider into BaikeActivity's presenter field. The write is
 * delegated to the base activity's injector, since that field belongs to BaseActivity.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeActivity_MembersInjector implements MembersInjector<BaikeActivity> {
  private final Provider<BaikePresenter> mPresenterProvider;

  public BaikeActivity_MembersInjector(Provider<BaikePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaikeActivity> create(
      Provider<BaikePresenter> mPresenterProvider) {
    return new BaikeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaikeActivity instance) {
    // The provider is asked once per injection, and its result becomes the activity's mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
