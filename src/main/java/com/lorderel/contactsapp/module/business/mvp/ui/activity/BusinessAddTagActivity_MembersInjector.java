/*
 * Gives a BusinessAddTagActivity its presenter. injectMembers takes one instance from the provider
 * and stores it through BaseActivity's shared presenter setter. As a result, mPresenter is set by
 * the time the component's inject call in setupActivityComponent returns.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessAddTagPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessAddTagActivity_MembersInjector implements MembersInjector<BusinessAddTagActivity> {
  private final Provider<BusinessAddTagPresenter> mPresenterProvider;

  public BusinessAddTagActivity_MembersInjector(Provider<BusinessAddTagPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BusinessAddTagActivity> create(Provider<BusinessAddTagPresenter> mPresenterProvider) {
    return new BusinessAddTagActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BusinessAddTagActivity instance) {
    // Uses the base class setter because mPresenter is declared on BaseActivity, not on this
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
