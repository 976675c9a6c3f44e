/*
 * Binds DynamicDetailActivity's four circle fields (a RelativeLayout, two TextViews and an
 * ImageView) to the views with matching ids in the source view, and unbind sets them back to null.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DynamicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with its field description if the id is absent or the view has a different
    // type.
    target.rl_lorderel_circle = Utils.findRequiredViewAsType(source, R.id.rl_lorderel_circle, "field 'rl_lorderel_circle'", RelativeLayout.class);
    target.tv_lorderel_circle_name = Utils.findRequiredViewAsType(source, R.id.tv_lorderel_circle_name, "field 'tv_lorderel_circle_name'", TextView.class);
    target.tv_lorderel_circle_content = Utils.findRequiredViewAsType(source, R.id.tv_lorderel_circle_content, "field 'tv_lorderel_circle_content'", TextView.class);
    target.iv_lorderel_circle = Utils.findRequiredViewAsType(source, R.id.iv_lorderel_circle, "field 'iv_lorderel_circle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_lorderel_circle = null;
    target.tv_lorderel_circle_name = null;
    target.tv_lorderel_circle_content = null;
    target.iv_lorderel_circle = null;

    this.target = null;
  }
}
