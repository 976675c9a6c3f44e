package com.lorderel.contactsapp.module.account.activity;

import android.os.Bundle;

import com.jess.arms.utils.PreferenceManager;

/**
 * Changing the password from Settings: the set-password form of NextActionActivity, for the
 * signed-in user.
 */
public class ChangPasswordActivity extends NextActionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceManager user = PreferenceManager.getInstance();
        getIntent().putExtra("next", 1)
                .putExtra("SN_API", user.getCurrentSNAPI())
                .putExtra("UID", user.getCurrentUID())
                .putExtra("MOBILE", user.getCurrentMOBILE())
                .putExtra("REALNAME", user.getCurrentNAME())
                .putExtra("HX_PWD", user.getCurrentHxPwd());
        super.onCreate(savedInstanceState);
    }

    /** From Settings the changed password needs no next step: the form finishes, back to Settings. */
    @Override
    public void startNextActivity(String SN_API, String UID, String MOBILE, String REALNAME, String HX_PWD) {
    }
}
