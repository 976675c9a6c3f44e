/*
 * Binds the toolbar, title and status views of ExternalQuoteDetailsActivity. The constructor looks
 * each one up by id in the source view and assigns it to the target, and unbind clears all three
 * fields before dropping the target.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class ExternalQuoteDetailsActivity_ViewBinding<T extends ExternalQuoteDetailsActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ExternalQuoteDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of the wrong type makes binding fail,
        // and the error names the quoted field.
        target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'tvStatus'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.tvTitle = null;
        target.tvStatus = null;

        this.target = null;
    }
}
