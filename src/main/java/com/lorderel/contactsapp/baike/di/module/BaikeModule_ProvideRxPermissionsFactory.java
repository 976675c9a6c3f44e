/*
 * Factory that builds RxPermissions for the Baike screen by pulling the View from a provider and
 * handing it to BaikeModule.provideRxPermissions, rejecting a null result.
 */
package com.lorderel.contactsapp.baike.di.module;

import com.lorderel.contactsapp.baike.mvp.contract.BaikeContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaikeModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final Provider<BaikeContract.View> viewProvider;

  public BaikeModule_ProvideRxPermissionsFactory(Provider<BaikeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    // Each get asks the provider for the View again; this class caches no instance.
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<BaikeContract.View> viewProvider) {
    return proxyProvideRxPermissions(viewProvider.get());
  }

  public static BaikeModule_ProvideRxPermissionsFactory create(
      Provider<BaikeContract.View> viewProvider) {
    return new BaikeModule_ProvideRxPermissionsFactory(viewProvider);
  }

  public static RxPermissions proxyProvideRxPermissions(BaikeContract.View view) {
    // If provideRxPermissions returns null, checkNotNull throws NullPointerException with this
    // message rather than passing null on.
    return Preconditions.checkNotNull(BaikeModule.provideRxPermissions(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
