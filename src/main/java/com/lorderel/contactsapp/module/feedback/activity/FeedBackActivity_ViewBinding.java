/*
 * Binds the activity's two @BindView fields: the constructor looks up each id in source and
 * assigns it to target, and unbind clears them so the activity's views can be released.
 */
package com.lorderel.contactsapp.module.feedback.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view has another type.
    target.mRvFeedbackType = Utils.findRequiredViewAsType(source, R.id.rv_feedback_type, "field 'mRvFeedbackType'", RecyclerView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is cleared below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvFeedbackType = null;
    target.mEtMobile = null;

    this.target = null;
  }
}
