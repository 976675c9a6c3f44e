/*
 * Attaches CircleSearchActivity's four view fields to the views in source, and detaches them
 * again. The constructor must run before the activity touches these fields. unbind nulls the same
 * four fields and succeeds only once.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.circle.R;
import com.lorderel.contactsapp.circle.view.search.EditText_Clear;

public class CircleSearchActivity_ViewBinding<T extends CircleSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_no_datas = Utils.findRequiredViewAsType(source, R.id.rl_no_datas, "field 'rl_no_datas'", RelativeLayout.class);
    // The field recyclerView is resolved from the id listView, so the names do not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'recyclerView'", RecyclerView.class);
    target.search_back = Utils.findRequiredViewAsType(source, R.id.search_back, "field 'search_back'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText_Clear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_datas = null;
    target.recyclerView = null;
    target.search_back = null;
    // Every field set in the constructor is cleared here, so a newly bound field needs a line in
    // both places.
    target.et_search = null;
  }
}
