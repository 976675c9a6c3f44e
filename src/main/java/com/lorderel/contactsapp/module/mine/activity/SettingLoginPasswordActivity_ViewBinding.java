/*
 * Connects the layout's views to SettingLoginPasswordActivity's @BindView fields and wires their
 * clicks. The constructor finds each required view in source, casts it and stores it on the
 * target. For the five clickable views it also sets a DebouncingOnClickListener that forwards to
 * target.onViewClicked and keeps its own reference to the view. unbind undoes all of this,
 * clearing the target's fields and its own. A second unbind call throws IllegalStateException,
 * because target is already null.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.contactsapp.R;

/**
 * T is bounded by the activity type, so the constructor can write the activity's package-level
 * fields directly and call onViewClicked.
 */
public class SettingLoginPasswordActivity_ViewBinding<T extends SettingLoginPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Each field holds one clickable view from the constructor, so unbind can remove its listener
     * and drop the reference.
     */
    private View view2131296446;
    private View view2131296525;
    private View view2131297023;
    private View view2131296515;
    private View view2131297030;

    @UiThread
    public SettingLoginPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is not in source. The text
        // names the field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
        view2131296446 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself, so rapid taps across these five views call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that need no click handling are found and cast in one step.
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'messageTitle'", TextView.class);
        target.registerTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'registerTitle'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'onViewClicked'");
        target.btnSendcode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_clear_content2, "field 'ibClearContent2' and method 'onViewClicked'");
        target.ibClearContent2 = Utils.castView(view, R.id.ib_clear_content2, "field 'ibClearContent2'", ImageButton.class);
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_reset_ok, "field 'btnResetOk' and method 'onViewClicked'");
        target.btnResetOk = Utils.castView(view, R.id.btn_reset_ok, "field 'btnResetOk'", Button.class);
        view2131296515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_repwd, "field 'ibRepwd' and method 'onViewClicked'");
        target.ibRepwd = Utils.castView(view, R.id.ib_repwd, "field 'ibRepwd'", ImageButton.class);
        view2131297030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the "bound" marker. It is null after the first unbind, so a
        // repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this the activity no longer holds view references, and any later use of these
        // fields sees null.
        target.black = null;
        target.messageTitle = null;
        target.registerTitle = null;
        target.tvPhoneNumber = null;
        target.etCode = null;
        target.btnSendcode = null;
        target.etPassword = null;
        target.ibClearContent2 = null;
        target.etRepassword = null;
        target.btnResetOk = null;
        target.ibRepwd = null;

        // Removing each listener before dropping the view stops the views from reaching target
        // through the listener.
        view2131296446.setOnClickListener(null);
        view2131296446 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296515.setOnClickListener(null);
        view2131296515 = null;
        view2131297030.setOnClickListener(null);
        view2131297030 = null;

        this.target = null;
    }
}
