/*
 * Binds and releases NewsFragment's views. The constructor looks up each view by id in the
 * inflated layout and stores it in the fragment's package-visible field; unbind sets those fields
 * back to null. findRequiredViewAsType fails when an id is missing or the view has the wrong type,
 * and its message names the field.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.find.view.BannerImageLayoutFind;
import com.lorderel.contactsapp.widget.CustomTabLayout;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.findBanner = Utils.findRequiredViewAsType(source, R.id.find_banner, "field 'findBanner'", BannerImageLayoutFind.class);
    target.customTabLayout = Utils.findRequiredViewAsType(source, R.id.custom_tab_layout, "field 'customTabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_collection_vp, "field 'viewPager'", ViewPager.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.tv_recommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    // Looked up as a plain View with no cast, because the field is declared as View.
    target.home_header_layout = Utils.findRequiredView(source, R.id.home_header_layout, "field 'home_header_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than passing silently, since target is cleared at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.findBanner = null;
    target.customTabLayout = null;
    target.viewPager = null;
    target.swipeRefreshLayout = null;
    target.rv_recommend = null;
    target.tv_recommend = null;
    target.home_header_layout = null;

    this.target = null;
  }
}
