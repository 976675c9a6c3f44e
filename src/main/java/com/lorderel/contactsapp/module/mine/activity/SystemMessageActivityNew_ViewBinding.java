/*
 * Connects the four view fields of SystemMessageActivityNew to views in the inflated layout.
 * Clicks on the back image reach onViewClicked through a debouncing listener. unbind reverses this
 * by nulling the fields and the click listener, and it can run only once because it also clears
 * target.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class SystemMessageActivityNew_ViewBinding<T extends SystemMessageActivityNew> implements Unbinder {
  protected T target;

  private View blackClickView;

  @UiThread
  public SystemMessageActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id. The view is
    // kept in blackClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.recyclerView = null;

    blackClickView.setOnClickListener(null);
    blackClickView = null;

    this.target = null;
  }
}
