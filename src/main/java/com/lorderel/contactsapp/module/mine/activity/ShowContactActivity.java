/*
 * Lets the user choose whether their mobile number and email show on their profile, using three
 * switches; "show all" mirrors the other two. On start, getPrivacy loads the profile and sets both
 * the switches and the stored PreferenceManager flags from its privacy block. Each switch tap
 * sends only the keys it affects through setProvacy. The server's answer decides the final state:
 * on success the sent values are saved and shown, and on failure the switches are reset from the
 * stored flags. The strings "1" and "0" are the shared encoding between the switches, the
 * preferences and the request map.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.network.RxSubscriber;
import com.jess.arms.network.ServerException;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import retrofit2.Call;

public class ShowContactActivity extends CommonActivity {

    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.sv_show_all)
    SwitchView svShowAll;
    @BindView(R.id.sv_show_mobile)
    SwitchView svShowMobile;
    @BindView(R.id.sv_show_email)
    SwitchView svShowEmail;

    /**
     * Returning false keeps this screen off the event bus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_contact;
    }

    @Override
    protected void initData() {
        getPrivacy();

    }

    @Override
    protected void initView() {
        messageTitle.setText("联系方式");
        registerTitle.setVisibility(View.GONE);

    }

    @OnClick({R.id.black, R.id.sv_show_all, R.id.sv_show_email, R.id.sv_show_mobile})
    public void onViewClicked(View view) {
        // A fresh map per click holds only the keys being changed, so the server receives a
        // partial update.
        HashMap<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            // The master switch sends both keys with its own state. For example, when it is open
            // the map is {mobile: "1", email: "1"}.
            case R.id.sv_show_all:
                //全部
                map.clear();
                // The switch state read here is what the server receives; the preferences change
                // only after the request succeeds.
                map.put(PreferenceManager.SHARED_KEY_SHOW_MOBILE, svShowAll.isOpened() ? "1" : "0");
                map.put(PreferenceManager.SHARED_KEY_SHOW_EMAIL, svShowAll.isOpened() ? "1" : "0");
                setProvacy(map);
                break;
            case R.id.sv_show_email:
                map.clear();
                map.put(PreferenceManager.SHARED_KEY_SHOW_EMAIL, svShowEmail.isOpened() ? "1" : "0");
                setProvacy(map);
                break;
            case R.id.sv_show_mobile:
                //手机
                map.clear();
                map.put(PreferenceManager.SHARED_KEY_SHOW_MOBILE, svShowMobile.isOpened() ? "1" : "0");
                setProvacy(map);
                break;
        }
    }

    public void getPrivacy() {

        // 获取用户原本的隐私设置
        String businessCardUrl = MBRetrofitClient.BASE_URL + "/1.0/user/" + PreferenceManager.getInstance().getCurrentUID() + "/profile";

        MBRetrofitClient.getInstance().getBusinessCardData(businessCardUrl).enqueue(new MBJsonCallback<BusinessCard>() {

            @Override
            public void onStart() {
                super.onStart();
                // The dialog appears when the request starts and is dismissed in both onSuccess
                // and onFailure.
                ProgressDialogUtils.create(ShowContactActivity.this);

            }

            @Override
            public void onSuccess(BusinessCard businessCard) {
                LogUtil.e(ShowContactActivity.class.getName(), GsonUtils.toJson(businessCard));
                ProgressDialogUtils.dismiss();
                if (businessCard != null) {
                    if (businessCard.privacy != null) {
                        BusinessCard.Privacy privacy = businessCard.privacy;

                        // Any value other than "1", null included, counts as hidden and is stored
                        // as "0".
                        if ("1".equals(privacy.show_mobile)) {
                            svShowMobile.setOpened(true);
                            PreferenceManager.getInstance().setShowMobile("1");
                        } else {
                            svShowMobile.setOpened(false);
                            PreferenceManager.getInstance().setShowMobile("0");

                        }

                        if ("1".equals(privacy.show_email)) {
                            svShowEmail.setOpened(true);
                            PreferenceManager.getInstance().setShowEmail("1");

                        } else {
                            svShowEmail.setOpened(false);
                            PreferenceManager.getInstance().setShowEmail("0");
                        }
                    } else {
                        //如果是空的话，就全部开启
                        PreferenceManager.getInstance().setShowMobile("1");
                        PreferenceManager.getInstance().setShowEmail("1");

                        // Both flags were just stored as "1", so the next two lines open both
                        // switches and the master stays open.
                        svShowAll.setOpened(true);

                        svShowMobile.setOpened(PreferenceManager.getInstance().getShowMobile().equals("1"));
                        svShowEmail.setOpened(PreferenceManager.getInstance().getShowEmail().equals("1"));

                        svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened());
                    }

                    // Recomputes the master from the two switches. With mobile open and email
                    // closed, the master ends closed.
                    svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened() ? true : false);
                } else {
                    // With no card body, the switches fall back to the flags last stored on the
                    // device.
                    svShowMobile.setOpened(PreferenceManager.getInstance().getShowMobile().equals("1"));
                    svShowEmail.setOpened(PreferenceManager.getInstance().getShowEmail().equals("1"));
                    svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened() ? true : false);

                }
            }

            @Override
            public void onFailure(Call<BusinessCard> call, Throwable t) {
                ProgressDialogUtils.dismiss();
                // A failed load also restores the switches from the stored flags, so the screen
                // still shows the last known settings.
                svShowMobile.setOpened(PreferenceManager.getInstance().getShowMobile().equals("1"));
                svShowEmail.setOpened(PreferenceManager.getInstance().getShowEmail().equals("1"));
                svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened() ? true : false);
            }
        });
    }

    private void setProvacy(final HashMap<String, String> map) {
        // The request runs on the io scheduler and its callbacks run on the main thread, because
        // they change the switch views.
        MBRetrofitClient.getInstance().settingPrivacy(PreferenceManager.getCurrentSNAPI(), PreferenceManager.getCurrentUID(), map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<FollowStatusResponse>() {
                    @Override
                    public void onSuccess(FollowStatusResponse response) {


                        // Only the keys that were sent are written back; a switch not in the map
                        // keeps its state.
                        for (String key : map.keySet()) {
                            if (key.equals(PreferenceManager.SHARED_KEY_SHOW_MOBILE)) {
                                PreferenceManager.getInstance().setShowMobile(map.get(key));
                                svShowMobile.setOpened("1".equals(map.get(key)));
                            } else if (key.equals(PreferenceManager.SHARED_KEY_SHOW_EMAIL)) {
                                PreferenceManager.getInstance().setShowEmail(map.get(key));
                                svShowEmail.setOpened("1".equals(map.get(key)));
                            }
                        }

                        // The master is re-derived after each change, so it stays open only while
                        // both switches are open.
                        svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened() ? true : false);

                    }

                    @Override
                    public void onFailure(ServerException e) {
                        ToastUtils.showFailure(ShowContactActivity.this, e.getError().message);
                        // The stored flags were left unchanged by this failed request, so the
                        // switches go back to the last saved settings.
                        svShowMobile.setOpened(PreferenceManager.getInstance().getShowMobile().equals("1"));
                        svShowEmail.setOpened(PreferenceManager.getInstance().getShowEmail().equals("1"));
                        svShowAll.setOpened(svShowMobile.isOpened() && svShowEmail.isOpened() ? true : false);

                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled in onViewClicked.
    }
}
