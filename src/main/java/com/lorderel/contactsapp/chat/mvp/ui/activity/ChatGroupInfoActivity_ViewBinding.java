/*
 * Connects a ChatGroupInfoActivity to its layout. Every view field of the activity is looked up by
 * id under a root view and cast to its declared type, and ten of those views get a click listener
 * that forwards to the activity's single onViewClicked(View) handler. The binding keeps its own
 * reference to each clicked view so unbind can remove the listeners, and unbind also clears every
 * activity field set here. Construction must come after the layout is in place, and unbind may run
 * only once; after it, the activity's view fields are null.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.chat.R;
import com.lorderel.contactsapp.chat.view.SwitchButton;

public class ChatGroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private ChatGroupInfoActivity target;

  /**
   * Each of these ten fields holds one clickable view, kept only so unbind can detach its listener
   * after the activity's own fields are already null.
   */
  private View viewTvMore;

  private View viewRlGroupName;

  private View viewRlGroupCode;

  private View viewRlGroupNotice;

  private View viewRlGroupPower;

  private View viewRlGroupClear;

  private View viewRlGroupComplaint;

  private View viewSbTop;

  private View viewSbDnd;

  private View viewBtnExit;

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(final ChatGroupInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that also gets a click listener: that view is looked up once, cast
    // into the activity field, kept in a binding field and given the listener.
    View view;
    // A required lookup throws IllegalStateException naming the field from the text argument when
    // the id is missing under source; a view of another type fails the cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // does not run onViewClicked twice; the handler must tell the views apart by the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGroupCode = Utils.findRequiredViewAsType(source, R.id.iv_group_code, "field 'ivGroupCode'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.ivChatNameArrow = Utils.findRequiredViewAsType(source, R.id.iv_chat_name_arrow, "field 'ivChatNameArrow'", ImageView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    target.tvGroupNoticeUnset = Utils.findRequiredViewAsType(source, R.id.tv_group_notice_unset, "field 'tvGroupNoticeUnset'", TextView.class);
    target.ivChatNoticeArrow = Utils.findRequiredViewAsType(source, R.id.iv_chat_notice_arrow, "field 'ivChatNoticeArrow'", ImageView.class);
    // sbDnd and sbTop forward clicks to onViewClicked; sbInvite, bound further down, gets no
    // listener from this binding.
    view = Utils.findRequiredView(source, R.id.sb_dnd, "field 'sbDnd' and method 'onViewClicked'");
    target.sbDnd = Utils.castView(view, R.id.sb_dnd, "field 'sbDnd'", SwitchButton.class);
    viewSbDnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_top, "field 'sbTop' and method 'onViewClicked'");
    target.sbTop = Utils.castView(view, R.id.sb_top, "field 'sbTop'", SwitchButton.class);
    viewSbTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbInvite = Utils.findRequiredViewAsType(source, R.id.sb_group_invite, "field 'sbInvite'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'onViewClicked'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows for group code, name, notice, power, clear and complaint are clickable; the notice
    // title, invite, dnd and top rows are only bound.
    view = Utils.findRequiredView(source, R.id.rl_group_code, "field 'rlGroupCode' and method 'onViewClicked'");
    target.rlGroupCode = Utils.castView(view, R.id.rl_group_code, "field 'rlGroupCode'", RelativeLayout.class);
    viewRlGroupCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_name, "field 'rlGroupName' and method 'onViewClicked'");
    target.rlGroupName = Utils.castView(view, R.id.rl_group_name, "field 'rlGroupName'", RelativeLayout.class);
    viewRlGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "field 'rlGroupNotice' and method 'onViewClicked'");
    target.rlGroupNotice = Utils.castView(view, R.id.rl_group_notice, "field 'rlGroupNotice'", RelativeLayout.class);
    viewRlGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGroupNoticeTitle = Utils.findRequiredViewAsType(source, R.id.rl_group_notice_title, "field 'rlGroupNoticeTitle'", RelativeLayout.class);
    target.rlGropuInviteTitle = Utils.findRequiredViewAsType(source, R.id.rl_group_invite_title, "field 'rlGropuInviteTitle'", RelativeLayout.class);
    target.rlGroupInvite = Utils.findRequiredViewAsType(source, R.id.rl_group_invite, "field 'rlGroupInvite'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_group_power, "field 'rlGroupPower' and method 'onViewClicked'");
    target.rlGroupPower = Utils.castView(view, R.id.rl_group_power, "field 'rlGroupPower'", RelativeLayout.class);
    viewRlGroupPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGroupDnd = Utils.findRequiredViewAsType(source, R.id.rl_group_dnd, "field 'rlGroupDnd'", RelativeLayout.class);
    target.rlGroupTop = Utils.findRequiredViewAsType(source, R.id.rl_group_top, "field 'rlGroupTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_group_clear, "field 'rlGroupClear' and method 'onViewClicked'");
    target.rlGroupClear = Utils.castView(view, R.id.rl_group_clear, "field 'rlGroupClear'", RelativeLayout.class);
    viewRlGroupClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupClear = Utils.findRequiredViewAsType(source, R.id.tv_group_clear, "field 'tvGroupClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_complaint, "field 'rlGroupComplaint' and method 'onViewClicked'");
    target.rlGroupComplaint = Utils.castView(view, R.id.rl_group_complaint, "field 'rlGroupComplaint'", RelativeLayout.class);
    viewRlGroupComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any lookup above throws, the constructor stops there and the
    // fields after it stay unset.
    target.tvGroupPower = Utils.findRequiredViewAsType(source, R.id.tv_group_power, "field 'tvGroupPower'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling this.target first makes a second call fail at once with
    // IllegalStateException instead of touching the views again.
    ChatGroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are cleared, including those without a listener, so the activity no longer
    // references its views after unbinding.
    target.toolbar = null;
    target.tvTitle = null;
    target.appbar = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.ivGroupCode = null;
    target.tvGroupName = null;
    target.ivChatNameArrow = null;
    target.tvGroupNotice = null;
    target.tvGroupNoticeUnset = null;
    target.ivChatNoticeArrow = null;
    target.sbDnd = null;
    target.sbTop = null;
    target.sbInvite = null;
    target.btnExit = null;
    target.rlGroupCode = null;
    target.rlGroupName = null;
    target.rlGroupNotice = null;
    target.rlGroupNoticeTitle = null;
    target.rlGropuInviteTitle = null;
    target.rlGroupInvite = null;
    target.rlGroupPower = null;
    target.rlGroupDnd = null;
    target.rlGroupTop = null;
    target.rlGroupClear = null;
    target.tvGroupClear = null;
    target.rlGroupComplaint = null;
    target.tvGroupPower = null;

    // Listeners are removed through the binding's own view references, which is why those fields
    // are kept; a listener left in place would still reach the activity through the captured
    // target.
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewRlGroupName.setOnClickListener(null);
    viewRlGroupName = null;
    viewRlGroupCode.setOnClickListener(null);
    viewRlGroupCode = null;
    viewRlGroupNotice.setOnClickListener(null);
    viewRlGroupNotice = null;
    viewRlGroupPower.setOnClickListener(null);
    viewRlGroupPower = null;
    viewRlGroupClear.setOnClickListener(null);
    viewRlGroupClear = null;
    viewRlGroupComplaint.setOnClickListener(null);
    viewRlGroupComplaint = null;
    viewSbTop.setOnClickListener(null);
    viewSbTop = null;
    viewSbDnd.setOnClickListener(null);
    viewSbDnd = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
  }
}
