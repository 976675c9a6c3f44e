/*
 * Fills FindFragmentNew's title, tab layout and pager fields from a source view, and clears them
 * on unbind. findRequiredViewAsType throws if an id is missing or its view has another type.
 * unbind nulls the target, so a second call throws IllegalStateException.
 */
package com.lorderel.contactsapp.module.find.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.widget.CustomTabLayout;

public class FindFragmentNew_ViewBinding<T extends FindFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public FindFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_top, "field 'tabLayout'", CustomTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_collection_vp, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Clearing the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
