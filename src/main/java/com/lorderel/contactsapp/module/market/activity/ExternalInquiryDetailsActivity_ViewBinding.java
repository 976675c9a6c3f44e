/*
 * Binds two TextViews of ExternalInquiryDetailsActivity. The constructor finds tv_number and
 * tv_purity in the source view and stores them on the target, and unbind nulls both fields and
 * drops the target.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class ExternalInquiryDetailsActivity_ViewBinding<T extends ExternalInquiryDetailsActivity> implements Unbinder {

    protected T target;
    @UiThread
    public ExternalInquiryDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_purity = Utils.findRequiredViewAsType(source, R.id.tv_purity, "field 'tv_purity'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_number = null;
        target.tv_purity = null;

        this.target = null;
    }
}
