/*
 * Shows another user's card using the same pattern as the own-card screen. ConmonOthersCardView is
 * initialized, an OtherscardController is built with it and the "uid" extra, and the controller
 * becomes the view's listener. onCreate also asks GetUserInfoUtils for fresh data on that uid.
 * While registered with EventBus, an UpdataMyinfoEvent makes the controller reload the card.
 * onActivityResult takes tag text returned for request code 5005 and writes it straight into the
 * view's tvMark field.
 */
package com.lorderel.contactsapp.module.common.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.UpdataMyinfoEvent;
import com.lorderel.contactsapp.module.common.controller.OtherscardController;
import com.lorderel.contactsapp.module.common.view.ConmonOthersCardView;
import com.lorderel.contactsapp.tools.GetUserInfoUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 他人名片
 * 主要显示的是已经添加过的好友或者被动好友
 *
 */
public class CommonOthersCardActivity extends BaseActivity {
    private CommonOthersCardActivity mContext;
    private ConmonOthersCardView mConmonOthersCardView;
    /**
     * The same name is used for page start in onResume and page end in onPause.
     */
    private final String mPageName = "CommonOthersCardActivity";//页面统计
    private OtherscardController mOtherscardController;
    private Intent intent;
    /**
     * Holds 5005, the same value as the literal case handled in onActivityResult.
     */
    private int requestCodeMark = 5005;
    @Override
    protected int getLayoutId() {
        return R.layout.common_person_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mContext = CommonOthersCardActivity.this;
        mConmonOthersCardView = (ConmonOthersCardView) findViewById(R.id.others_card_view);
        intent = getIntent();
        String uid = intent.getStringExtra("uid");
        // initModule runs before the controller is built and attached as the listener.
        mConmonOthersCardView.initModule();
        mOtherscardController = new OtherscardController(mConmonOthersCardView, CommonOthersCardActivity.this, uid);
        mConmonOthersCardView.setListeners(mOtherscardController);
        //查询最新数据存入缓存
        GetUserInfoUtils.GetNewUserInfo(CommonOthersCardActivity.this,uid);
    }

    /*获取对好友添加的标签*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data is ignored, whatever its request code, so the tag text stays as
        // it was.
        if (data != null) {
            switch (requestCode) {
                case 5005://解析添加标签信息
                    String tabs = data.getStringExtra("tabs");
                    // A missing "tabs" extra becomes empty text, so the tag view is cleared
                    // instead of receiving null.
                    if (tabs == null) {
                        tabs = "";
                    }
                    // Writes directly into the view's public tvMark field instead of going through
                    // the controller.
                    mConmonOthersCardView.tvMark.setText(tabs);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdataMyinfoEvent event) {
        // Reloads the card on the main thread whenever the user's info is reported as updated.
        mOtherscardController.getMyCardDatas();
    }

    /**
     * 友盟页面统计得到代码 开始
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName); //手动统计页面
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate; the card's controller,
        // registered in its constructor, leaves with the screen too.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(mOtherscardController);
    }
    /**
     * 友盟页面统计得到代码 结束
     */
}
