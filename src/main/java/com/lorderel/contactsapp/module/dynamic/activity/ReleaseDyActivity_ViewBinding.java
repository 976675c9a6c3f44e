/*
 * Connects a ReleaseDyActivity to its layout: the constructor looks up seven views in source by id
 * and stores each in a field of the target, and unbind sets those fields back to null. The binding
 * holds the target until unbind, which may run only once.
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

import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.R;

public class ReleaseDyActivity_ViewBinding<T extends ReleaseDyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReleaseDyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view has another type, so a layout mismatch shows up when the binding is built.
    target.rlChoiceCircle = Utils.findRequiredViewAsType(source, R.id.rl_choice_circle, "field 'rlChoiceCircle'", RelativeLayout.class);
    target.ivCircleIcon = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivCircleIcon'", RoundedImageView.class);
    target.tvChoiceCircle = Utils.findRequiredViewAsType(source, R.id.tv_choice_circle, "field 'tvChoiceCircle'", TextView.class);
    target.rl_lorderel_circle = Utils.findRequiredViewAsType(source, R.id.rl_lorderel_circle, "field 'rl_lorderel_circle'", RelativeLayout.class);
    target.tv_lorderel_circle_name = Utils.findRequiredViewAsType(source, R.id.tv_lorderel_circle_name, "field 'tv_lorderel_circle_name'", TextView.class);
    target.tv_lorderel_circle_content = Utils.findRequiredViewAsType(source, R.id.tv_lorderel_circle_content, "field 'tv_lorderel_circle_content'", TextView.class);
    target.iv_lorderel_circle = Utils.findRequiredViewAsType(source, R.id.iv_lorderel_circle, "field 'iv_lorderel_circle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlChoiceCircle = null;
    target.ivCircleIcon = null;
    target.tvChoiceCircle = null;
    target.rl_lorderel_circle = null;
    target.tv_lorderel_circle_name = null;
    target.tv_lorderel_circle_content = null;
    target.iv_lorderel_circle = null;

    this.target = null;
  }
}
