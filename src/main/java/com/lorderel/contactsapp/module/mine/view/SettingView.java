/*
 * Binds a settings screen: its rows, the shared title bar, a log-out button and an audio switch,
 * plus a confirmation dialog for placing a phone call. initModule must run once after inflation.
 * It finds every view, sets the title, decides whether the update marker shows, prints the
 * installed version and loads the stored audio preference. Row clicks are not handled here;
 * setListeners routes them all to one listener supplied by the caller. The audio switch saves its
 * own state to preferences on each click.
 */
package com.lorderel.contactsapp.module.mine.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.tools.PackageUtil;

public class SettingView extends LinearLayout {

    private RelativeLayout settingWelcome;
    private RelativeLayout settingStatement;
    private RelativeLayout settingServiceTerms;
    private RelativeLayout settingServiceTerms1;
    private RelativeLayout settingAboutRenmai;
    private RelativeLayout settingWipeCache;
    private RelativeLayout settingUpdata;
    private RelativeLayout settingServiceHotline;
    private RelativeLayout changePassword;
    private RelativeLayout accountSafe;
    private RelativeLayout pushSetting;
    private RelativeLayout settingPrivacy;

    private ImageView updataSetting;
    private ImageView black;
    private TextView messageTitle;
    private TextView registerTitle;
    private Button logOut;
    private SwitchView sv_audio;

    private TextView telephone;
    /**
     * Public, so the owner can set or read the cache size label directly as well as through
     * setCacheText.
     */
    public TextView mCacheSize;
    private TextView versionTitle;
    private Context mContext;

    public SettingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    public void initModule() {
        black = (ImageView) findViewById(R.id.black);
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        // The shared title bar is reused here, so its text is set and the register title view is
        // hidden.
        messageTitle.setText("设置");
        registerTitle.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(registerTitle, GONE);

        updataSetting = (ImageView) findViewById(R.id.updata_setting);
        settingStatement = (RelativeLayout) findViewById(R.id.setting_statement);
        settingWelcome = (RelativeLayout) findViewById(R.id.setting_welcome);
        settingServiceTerms = (RelativeLayout) findViewById(R.id.setting_service_terms);
        settingServiceTerms1 = (RelativeLayout) findViewById(R.id.setting_service_terms1);
        settingAboutRenmai = (RelativeLayout) findViewById(R.id.setting_about_renmai);
        settingWipeCache = (RelativeLayout) findViewById(R.id.setting_wipe_cache);
        settingUpdata = (RelativeLayout) findViewById(R.id.setting_updata);
        settingServiceHotline = (RelativeLayout) findViewById(R.id.setting_service_hotline);
        settingPrivacy = (RelativeLayout) findViewById(R.id.setting_privacy);
        changePassword = (RelativeLayout) findViewById(R.id.change_password);
        accountSafe = (RelativeLayout) findViewById(R.id.setting_account_safe);
        pushSetting = (RelativeLayout) findViewById(R.id.setting_push);

        telephone = (TextView) findViewById(R.id.telephone);

        versionTitle = (TextView) findViewById(R.id.version);
        // 缓存总大小
        mCacheSize = (TextView) findViewById(R.id.cache_size);

        logOut = (Button) findViewById(R.id.log_out);

        sv_audio = (SwitchView) findViewById(R.id.sv_audio);

        // Marker is shown when the stored "appversion", compared component by component, is newer
        // than the installed version name, for example "2.1" against "2.0". Equal versions hide it.
        // INVISIBLE keeps the marker's space in the row.
        if (AppUpdateUtils.compareVersion(PreferencesUtils.getValue(mContext, "appversion"), PackageUtil.getVersionName(mContext)) > 0) {
            updataSetting.setVisibility(VISIBLE);
        } else {
            updataSetting.setVisibility(INVISIBLE);
        }
        // Shows the same installed version name that the comparison above uses.
        versionTitle.setText(PackageUtil.getVersionName(mContext));

        // Only a stored "1" opens the switch; "2" or any other stored value leaves it closed.
        boolean audioOpen = PreferencesUtils.getValue(getContext(), "audioOpen").equals("1");
        sv_audio.setOpened(audioOpen);
        sv_audio.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Saves the state the switch reports when the click arrives: "1" for open, "2"
                // otherwise. initModule reads this value back on its next call.
                if (sv_audio.isOpened()) {
                    PreferencesUtils.setValue(getContext(), "audioOpen", "1");
                } else {
                    PreferencesUtils.setValue(getContext(), "audioOpen", "2");
                }
            }
        });

    }

    /**
     * Overridden with an empty body, so any touch listener passed to this layout is dropped and
     * none is registered.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {

    }

    /**
     * One listener is attached to every row, the log-out button and the back icon, so it must tell
     * them apart by view. The update marker and the audio switch are not included.
     */
    public void setListeners(OnClickListener listener) {
        settingWelcome.setOnClickListener(listener);
        changePassword.setOnClickListener(listener);
        settingStatement.setOnClickListener(listener);
        settingServiceTerms.setOnClickListener(listener);
        settingServiceTerms1.setOnClickListener(listener);
        settingAboutRenmai.setOnClickListener(listener);
        settingWipeCache.setOnClickListener(listener);
        settingUpdata.setOnClickListener(listener);
        settingServiceHotline.setOnClickListener(listener);
        logOut.setOnClickListener(listener);
        black.setOnClickListener(listener);
        accountSafe.setOnClickListener(listener);
        pushSetting.setOnClickListener(listener);
        settingPrivacy.setOnClickListener(listener);
    }

    /**
     * Uses INVISIBLE rather than GONE, as initModule does, so the row keeps its layout when the
     * marker is cleared.
     */
    public void hideUpdataSetting() {
        updataSetting.setVisibility(INVISIBLE);
    }

    public void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + "4000000000");
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
                // The permission is checked only when the user confirms. If it is missing, a toast
                // is shown and the handler returns without starting the call or requesting the
                // permission.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast toast = Toast.makeText(mContext, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                // ACTION_CALL dials directly; without the CALL_PHONE permission checked above,
                // starting it would throw a SecurityException.
                mContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    public void setCacheText(String text) {
        mCacheSize.setText(text);
    }
}
