/*
 * Connects PrivacySettingActivity's annotated fields to views in the given layout and sends taps
 * on its eight clickable views to target.onViewClicked. The constructor finds each required view,
 * casts it to the field's type, and assigns it. For clickable views it also keeps the view in a
 * private field and attaches a debouncing listener. unbind undoes all of this once: it nulls the
 * target's fields, detaches every listener, and drops its own references. A second call throws.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.mine.view.SwitchView;

public class PrivacySettingActivity_ViewBinding<T extends PrivacySettingActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared last in unbind; null here means the bindings have already
     * been cleared.
     */
    protected T target;

    /**
     * Each of these fields holds one clicked view so unbind can remove its listener; the two title
     * views have no listener, so they get no field.
     */
    private View view2131296446;
    private View view2131298691;
    private View view2131298693;
    private View view2131298692;
    private View view2131298694;
    private View view2131298704;
    private View view2131297622;
    private View view2131297460;

    @UiThread
    public PrivacySettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, so a missing or wrongly typed view
        // fails with a readable error.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
        view2131296446 = view;
        // Filters out rapid repeated clicks before passing the view to onViewClicked, which
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No click handling is needed for the two title views, so the lookup and the cast happen
        // in one call.
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sv_add_friends, "field 'svAddFriends' and method 'onViewClicked'");
        target.svAddFriends = Utils.castView(view, R.id.sv_add_friends, "field 'svAddFriends'", SwitchView.class);
        view2131298691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_allow_search, "field 'svAllowSearch' and method 'onViewClicked'");
        target.svAllowSearch = Utils.castView(view, R.id.sv_allow_search, "field 'svAllowSearch'", SwitchView.class);
        view2131298693 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The contacts switch is stored in view2131298704 and detached last in unbind.
        view = Utils.findRequiredView(source, R.id.sv_open_contacts, "field 'svOpenContacts' and method 'onViewClicked'");
        target.svOpenContacts = Utils.castView(view, R.id.sv_open_contacts, "field 'svOpenContacts'", SwitchView.class);
        view2131298704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_show_contact, "field 'llShowContact' and method 'onViewClicked'");
        target.llShowContact = Utils.castView(view, R.id.ll_show_contact, "field 'llShowContact'", LinearLayout.class);
        view2131297622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_list, "field 'llBlackList' and method 'onViewClicked'");
        target.llBlackList = Utils.castView(view, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
        view2131297460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_allow_purchase, "field 'svAllowPurchase' and method 'onViewClicked'");
        target.svAllowPurchase = Utils.castView(view, R.id.sv_allow_purchase, "field 'svAllowPurchase'", SwitchView.class);
        view2131298692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sv_allow_supply, "field 'svAllowSupply' and method 'onViewClicked'");
        target.svAllowSupply = Utils.castView(view, R.id.sv_allow_supply, "field 'svAllowSupply'", SwitchView.class);
        view2131298694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields keeps the activity from holding views after unbinding.
        target.black = null;
        target.messageTitle = null;
        target.registerTitle = null;
        target.svAddFriends = null;
        target.svAllowSearch = null;
        target.svOpenContacts = null;
        target.llShowContact = null;
        target.llBlackList = null;
        target.svAllowPurchase = null;
        target.svAllowSupply = null;

        // Detaching listeners and dropping the views stops the listeners from reaching the
        // activity; the order here differs from the constructor, and any order works.
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131298691.setOnClickListener(null);
        view2131298691 = null;
        view2131298693.setOnClickListener(null);
        view2131298693 = null;
        view2131298692.setOnClickListener(null);
        view2131298692 = null;
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131297460.setOnClickListener(null);
        view2131297460 = null;
        view2131298694.setOnClickListener(null);
        view2131298694 = null;
        view2131298704.setOnClickListener(null);
        view2131298704 = null;

        // Cleared last so the null check above catches any later call.
        this.target = null;
    }
}
