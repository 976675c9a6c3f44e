/*
 * Binds the inquiry list activity's submit button from its layout and clears that reference on
 * unbind. The one-argument constructor looks the button up under the activity window's decor view,
 * and each binding can be unbound only once.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class MyInquiryListActivity_ViewBinding implements Unbinder {
  private MyInquiryListActivity target;

  @UiThread
  public MyInquiryListActivity_ViewBinding(MyInquiryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInquiryListActivity_ViewBinding(final MyInquiryListActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when no Button with this id can
    // be found under the source view.
    target.btnInquirySubmit = Utils.findRequiredViewAsType(source, R.id.btn_inquiry_submit, "field 'btnInquirySubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInquiryListActivity target = this.target;
    // Clearing target right after this check makes a second unbind call throw instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInquirySubmit = null;
  }
}
