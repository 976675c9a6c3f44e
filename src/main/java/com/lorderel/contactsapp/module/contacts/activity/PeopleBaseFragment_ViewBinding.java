/*
 * Connects PeopleBaseFragment's bound fields and click handler to views found in a source view.
 * The constructor looks up each required view, casts it to its field's type and stores it on the
 * target. It gives the search icon, the new-contact icon and the create label debouncing click
 * listeners that all call onViewClicked. unbind reverses this: it nulls the fields, removes the
 * listeners and clears the target, so a second unbind throws.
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
import com.lorderel.contactsapp.module.main.view.NoScrollViewPager;
import com.lorderel.contactsapp.widget.CustomTabLayout;

public class PeopleBaseFragment_ViewBinding<T extends PeopleBaseFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the views that received click listeners, so unbind can detach them
   * again.
   */
  private View view2131297296;

  private View view2131297257;

  private View view2131299060;

  @UiThread
  public PeopleBaseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131297296 = view;
    // The debouncing listener drops clicks that come too close together before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_contact, "field 'ivNewContact' and method 'onViewClicked'");
    target.ivNewContact = Utils.castView(view, R.id.iv_new_contact, "field 'ivNewContact'", ImageView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    view2131299060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and tab layout get no listener here, so they need only a type-checked lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first call, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSearch = null;
    target.ivNewContact = null;
    target.tvCreate = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // click callbacks.
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131299060.setOnClickListener(null);
    view2131299060 = null;

    this.target = null;
  }
}
