/*
 * Binds views of CreateOrEditTagActivity's layout to its fields and routes clicks on black and
 * register_title to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and keeps the two clickable views so unbind can detach their listeners. unbind
 * nulls every field and listener and then the target, so a second call fails.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.SideBar;

public class CreateOrEditTagActivity_ViewBinding<T extends CreateOrEditTagActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the black view so unbind can clear its listener.
   */
  private View view2131296446;

  private View view2131298094;

  @UiThread
  public CreateOrEditTagActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the description string names the field and method in
    // the error.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131296446 = view;
    // A debouncing listener, so a rapid double tap does not run onViewClicked twice, which could
    // call addTag twice.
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
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.list, "field 'lvContainer'", ListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.letterHintTv = Utils.findRequiredViewAsType(source, R.id.letter_hint_tv, "field 'letterHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.lvContainer = null;
    target.sidebar = null;
    target.letterHintTv = null;

    // Detaching the listeners drops the anonymous classes' references to target.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131298094.setOnClickListener(null);
    view2131298094 = null;

    this.target = null;
  }
}
