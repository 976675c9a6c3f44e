/*
 * Runs the privacy settings screen: four switches mirror per-user privacy flags held on the
 * server, and one contacts switch is kept only on the device. initView sets the title, shows the
 * contacts switch from the stored flag and the runtime permission, then calls getPrivacy to load
 * the profile asynchronously. That load fills the four server switches and caches their values in
 * PreferenceManager. Each tap on one of those switches goes through setProvacy: on success the new
 * value is cached, and on failure the switch is reset from the cache, so PreferenceManager holds
 * the last value the server accepted.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.mine.mvp.ui.activity.BlackListActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends CommonActivity {

    /**
     * Back arrow; onViewClicked closes the screen with finish() when it is tapped.
     */
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    /**
     * The next four SwitchView fields are server-backed; a tap sends "1" when isOpened() is true
     * and "0" when it is false.
     */
    @BindView(R.id.sv_add_friends)
    SwitchView svAddFriends;
    @BindView(R.id.sv_allow_search)
    SwitchView svAllowSearch;
    /**
     * Device-only switch: its state goes to PreferenceManager.setOpenContact and is never sent to
     * the server.
     */
    @BindView(R.id.sv_open_contacts)
    SwitchView svOpenContacts;
    @BindView(R.id.ll_show_contact)
    LinearLayout llShowContact;
    @BindView(R.id.ll_black_list)
    LinearLayout llBlackList;
    @BindView(R.id.sv_allow_purchase)
    SwitchView svAllowPurchase;
    @BindView(R.id.sv_allow_supply)
    SwitchView svAllowSupply;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initView() {
        messageTitle.setText(R.string.setting_privacy);
        registerTitle.setVisibility(View.GONE);
        // Reports the same visibility change to the VdsAgent instrumentation, alongside the real
        // setVisibility call.
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);

        // The switch shows on only when the stored flag and the READ_CONTACTS grant are both true;
        // for example, a stored true with the permission revoked in system settings shows off.
        boolean openContactPermisson = PreferenceManager.getInstance().getOpenContact();
        boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
        svOpenContacts.setOpened(openContactPermisson && isGranted);
        // Asynchronous; the four server switches keep their layout state until the callback fills
        // them.
        getPrivacy();
    }

    /**
     * Left empty because all loading starts from initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    /**
     * Every bound clickable view lands here through the listeners set in
     * PrivacySettingActivity_ViewBinding. The switches are read after the tap, and their current
     * state is what gets stored or sent.
     */
    @OnClick({R.id.black, R.id.ll_show_contact, R.id.ll_black_list, R.id.sv_add_friends, R.id.sv_allow_search, R.id.sv_open_contacts, R.id.sv_allow_purchase, R.id.sv_allow_supply})
    public void onViewClicked(View view) {
        // Used only by the two navigation cases; the other cases ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.ll_show_contact:
                intent.setClass(this, ShowContactActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_black_list:
                intent.setClass(this, BlackListActivity.class);
                startActivity(intent);
                break;
            case R.id.sv_open_contacts:
                //增加动态权限 READ_CONTACTS permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 3 is matched in onRequestPermissionsResult; no preference is
                    // written on this path until that answer arrives.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
                } else {
                    // The permission is already held, so only the local flag changes.
                    PreferenceManager.getInstance().setOpenContact(svOpenContacts.isOpened());
                }
                break;
            case R.id.sv_add_friends:
                // The PreferenceManager key passed here is also what setProvacy uses to pick the
                // cache setter or the switch to reset, so key and switch must stay paired.
                setProvacy(PreferenceManager.SHARED_KEY_FRIEND_NEED_VERIFY, (svAddFriends.isOpened() ? "1" : "0"));
                break;
            case R.id.sv_allow_search:
                setProvacy(PreferenceManager.SHARED_KEY_CAN_SEARCH, (svAllowSearch.isOpened() ? "1" : "0"));
                break;
            case R.id.sv_allow_purchase:
                setProvacy(PreferenceManager.SHARED_KEY_SHOW_CARD_INQUIRY, (svAllowPurchase.isOpened() ? "1" : "0"));
                break;
            case R.id.sv_allow_supply:
                setProvacy(PreferenceManager.SHARED_KEY_SHOW_CARD_GOODS, (svAllowSupply.isOpened() ? "1" : "0"));
                break;
            default:
                break;
        }
    }

    /**
     * Handles the contacts permission answer for request code 3. When granted, the switch's state
     * is saved and the switch is then forced on. When denied, a toast is shown, false is stored
     * and the switch is turned off, so the switch is never left on without the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3:
                // An empty result array fails this check and is treated as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PreferenceManager.getInstance().setOpenContact(svOpenContacts.isOpened());
                    svOpenContacts.setOpened(true);
                } else {
                    ToastUtils.showShort(this, "拒绝权限，通讯录功能将无法使用");
                    PreferenceManager.getInstance().setOpenContact(false);
                    svOpenContacts.setOpened(false);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 获取隐私设置
     */
    public void getPrivacy() {
        // For example, current UID 42 gives BASE_URL + "/1.0/user/42/profile".
        String url = MBRetrofitClient.BASE_URL + "/1.0/user/" + PreferenceManager.getInstance().getCurrentUID() + "/profile";

        Call<BusinessCard> call = MBRetrofitClient.getInstance().getBusinessCardData(url);
        call.enqueue(new MBJsonCallback<BusinessCard>() {

            @Override
            public void onStart() {
                super.onStart();
                // A progress dialog opens when the request starts; onSuccess and onFailure both
                // dismiss it.
                ProgressDialogUtils.create(PrivacySettingActivity.this);
            }



            @Override
            public void onSuccess(BusinessCard data) {
                ProgressDialogUtils.dismiss();
                if(data!=null) {
                    if (data.privacy != null) {
                        // An empty or "1" value counts as on, and any other value counts as off.
                        // The cache is rewritten as a clean "1" or "0": null gives "1", "0" gives
                        // "0", and "2" also gives "0".
                        if (TextUtils.isEmpty(data.privacy.show_card_goods) || "1".equals(data.privacy.show_card_goods)) {
                            svAllowSupply.setOpened(true);
                            PreferenceManager.getInstance().setShowCardGoods("1");
                        } else {
                            svAllowSupply.setOpened(false);
                            PreferenceManager.getInstance().setShowCardGoods("0");
                        }

                        if (TextUtils.isEmpty(data.privacy.show_card_inquiry) || "1".equals(data.privacy.show_card_inquiry)) {
                            svAllowPurchase.setOpened(true);
                            PreferenceManager.getInstance().setShowCardInquiry("1");
                        } else {
                            svAllowPurchase.setOpened(false);
                            PreferenceManager.getInstance().setShowCardInquiry("0");
                        }
                        if (TextUtils.isEmpty(data.privacy.friend_need_verify) || "1".equals(data.privacy.friend_need_verify)) {
                            svAddFriends.setOpened(true);
                            PreferenceManager.getInstance().setFriendNeedVerify("1");
                        } else {
                            svAddFriends.setOpened(false);
                            PreferenceManager.getInstance().setFriendNeedVerify("0");
                        }
                        if (TextUtils.isEmpty(data.privacy.can_search) || "1".equals(data.privacy.can_search)) {
                            svAllowSearch.setOpened(true);
                            PreferenceManager.getInstance().setCanSearch("1");
                        } else {
                            svAllowSearch.setOpened(false);
                            PreferenceManager.getInstance().setCanSearch("0");
                        }
                    }else {
                        // The response has no privacy block, so each switch falls back to its
                        // cached value and is on only when that value equals "1".
                        svAddFriends.setOpened(PreferenceManager.getInstance().getFriendNeedVerify().equals("1"));
                        svAllowSearch.setOpened(PreferenceManager.getInstance().getCanSearch().equals("1"));
                        svAllowPurchase.setOpened(PreferenceManager.getInstance().getShowCardInquiry().equals("1"));
                        svAllowSupply.setOpened(PreferenceManager.getInstance().getShowCardGoods().equals("1"));
                    }
                }else {
                    // A null body gets the same cache fallback as a missing privacy block.
                    svAddFriends.setOpened(PreferenceManager.getInstance().getFriendNeedVerify().equals("1"));
                    svAllowSearch.setOpened(PreferenceManager.getInstance().getCanSearch().equals("1"));
                    svAllowPurchase.setOpened(PreferenceManager.getInstance().getShowCardInquiry().equals("1"));
                    svAllowSupply.setOpened(PreferenceManager.getInstance().getShowCardGoods().equals("1"));
                }

            }

            @Override
            public void onFailure(Call<BusinessCard> call, Throwable t) {
                // A network failure also restores the switches from the cache, so the screen still
                // shows the last values the server accepted.
                ProgressDialogUtils.dismiss();
                svAddFriends.setOpened(PreferenceManager.getInstance().getFriendNeedVerify().equals("1"));
                svAllowSearch.setOpened(PreferenceManager.getInstance().getCanSearch().equals("1"));
                svAllowPurchase.setOpened(PreferenceManager.getInstance().getShowCardInquiry().equals("1"));
                svAllowSupply.setOpened(PreferenceManager.getInstance().getShowCardGoods().equals("1"));
            }
        });
    }

    /**
     * Sends a one-entry map {key: value} along with the current SN API value and UID. The request
     * runs on the io scheduler and its callbacks run on the main thread, so they can touch the
     * switches. A key outside the four handled ones is sent but changes neither the cache nor any
     * switch.
     */
    private void setProvacy(final String key, final String value) {
        HashMap<String, String> param = new HashMap<>();
        param.put(key,value);
        MBRetrofitClient.getInstance().settingPrivacy(PreferenceManager.getCurrentSNAPI(), PreferenceManager.getCurrentUID(), param)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new RxSubscriber<FollowStatusResponse>() {

                    @Override
                    public void onSuccess(FollowStatusResponse response) {
                        // Caches the value only after the server accepts it, so a later reset from
                        // the cache returns to this value.
                        if(key.equals(PreferenceManager.SHARED_KEY_CAN_SEARCH)){
                            PreferenceManager.getInstance().setCanSearch(value);
                        }else if(key.equals(PreferenceManager.SHARED_KEY_FRIEND_NEED_VERIFY)){
                            PreferenceManager.getInstance().setFriendNeedVerify(value);
                        }else if(key.equals(PreferenceManager.SHARED_KEY_SHOW_CARD_INQUIRY)){
                            PreferenceManager.getInstance().setShowCardInquiry(value);
                        }else if(key.equals(PreferenceManager.SHARED_KEY_SHOW_CARD_GOODS)){
                            PreferenceManager.getInstance().setShowCardGoods(value);
                        }
                    }

                    @Override
                    public void onFailure(ServerException error) {
                        // Shows the server's error message, then resets only the switch tied to
                        // this key from the cache, which undoes the tap.
                        ToastUtils.showError(PrivacySettingActivity.this,error.error.message);
                        if(key.equals(PreferenceManager.SHARED_KEY_CAN_SEARCH)){
                            svAllowSearch.setOpened(PreferenceManager.getInstance().getCanSearch().equals("1"));
                        }else if(key.equals(PreferenceManager.SHARED_KEY_FRIEND_NEED_VERIFY)){
                            svAddFriends.setOpened(PreferenceManager.getInstance().getFriendNeedVerify().equals("1"));
                        }else if(key.equals(PreferenceManager.SHARED_KEY_SHOW_CARD_INQUIRY)){
                            svAllowPurchase.setOpened(PreferenceManager.getInstance().getShowCardInquiry().equals("1"));
                        }else if(key.equals(PreferenceManager.SHARED_KEY_SHOW_CARD_GOODS)){
                            svAllowSupply.setOpened(PreferenceManager.getInstance().getShowCardGoods().equals("1"));
                        }
                    }
                });
    }

    /**
     * Only forwards the click to VdsAgent; the bound views get their own listeners that call
     * onViewClicked instead.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }
}
