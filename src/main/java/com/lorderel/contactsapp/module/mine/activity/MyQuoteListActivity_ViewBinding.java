/*
 * Connects MyQuoteListActivity's annotated fields to views under a source view, and sends clicks
 * on the back and add buttons to onViewClicked. The constructor looks up each id with
 * Utils.findRequiredView or findRequiredViewAsType, which throw if a view is missing or has the
 * wrong type. It keeps the two views that carry click listeners so that unbind can detach them.
 * unbind nulls every field it set, removes both listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.view.searchView.SearchView;
import com.lorderel.contactsapp.widget.CustomTabLayout;

public class MyQuoteListActivity_ViewBinding<T extends MyQuoteListActivity> implements Unbinder {
  /**
   * Becomes null after unbind; that null marks the bindings as cleared.
   */
  protected T target;

  private View viewBack;

  private View viewAdd;

  @UiThread
  public MyQuoteListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A plain lookup followed by castView is used here because this view is needed twice: as the
    // typed field, and as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlMyCardTitiebar = Utils.findRequiredViewAsType(source, R.id.rl_my_card_titiebar, "field 'rlMyCardTitiebar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mCustomTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab_layout, "field 'mCustomTabLayout'", CustomTabLayout.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    // These three are declared as plain View in the activity, so no cast is needed.
    target.ll_tab_layout = Utils.findRequiredView(source, R.id.ll_tab_layout, "field 'll_tab_layout'");
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views that have
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.ivAdd = null;
    target.ivSearch = null;
    target.rlMyCardTitiebar = null;
    target.tabLayout = null;
    target.searchView = null;
    target.viewPager = null;
    target.mCustomTabLayout = null;
    target.ivGuide = null;
    target.ll_tab_layout = null;
    target.rl_top = null;
    target.ll_top = null;

    // Removing the listeners stops the views from holding references that lead back to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
