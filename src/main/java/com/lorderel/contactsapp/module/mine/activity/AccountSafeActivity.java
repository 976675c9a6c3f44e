/*
 * Shows the account security screen: a title, the user's mobile number passed through
 * StringUtils.phoneAddStar, and three rows. Clicks arrive through Butter Knife at onViewClicked.
 * By view id, it either closes the screen or starts the phone-change, login-password or
 * account-deletion screen.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.StringUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

/**
 * 账号安全界面
 */
public class AccountSafeActivity extends BaseActivity {


    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.setting_modify_phone)
    RelativeLayout settingModifyPhone;
    @BindView(R.id.setting_password)
    RelativeLayout settingPassword;
    @BindView(R.id.setting_account_delete)
    RelativeLayout settingAccountDelete;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, since every line that follows uses bound fields.
        ButterKnife.bind(this);
        messageTitle.setText(getString(R.string.setting_account_safe));
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);
        // The stored number is never shown as it is; it goes through phoneAddStar before reaching
        // tvPhone.
        String strPhone = PreferenceManager.getCurrentMOBILE();
        strPhone = StringUtils.phoneAddStar(strPhone);
        tvPhone.setText(strPhone);
    }

    @OnClick({R.id.black, R.id.setting_modify_phone, R.id.setting_password, R.id.setting_account_delete})
    public void onViewClicked(View view) {
        // Each row starts its screen without extras and leaves this one on the back stack beneath
        // it; only the back icon finishes it.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.setting_modify_phone:
                startActivity(new Intent(this, ModifyPhoneActivity.class));
                break;
            case R.id.setting_password:
                startActivity(new Intent(this, SettingLoginPasswordActivity.class));
                break;
            case R.id.setting_account_delete:
                startActivity(new Intent(this, DismissAccountActivity.class));

                break;
        }
    }
}
