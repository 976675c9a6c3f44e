/*
 * Connects BaikePrecursorActivity's six view fields to views found by id under source, and clears
 * them again on unbind. The constructor looks up each view and fails if one is missing or of the
 * wrong type. It holds target until unbind, which may be called only once.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.baike.R;

public class BaikePrecursorActivity_ViewBinding<T extends BaikePrecursorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaikePrecursorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names appear only in the error raised when a view is missing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvBigTitle = null;
    target.tvCount = null;
    target.appbar = null;
    target.recyclerView = null;
    target.toolbarTitle = null;

    // Dropping target lets the activity be released and marks this binding as spent.
    this.target = null;
  }
}
