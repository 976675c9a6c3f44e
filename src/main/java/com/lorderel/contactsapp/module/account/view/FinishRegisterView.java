/*
 * Wraps the profile-completion layout: initModule finds the child views, setListeners sends the
 * back, choose-business and finish clicks to one listener, and the getters return the trimmed text
 * of each field. The four toast methods each show the error for one missing value, but the view
 * checks nothing itself, so the caller decides when to show them. initModule must run before the
 * others, or they meet null fields.
 */
package com.lorderel.contactsapp.module.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.ToastUtils;

/**
 * Completes the profile after the first login: name, company, position and business.
 */
public class FinishRegisterView extends LinearLayout {
    private EditText etSelfName;
    private EditText etSelfCompany;
    private EditText etSelfJob;
    /**
     * Public, so code outside this view can set its text directly; getBusiness reads back whatever
     * it shows.
     */
    public TextView tvBusiness;
    private View chooseJob;
    private Button registerOver;
    private ImageView mBack;

    public FinishRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        mBack = (ImageView) findViewById(R.id.black);
        etSelfName = (EditText) findViewById(R.id.et_self_name);
        etSelfCompany = (EditText) findViewById(R.id.et_self_company);
        etSelfJob = (EditText) findViewById(R.id.et_self_job);
        chooseJob = findViewById(R.id.choose_job);
        tvBusiness = (TextView) findViewById(R.id.tv_business);
        registerOver = (Button) findViewById(R.id.register_over);
    }

    public void setListeners(OnClickListener listener) {
        mBack.setOnClickListener(listener);
        chooseJob.setOnClickListener(listener);
        registerOver.setOnClickListener(listener);
    }

    public String getSelfName() {
        // Trimmed, so input of only spaces comes back as an empty string.
        return etSelfName.getText().toString().trim();
    }

    public String getSelfCompany() {
        return etSelfCompany.getText().toString().trim();
    }

    public String getSelfJob() {
        return etSelfJob.getText().toString().trim();
    }

    public String getBusiness() {
        return tvBusiness.getText().toString().trim();
    }

    public void userName(Context context) {
        ToastUtils.showError(context, context.getString(R.string.input_name));
    }

    /**
     * Shows the message asking for the company.
     */
    public void passwordCon(Context context) {
        ToastUtils.showError(context, context.getString(R.string.input_company));
    }

    public void passwordJob(Context context) {
        ToastUtils.showError(context, context.getString(R.string.input_position));
    }

    public void business(Context context) {
        ToastUtils.showError(context, context.getString(R.string.choose_business));
    }
}
