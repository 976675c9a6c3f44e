/*
 * Butter Knife binding for WhistleBlowingActivity. The constructor finds tv_report_type in the
 * window's decor view and stores it in tvReportType, and unbind clears that field. unbind works
 * only once.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class WhistleBlowingActivity_ViewBinding implements Unbinder {
  private WhistleBlowingActivity target;

  @UiThread
  public WhistleBlowingActivity_ViewBinding(WhistleBlowingActivity target) {
    // Binds against the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhistleBlowingActivity_ViewBinding(final WhistleBlowingActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no TextView with that id.
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tvReportType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhistleBlowingActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportType = null;
  }
}
