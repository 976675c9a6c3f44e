/*
 * Connects AccountSafeActivity's fields and its onViewClicked handler to the layout in Butter
 * Knife's Unbinder form. The constructor finds each view by id and assigns it to the target. For
 * the four clickable views it also sets a debouncing listener that calls target.onViewClicked.
 * unbind clears the fields, the listeners and the target, and may run only once.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from each of the four clickable views.
   */
  private View blackView;

  private View settingModifyPhoneView;

  private View settingPasswordView;

  private View settingAccountDeleteView;

  @UiThread
  public AccountSafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException here, naming the
    // field; fields assigned before the throw stay set.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackView = view;
    // Rapid repeat taps are filtered before they reach onViewClicked, so a double tap starts one
    // screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views are found and cast in one call and are not remembered, since they carry
    // no listener.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_modify_phone, "field 'settingModifyPhone' and method 'onViewClicked'");
    target.settingModifyPhone = Utils.castView(view, R.id.setting_modify_phone, "field 'settingModifyPhone'", RelativeLayout.class);
    settingModifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_password, "field 'settingPassword' and method 'onViewClicked'");
    target.settingPassword = Utils.castView(view, R.id.setting_password, "field 'settingPassword'", RelativeLayout.class);
    settingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_account_delete, "field 'settingAccountDelete' and method 'onViewClicked'");
    target.settingAccountDelete = Utils.castView(view, R.id.setting_account_delete, "field 'settingAccountDelete'", RelativeLayout.class);
    settingAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.tvPhone = null;
    target.settingModifyPhone = null;
    target.settingPassword = null;
    target.settingAccountDelete = null;

    // Removing the listeners drops their hold on target, so a click that arrives later cannot
    // reach the finished activity.
    blackView.setOnClickListener(null);
    blackView = null;
    settingModifyPhoneView.setOnClickListener(null);
    settingModifyPhoneView = null;
    settingPasswordView.setOnClickListener(null);
    settingPasswordView = null;
    settingAccountDeleteView.setOnClickListener(null);
    settingAccountDeleteView = null;
    this.target = null;
  }
}
