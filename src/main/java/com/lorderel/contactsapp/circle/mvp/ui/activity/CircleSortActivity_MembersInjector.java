/*
 * Hands the activity its presenter: create wraps a Provider, and each injectMembers call takes one
 * presenter from it and passes it to the base activity's injector, which sets mPresenter.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleSortPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSortActivity_MembersInjector implements MembersInjector<CircleSortActivity> {
  private final Provider<CircleSortPresenter> mPresenterProvider;

  public CircleSortActivity_MembersInjector(Provider<CircleSortPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleSortActivity> create(
      Provider<CircleSortPresenter> mPresenterProvider) {
    return new CircleSortActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleSortActivity instance) {
    // Whether get returns a new or a shared presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
