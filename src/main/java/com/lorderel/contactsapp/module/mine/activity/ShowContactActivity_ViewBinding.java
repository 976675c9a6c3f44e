/*
 * Connects ShowContactActivity's annotated fields to views under a given root and routes clicks on
 * the back image and the three switches to onViewClicked. The constructor finds each required
 * view, casts it and stores it on the target. It also keeps the clickable views in its own fields
 * so that unbind can detach their listeners before clearing everything.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.view.SwitchView;

public class ShowContactActivity_ViewBinding<T extends ShowContactActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null here to reject a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three fields
   * below.
   */
  private View view2131296446;

  private View view2131298711;

  private View view2131298713;

  private View view2131298712;

  @UiThread
  public ShowContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131296446 = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two title views get no listener, so no extra field keeps them.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sv_show_all, "field 'svShowAll' and method 'onViewClicked'");
    target.svShowAll = Utils.castView(view, R.id.sv_show_all, "field 'svShowAll'", SwitchView.class);
    view2131298711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_show_mobile, "field 'svShowMobile' and method 'onViewClicked'");
    target.svShowMobile = Utils.castView(view, R.id.sv_show_mobile, "field 'svShowMobile'", SwitchView.class);
    view2131298713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sv_show_email, "field 'svShowEmail' and method 'onViewClicked'");
    target.svShowEmail = Utils.castView(view, R.id.sv_show_email, "field 'svShowEmail'", SwitchView.class);
    view2131298712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.svShowAll = null;
    target.svShowMobile = null;
    target.svShowEmail = null;

    // Clearing the listeners stops these views from holding references back to the target.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131298711.setOnClickListener(null);
    view2131298711 = null;
    view2131298713.setOnClickListener(null);
    view2131298713 = null;
    view2131298712.setOnClickListener(null);
    view2131298712 = null;

    this.target = null;
  }
}
