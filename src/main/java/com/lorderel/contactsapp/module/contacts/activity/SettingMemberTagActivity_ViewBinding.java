/*
 * Connects SettingMemberTagActivity to its layout: the constructor looks up each required view by
 * id, stores it in the matching field, and routes clicks on the back icon and on the title-bar
 * save text to onViewClicked. unbind clears those fields and listeners and may run only once,
 * since a second call throws. The two private view fields keep the clickable views so their
 * listeners can be removed later.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SettingMemberTagActivity_ViewBinding<T extends SettingMemberTagActivity> implements Unbinder {
  protected T target;

  private View view2131296446;

  private View view2131298094;

  @UiThread
  public SettingMemberTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131296446 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_title, "field 'registerTitle' and method 'onViewClicked'");
    target.registerTitle = Utils.castView(view, R.id.register_title, "field 'registerTitle'", TextView.class);
    view2131298094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTagMine = Utils.findRequiredViewAsType(source, R.id.fl_tag_mine, "field 'flTagMine'", TagFlowLayout.class);
    target.flTagAll = Utils.findRequiredViewAsType(source, R.id.fl_tag_all, "field 'flTagAll'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of this method, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.flTagMine = null;
    target.flTagAll = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131298094.setOnClickListener(null);
    view2131298094 = null;

    this.target = null;
  }
}
