/*
 * Connects CircleDetailActivity's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor resolves each id against source and writes the result straight
 * into the target's fields, so the activity can use those fields only after this object is built.
 * unbind drops the target reference and nulls the same fields. Construction is marked for the UI
 * thread, and unbind succeeds at most once per instance.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jess.arms.widget.RoundedImageView;
import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.widget.DragFloatActionButton;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;

/**
 * Generic over T so that a subclass of CircleDetailActivity can be bound by the same code. Every
 * field written below must be accessible from this package.
 */
public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. It is null afterwards, which is how unbind detects
   * a repeated call.
   */
  protected T target;

  /**
   * Each lookup throws if source lacks the id or if the view is not of the requested class, and
   * the quoted field name goes into that error. Lookups run top to bottom, so a failure leaves the
   * earlier fields set and the later ones untouched.
   */
  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageView.class);
    target.toolbarTitletv = Utils.findRequiredViewAsType(source, R.id.toolbar_titletv, "field 'toolbarTitletv'", TextView.class);
    target.ibBackLayout = Utils.findRequiredViewAsType(source, R.id.ib_back_layout, "field 'ibBackLayout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // rlSubInfo, vSplit and viewTabLine are fetched without a type check, so the activity holds
    // them as plain View.
    target.rlSubInfo = Utils.findRequiredView(source, R.id.rl_sub_info, "field 'rlSubInfo'");
    target.vSplit = Utils.findRequiredView(source, R.id.view_split, "field 'vSplit'");
    target.ivCircleBlur = Utils.findRequiredViewAsType(source, R.id.iv_circle_blur, "field 'ivCircleBlur'", ImageView.class);
    target.ivCircleIconBig = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon_big, "field 'ivCircleIconBig'", RoundedImageView.class);
    target.tvCircleNameBig = Utils.findRequiredViewAsType(source, R.id.tv_circle_name_big, "field 'tvCircleNameBig'", TextView.class);
    target.tvCirclePeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_people_count, "field 'tvCirclePeopleCount'", TextView.class);
    target.tvCircleStatusBig = Utils.findRequiredViewAsType(source, R.id.tv_circle_status_big, "field 'tvCircleStatusBig'", TextView.class);
    target.tvCircleDesc = Utils.findRequiredViewAsType(source, R.id.tv_circle_desc, "field 'tvCircleDesc'", TextView.class);
    target.tvApplyCount = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice_1, "field 'tvNotice1'", TextView.class);
    target.rlNotice1 = Utils.findRequiredViewAsType(source, R.id.rl_notice_1, "field 'rlNotice1'", RelativeLayout.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice_2, "field 'tvNotice2'", TextView.class);
    target.rlNotice2 = Utils.findRequiredViewAsType(source, R.id.rl_notice_2, "field 'rlNotice2'", RelativeLayout.class);
    target.tvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top_3, "field 'tvTop3'", TextView.class);
    target.tvNotice3 = Utils.findRequiredViewAsType(source, R.id.tv_notice_3, "field 'tvNotice3'", TextView.class);
    target.rlNotice3 = Utils.findRequiredViewAsType(source, R.id.rl_notice_3, "field 'rlNotice3'", RelativeLayout.class);
    target.ivCircleIcon = Utils.findRequiredViewAsType(source, R.id.iv_circle_icon, "field 'ivCircleIcon'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleStatus = Utils.findRequiredViewAsType(source, R.id.tv_circle_status, "field 'tvCircleStatus'", TextView.class);
    target.rlApplyCount = Utils.findRequiredViewAsType(source, R.id.rl_apply_count, "field 'rlApplyCount'", RelativeLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    // The field name and the id differ here: actionButton is looked up by dragBtnPublish, so
    // renaming either side means updating this line too.
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.dragBtnPublish, "field 'actionButton'", DragFloatActionButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.viewTabLine = Utils.findRequiredView(source, R.id.view_tab_line, "field 'viewTabLine'");
  }

  /**
   * Releases the activity's references to its views once the activity is done with them. A
   * subclass that overrides this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call already nulled target, so the error is
    // raised rather than the call silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below after the field itself is
    // cleared.
    this.target = null;

    // Nulls exactly the fields the constructor set. A field added to the constructor needs a
    // matching line here, or it keeps its view after unbind.
    target.ibBack = null;
    target.toolbarTitletv = null;
    target.ibBackLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.rlSubInfo = null;
    target.vSplit = null;
    target.ivCircleBlur = null;
    target.ivCircleIconBig = null;
    target.tvCircleNameBig = null;
    target.tvCirclePeopleCount = null;
    target.tvCircleStatusBig = null;
    target.tvCircleDesc = null;
    target.tvApplyCount = null;
    target.tvTop1 = null;
    target.tvNotice1 = null;
    target.rlNotice1 = null;
    target.tvTop2 = null;
    target.tvNotice2 = null;
    target.rlNotice2 = null;
    target.tvTop3 = null;
    target.tvNotice3 = null;
    target.rlNotice3 = null;
    target.ivCircleIcon = null;
    target.tvCircleName = null;
    target.tvCircleStatus = null;
    target.rlApplyCount = null;
    target.circleEt = null;
    target.sendIv = null;
    target.editTextBodyLl = null;
    target.actionButton = null;
    target.swipeRefreshLayout = null;
    target.viewTabLine = null;
  }
}
