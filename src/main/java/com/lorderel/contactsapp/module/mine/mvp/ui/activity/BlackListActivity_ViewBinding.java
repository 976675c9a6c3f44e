/*
 * Binds each BlackListActivity view field to the view with the matching id under source when
 * constructed, and clears all those fields again on unbind. The instance keeps the target so
 * unbind knows which activity to clear.
 */
package com.lorderel.contactsapp.module.mine.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.circle.view.SideBar;

public class BlackListActivity_ViewBinding<T extends BlackListActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if the id is absent from source or the view is not of the given
   * class. The quoted field name is only used in that error message.
   */
  @UiThread
  public BlackListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, R.id.list, "field 'lvContainer'", ListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.letterHintTv = Utils.findRequiredViewAsType(source, R.id.letter_hint_tv, "field 'letterHintTv'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // The empty placeholder is kept as a plain View, so it is looked up without a type check.
    target.empty = Utils.findRequiredView(source, R.id.il_empty, "field 'empty'");
  }

  /**
   * Nulls every bound field, then drops the target, so a second call hits the check and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.appbar = null;
    target.etSearch = null;
    target.llSearch = null;
    target.lvContainer = null;
    target.sidebar = null;
    target.letterHintTv = null;
    target.rlContent = null;
    target.empty = null;

    this.target = null;
  }
}
