/*
 * Connects DraftsActivity's annotated fields to the views in its layout and routes three of them
 * to its click handler. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the target. The black, register_title and deleteCollect views also
 * get a debouncing listener that calls onViewClicked with the tapped view. Those three views are
 * kept in fields, so unbind can detach their listeners after nulling every target field, and then
 * it drops the target.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.comview.LoadMoreListView;
import com.lorderel.contactsapp.module.mine.view.PurchaseListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class DraftsActivity_ViewBinding<T extends DraftsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views only so unbind can remove their listeners once the activity's own
   * fields are cleared.
   */
  private View blackClick;
  private View registerTitleClick;
  private View deleteCollectClick;

  @UiThread
  public DraftsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackClick = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_title, "field 'registerTitle' and method 'onViewClicked'");
    target.registerTitle = Utils.castView(view, R.id.register_title, "field 'registerTitle'", TextView.class);
    registerTitleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textNull = Utils.findRequiredViewAsType(source, R.id.textNull, "field 'textNull'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.collectList = Utils.findRequiredViewAsType(source, R.id.collectList, "field 'collectList'", LoadMoreListView.class);
    target.collectListPtrFrame = Utils.findRequiredViewAsType(source, R.id.collect_list_ptr_frame, "field 'collectListPtrFrame'", PtrFrameLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.llDeleteNum = Utils.findRequiredViewAsType(source, R.id.ll_delete_num, "field 'llDeleteNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.deleteCollect, "field 'deleteCollect' and method 'onViewClicked'");
    target.deleteCollect = Utils.castView(view, R.id.deleteCollect, "field 'deleteCollect'", TextView.class);
    deleteCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.collectView = Utils.findRequiredViewAsType(source, R.id.collect_view, "field 'collectView'", PurchaseListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.black = null;
    target.messageTitle = null;
    target.registerTitle = null;
    target.textNull = null;
    target.llCenter = null;
    target.collectList = null;
    target.collectListPtrFrame = null;
    target.cbAll = null;
    target.llDeleteNum = null;
    target.deleteCollect = null;
    target.llDelete = null;
    target.collectView = null;

    // Clearing the listeners lets the views stop referring back to the activity through the
    // anonymous listener objects.
    blackClick.setOnClickListener(null);
    blackClick = null;
    registerTitleClick.setOnClickListener(null);
    registerTitleClick = null;
    deleteCollectClick.setOnClickListener(null);
    deleteCollectClick = null;

    this.target = null;
  }
}
