/*
 * ButterKnife binding for PushSettingActivity. The constructor looks up each bound id in the
 * source view, casts it and assigns it to the activity's field. The three clickable views get
 * debouncing listeners that all forward to onViewClicked, which tells them apart by id. unbind
 * clears those fields and listeners and can run only once per binding.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.view.SwitchView;

public class PushSettingActivity_ViewBinding<T extends PushSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners even after the
   * target's fields are nulled.
   */
  private View blackView;

  private View rlGotoPushView;

  private View rlSetPushTimeView;

  @UiThread
  public PushSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description string names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one's
    // handling is finished, so a quick double tap cannot open two time dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler and are only looked up, cast and stored.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    target.tvPushStatus = Utils.findRequiredViewAsType(source, R.id.tv_push_status, "field 'tvPushStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_goto_push, "field 'rlGotoPush' and method 'onViewClicked'");
    target.rlGotoPush = Utils.castView(view, R.id.rl_goto_push, "field 'rlGotoPush'", RelativeLayout.class);
    rlGotoPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_push_time, "field 'rl_set_push_time' and method 'onViewClicked'");
    target.rl_set_push_time = Utils.castView(view, R.id.rl_set_push_time, "field 'rl_set_push_time'", RelativeLayout.class);
    rlSetPushTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_push_time = Utils.findRequiredViewAsType(source, R.id.tv_push_time, "field 'tv_push_time'", TextView.class);
    target.svSystemMessage = Utils.findRequiredViewAsType(source, R.id.sv_system_message, "field 'svSystemMessage'", SwitchView.class);
    target.svQuoteMessage = Utils.findRequiredViewAsType(source, R.id.sv_quote_message, "field 'svQuoteMessage'", SwitchView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llSystem = Utils.findRequiredViewAsType(source, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    target.llQuote = Utils.findRequiredViewAsType(source, R.id.ll_quote, "field 'llQuote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of failing later on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.tvPushStatus = null;
    target.rlGotoPush = null;
    target.rl_set_push_time = null;
    target.tv_push_time = null;
    target.svSystemMessage = null;
    target.svQuoteMessage = null;
    target.tvTips = null;
    target.llSystem = null;
    target.llQuote = null;

    // Removing the listeners drops their references to the target, so views that outlive the
    // activity do not keep it reachable.
    blackView.setOnClickListener(null);
    blackView = null;
    rlGotoPushView.setOnClickListener(null);
    rlGotoPushView = null;
    rlSetPushTimeView.setOnClickListener(null);
    rlSetPushTimeView = null;

    // Clearing target makes any later unbind fail on the check above.
    this.target = null;
  }
}
