/*
 * Binds BusinessAddTagActivity's views and clicks. The constructor looks up each view in source
 * and fails at once if one is missing or has the wrong type. Taps on register_title and black are
 * routed to onViewClicked through debouncing listeners. The two click views are kept so that
 * unbind can detach their listeners. unbind nulls every bound field and the target, and a second
 * call throws.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BusinessAddTagActivity_ViewBinding<T extends BusinessAddTagActivity> implements Unbinder {
  protected T target;

  private View view2131298094;

  private View view2131296446;

  @UiThread
  public BusinessAddTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
    // register_title is both a bound field and a click source, so it is looked up once and then
    // cast. This keeps the view for detaching later.
    view = Utils.findRequiredView(source, R.id.register_title, "field 'register_title' and method 'onViewClicked'");
    target.register_title = Utils.castView(view, R.id.register_title, "field 'register_title'", TextView.class);
    view2131298094 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked with the
    // tapped view. onViewClicked then chooses its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_num_max = Utils.findRequiredViewAsType(source, R.id.tv_num_max, "field 'tv_num_max'", TextView.class);
    target.tv_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tv_tag_title'", TextView.class);
    target.tag_layout_select = Utils.findRequiredViewAsType(source, R.id.tag_layout_select, "field 'tag_layout_select'", TagFlowLayout.class);
    target.tag_layout_all = Utils.findRequiredViewAsType(source, R.id.tag_layout_all, "field 'tag_layout_all'", TagFlowLayout.class);
    // black has no field and is bound only for its click. It is kept so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.black, "method 'onViewClicked'");
    view2131296446 = view;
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
    // A cleared target means unbind already ran. Because target is nulled at the end, a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_title = null;
    target.register_title = null;
    target.tv_num_max = null;
    target.tv_tag_title = null;
    target.tag_layout_select = null;
    target.tag_layout_all = null;

    // Detaching the listeners stops a late click from calling into an activity whose fields are
    // now null.
    view2131298094.setOnClickListener(null);
    view2131298094 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;

    this.target = null;
  }
}
