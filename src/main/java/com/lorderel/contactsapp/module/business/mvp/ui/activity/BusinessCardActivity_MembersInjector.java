/*
 * Gives a BusinessCardActivity its presenter. injectMembers takes one instance from the provider
 * and stores it through BaseActivity's shared presenter setter, the same path used for the other
 * activities in this module. The presenter's own framework fields are filled separately by its own
 * injector.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessCardActivity_MembersInjector implements MembersInjector<BusinessCardActivity> {
  private final Provider<BusinessCardPresenter> mPresenterProvider;

  public BusinessCardActivity_MembersInjector(Provider<BusinessCardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BusinessCardActivity> create(
      Provider<BusinessCardPresenter> mPresenterProvider) {
    return new BusinessCardActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BusinessCardActivity instance) {
    // Uses the base class setter because mPresenter is declared on BaseActivity, not on this
    // activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
