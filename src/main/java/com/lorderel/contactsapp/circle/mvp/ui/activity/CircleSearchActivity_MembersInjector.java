/*
 * Supplies CircleSearchActivity with its presenter. injectMembers takes a presenter from the
 * provider on every call and stores it through BaseActivity_MembersInjector.injectMPresenter.
 * create is a static factory that is equivalent to calling the constructor.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSearchActivity_MembersInjector implements MembersInjector<CircleSearchActivity> {
  /**
   * Queried once per injectMembers call. Whether each call yields a new presenter depends on this
   * provider.
   */
  private final Provider<CircleSearchPresenter> mPresenterProvider;

  public CircleSearchActivity_MembersInjector(Provider<CircleSearchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleSearchActivity> create(
      Provider<CircleSearchPresenter> mPresenterProvider) {
    return new CircleSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleSearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
