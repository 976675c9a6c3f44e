/*
 * Connects ModifyPhoneActivity's view fields and its onViewClicked handler to the inflated layout.
 * The constructor finds each required view in source by id, casts it to its field's type and
 * stores it on the target. The four clickable views also get a debouncing listener that forwards
 * to onViewClicked, and they are kept in fields so unbind can detach them. unbind nulls the
 * target's view fields, removes the four listeners and clears target, and calling it again throws
 * IllegalStateException.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class ModifyPhoneActivity_ViewBinding<T extends ModifyPhoneActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call.
   */
  protected T target;

  /**
   * Holds, in the order they are assigned below, the back, clear, send-code and confirm views, so
   * unbind can remove their listeners.
   */
  private View view2131296446;

  private View view2131297022;

  private View view2131296525;

  private View view2131296515;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string goes into that exception message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131296446 = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast; no reference to them is kept for
    // unbind.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_content, "field 'ibClearContent' and method 'onViewClicked'");
    target.ibClearContent = Utils.castView(view, R.id.ib_clear_content, "field 'ibClearContent'", ImageButton.class);
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'onViewClicked'");
    target.btnSendcode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_ok, "field 'btnResetOk' and method 'onViewClicked'");
    target.btnResetOk = Utils.castView(view, R.id.btn_reset_ok, "field 'btnResetOk'", Button.class);
    view2131296515 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.etPhoneNumber = null;
    target.ibClearContent = null;
    target.etCode = null;
    target.btnSendcode = null;
    target.btnResetOk = null;

    // Removing the listeners stops these views from holding a reference to the target after
    // unbinding.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;

    this.target = null;
  }
}
