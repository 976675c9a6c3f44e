/*
 * Connects CircleSortActivity's view fields to the views under a source view and routes the back,
 * add and search clicks to onViewClicked. The constructor looks up each id and fails if one is
 * absent, keeping the three clickable views in fields so unbind can detach their listeners. unbind
 * nulls the target's view fields, removes the listeners and finally drops the target, so a binding
 * can be cleared only once.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.circle.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleSortActivity_ViewBinding<T extends CircleSortActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the next two fields follow the same
   * pattern.
   */
  private View view2131493002;

  private View view2131493194;

  private View view2131493239;

  @UiThread
  public CircleSortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131493002 = view;
    // The debouncing listener drops repeat clicks that come in rapid succession, so a double tap
    // does not finish the screen or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view2131493194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.tv_search, "field 'searchView'", TextView.class);
    view2131493239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView_sort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'recyclerView_sort'", RecyclerView.class);
    target.recyclerView_data = Utils.findRequiredViewAsType(source, R.id.recyclerView_data, "field 'recyclerView_data'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tvTitle = null;
    target.tv_add = null;
    target.searchView = null;
    target.recyclerView_sort = null;
    target.recyclerView_data = null;
    target.refreshLayout = null;

    // Each listener holds a reference to target, so clearing the listeners drops the views'
    // references to the activity.
    view2131493002.setOnClickListener(null);
    view2131493002 = null;
    view2131493194.setOnClickListener(null);
    view2131493194 = null;
    view2131493239.setOnClickListener(null);
    view2131493239 = null;

    this.target = null;
  }
}
