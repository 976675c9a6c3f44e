/*
 * Sets a BaikeSpectrumActivity's mPresenter from a Provider when Dagger injects it. The field is
 * declared in BaseActivity, so the write goes through BaseActivity_MembersInjector.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.baike.mvp.presenter.BaikeSpectrumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaikeSpectrumActivity_MembersInjector implements MembersInjector<BaikeSpectrumActivity> {
  private final Provider<BaikeSpectrumPresenter> mPresenterProvider;

  public BaikeSpectrumActivity_MembersInjector(
      Provider<BaikeSpectrumPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaikeSpectrumActivity> create(
      Provider<BaikeSpectrumPresenter> mPresenterProvider) {
    return new BaikeSpectrumActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaikeSpectrumActivity instance) {
    // The provider is asked on each injection, so the scoping of what it returns decides whether
    // activities share a presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
