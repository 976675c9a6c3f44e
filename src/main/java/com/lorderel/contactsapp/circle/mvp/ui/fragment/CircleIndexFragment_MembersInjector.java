/*
 * Supplies a CircleIndexFragment with its presenter. Each injectMembers call takes one presenter
 * from the stored Provider and sets it through BaseFragment_MembersInjector.injectMPresenter.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleIndexPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class CircleIndexFragment_MembersInjector implements MembersInjector<CircleIndexFragment> {
  private final Provider<CircleIndexPresenter> mPresenterProvider;

  public CircleIndexFragment_MembersInjector(Provider<CircleIndexPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleIndexFragment> create(
      Provider<CircleIndexPresenter> mPresenterProvider) {
    return new CircleIndexFragment_MembersInjector(mPresenterProvider);
  }

  // Calls get() once per injection, so whether fragments share a presenter depends on the
  // provider.
  @Override
  public void injectMembers(CircleIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
