/*
 * Dagger members injector for CircleDetailDynamicFragment: it keeps the presenter provider and, on
 * injection, sets the fragment's presenter field through the base fragment's injector.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.lorderel.contactsapp.circle.mvp.presenter.CircleDetailDynamicPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDetailDynamicFragment_MembersInjector
    implements MembersInjector<CircleDetailDynamicFragment> {
  private final Provider<CircleDetailDynamicPresenter> mPresenterProvider;

  public CircleDetailDynamicFragment_MembersInjector(
      Provider<CircleDetailDynamicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CircleDetailDynamicFragment> create(
      Provider<CircleDetailDynamicPresenter> mPresenterProvider) {
    return new CircleDetailDynamicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CircleDetailDynamicFragment instance) {
    // Calls provider.get() on each injection; whether that yields a fresh presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
