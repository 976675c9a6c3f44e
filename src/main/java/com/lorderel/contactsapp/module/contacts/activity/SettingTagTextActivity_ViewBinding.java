/*
 * Binds five views from a SettingTagTextActivity layout into the activity's fields, and routes
 * clicks on three of them to its onViewClicked method. The constructor looks up each view by id
 * and casts it before storing it on the target. For clickable views it also keeps its own
 * reference, so unbind can detach the listener later. unbind clears the target's fields, removes
 * the listeners and nulls the target, so it can run only once; a second call throws
 * IllegalStateException.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

public class SettingTagTextActivity_ViewBinding<T extends SettingTagTextActivity> implements Unbinder {
    protected T target;
    /**
     * Clickable views are held here only so that unbind can remove their listeners; the names are
     * kept as they stand.
     */
    private View view7f090382;
    private View view7f0905c8;
    private View view7f0902a4;

    @UiThread
    public SettingTagTextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if source has no view with this id, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
        view7f090382 = view;
        // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
        // doClick, and all three clickable views share the one onViewClicked handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step, and no reference to
        // them is kept in this class.
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.register_title, "field 'registerTitle' and method 'onViewClicked'");
        target.registerTitle = Utils.castView(view, R.id.register_title, "field 'registerTitle'", TextView.class);
        view7f0905c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSelfName = Utils.findRequiredViewAsType(source, R.id.et_self_name, "field 'etSelfName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_content, "field 'clearContent' and method 'onViewClicked'");
        target.clearContent = Utils.castView(view, R.id.clear_content, "field 'clearContent'", ImageButton.class);
        view7f0902a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.black = null;
        target.messageTitle = null;
        target.registerTitle = null;
        target.etSelfName = null;
        target.clearContent = null;

        // Removing each listener drops the anonymous listener, which holds the target, so the
        // views stop referencing the activity.
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
        view7f0905c8.setOnClickListener(null);
        view7f0905c8 = null;
        view7f0902a4.setOnClickListener(null);
        view7f0902a4 = null;

        // Clearing target last is what makes a repeated unbind fail at the null check above.
        this.target = null;
    }
}
