/*
 * Shows the About screen: the installed version name, a title, and rows that either open other
 * screens or check for an update. Butter Knife wires the rows to onViewClicked, which routes each
 * click by view id. The update row sends an asynchronous version request through MBRetrofitClient.
 * Its callback compares the returned version with the installed one, then either starts
 * UpdateManager or shows a toast. The latest successful response body is kept in retval.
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
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.HideRedEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.main.activity.ParallaxSplashActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.VersionInfo;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.PackageUtil;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.tools.UpdateManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.setting_dian)
    TextView settingDian;
    @BindView(R.id.updata_setting)
    ImageView updataSetting;
    @BindView(R.id.setting_updata)
    RelativeLayout settingUpdata;
    @BindView(R.id.setting_support)
    RelativeLayout settingSupport;
    @BindView(R.id.setting_statement)
    RelativeLayout settingStatement;
    @BindView(R.id.setting_welcome)
    RelativeLayout settingWelcome;
    @BindView(R.id.setting_service_terms)
    RelativeLayout settingServiceTerms;
    @BindView(R.id.setting_service_terms1)
    RelativeLayout settingServiceTerms1;
    @BindView(R.id.setting_website)
    RelativeLayout settingWebsite;
    @BindView(R.id.version)
    TextView version;
    /**
     * Holds the retval of the latest response with code "20000", which may itself be null.
     */
    private VersionInfo retval;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate; the statements below use the bound fields, so they have to
        // come after this call.
        ButterKnife.bind(this);

        // Shows the installed version name, the same value the update check later compares
        // against.
        version.setText(PackageUtil.getVersionName(AboutActivity.this));

        messageTitle.setText(getString(R.string.setting_about_renmai));
        registerTitle.setVisibility(View.GONE);
        // Repeats the visibility change through VdsAgent so the SDK sees it as well as the view.
        VdsAgent.onSetViewVisibility(registerTitle,View.GONE);
    }

    @OnClick({R.id.black, R.id.setting_support, R.id.setting_statement, R.id.setting_welcome, R.id.setting_service_terms, R.id.setting_service_terms1, R.id.setting_website, R.id.setting_updata})
    public void onViewClicked(View view) {
        // One Intent is shared by the branches that fill it; the welcome branch builds its own
        // instead.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.setting_support:
                break;
            case R.id.setting_statement:
                // Each row sends a different "tag" value: 2 here, and 3, 4 and 5 to
                // ServiceDetailActivity below. This lets the started screen tell which row opened
                // it.
                intent.putExtra("tag",2);
                intent.setClass(AboutActivity.this,SystemNotificationsActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_welcome:
                Intent intent1 = new Intent(this,   ParallaxSplashActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.setting_service_terms:
                intent.putExtra("url","");
                intent.putExtra("tag",3);
                intent.setClass(AboutActivity.this,ServiceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_service_terms1:
                intent.putExtra("url","");
                intent.putExtra("tag",4);
                intent.setClass(AboutActivity.this,ServiceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_website:
                intent.putExtra("tag",5);
                intent.setClass(AboutActivity.this,ServiceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_updata:
                updataVersion();
                // Posted right after the request is queued, not when it answers, so HideRedEvent
                // goes out even if the check later fails.
                EventBus.getDefault().post(new HideRedEvent());
                break;
        }
    }

    /**
     * 更新版本号
     */
    private void updataVersion() {
        // enqueue returns at once and runs the callbacks later, so nothing after this call in the
        // click handler waits for the result. The request carries the stored SNAPI value from
        // PreferenceManager.
        MBRetrofitClient.getInstance().getVersion(PreferenceManager.getCurrentSNAPI(),"1").enqueue(new MBJsonCallback<GetVersionResponse>() {
            @Override
            public void onFailure(Call<GetVersionResponse> call, Throwable e) {
                // Failures of the call itself end here and are reported through
                // ToastUtils.handleError; retval is left unchanged.
                ToastUtils.handleError(AboutActivity.this, e);
            }

            @Override
            public void onSuccess(GetVersionResponse response) {
                String code = response.getCode();
                String message = response.getMsg();
                // Only code "20000" is acted on. Any other code, or a null retval, shows the
                // server message to the user.
                if ("20000".equals(code)) {
                    // Stored even when null, replacing any earlier result.
                    retval = response.getRetval();
                    if (retval != null) {
                        // An update starts only when the server version is newer than the installed
                        // name, compared part by part as numbers. For example "2.1.0" against "2.0.9"
                        // starts it, and an equal name shows the up-to-date toast.
                        if(AppUpdateUtils.compareVersion(retval.getVersion(), PackageUtil.getVersionName(AboutActivity.this))>0){
                            new UpdateManager(AboutActivity.this).start(4);
                        }else{
                            ToastUtils.showError(AboutActivity.this, "已经是最新版本！");

                        }
                    } else {
                        ToastUtils.showError(AboutActivity.this, message);
                    }

                } else {
                    ToastUtils.showError(AboutActivity.this, message);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
