/*
 * Binds ten CircleIndexFragment view fields to views found by id under one root view, and clears
 * them again. The constructor looks up and casts each id, failing if a required view is missing or
 * has the wrong type. unbind nulls the same fields and drops the target, so it can succeed only
 * once per binding.
 */
package com.lorderel.contactsapp.circle.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.widget.DragFloatActionButton;
import com.lorderel.contactsapp.widget.VerticalSwipeRefreshLayout;

public class CircleIndexFragment_ViewBinding<T extends CircleIndexFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread; source is the inflated root that has to contain all ten ids.
   */
  @UiThread
  public CircleIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", EditText.class);
    target.sendIv = Utils.findRequiredViewAsType(source, R.id.sendIv, "field 'sendIv'", ImageView.class);
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.tvHotHover = Utils.findRequiredViewAsType(source, R.id.tv_hot_hover, "field 'tvHotHover'", TextView.class);
    target.tvNewHover = Utils.findRequiredViewAsType(source, R.id.tv_new_hover, "field 'tvNewHover'", TextView.class);
    target.llTabHover = Utils.findRequiredViewAsType(source, R.id.ll_tab_hover, "field 'llTabHover'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.dragBtnPublish, "field 'actionButton'", DragFloatActionButton.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.circleEt = null;
    target.sendIv = null;
    target.editTextBodyLl = null;
    target.tvHotHover = null;
    target.tvNewHover = null;
    target.llTabHover = null;
    target.root = null;
    target.actionButton = null;

    // Clearing target marks the binding as used and releases the fragment.
    this.target = null;
  }
}
