/*
 * Binds four views of a ReceiveQuotationActivity layout into the activity's fields, then clears
 * them. The constructor finds each view by id inside the given source view and casts it, failing
 * when one is absent. Unbind nulls those same fields and works only once per binding.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class ReceiveQuotationActivity_ViewBinding<T extends ReceiveQuotationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiveQuotationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // The field ivMore is filled from the id iv_rigth_2, so the names differ here.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_rigth_2, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target reference is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left_back = null;
    target.tv_title = null;
    target.text_title = null;
    target.ivMore = null;

    this.target = null;
  }
}
