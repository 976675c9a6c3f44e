/*
 * Shows the details of a purchase inquiry by wiring a detail view to a controller. onCreate reads
 * the "code" and "msgid" extras and the intent type, initializes the view with that type, makes
 * the controller the view's listener and asks it to load data for the code. When a msgid is
 * present, the matching stored message is updated for the current user and a PushNoticeEvent is
 * posted. The activity stays registered on the default EventBus from onCreate until onDestroy, and
 * it reloads the same code whenever a ReleasePurchaseSucsEvent arrives.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.module.Event.common.PushNoticeEvent;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ExternalInquiryDetailsController;
import com.lorderel.contactsapp.module.market.view.ExternalInquiryDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 询采购详情页面
 */
public class ExternalInquiryDetailsActivityOld extends BaseActivity {


    /**
     * Inquiry code from the "code" extra, or null if that extra is absent. onEvent reuses it to
     * reload the same record.
     */
    private String code;
    private ExternalInquiryDetailsView mExternaInquiryDetailsView;

    private ExternalInquiryDetailsController mExternalInquiryDetailsController;
    private String msgid;
    /**
     * Set to the latest created instance in onCreate; cleared in onDestroy while it still points to that instance.
     */
    public static ExternalInquiryDetailsActivityOld  instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        msgid = intent.getStringExtra("msgid");
        String type = intent.getType();
        mExternaInquiryDetailsView = findViewById(R.id.external_inquiry_details_view);
        mExternaInquiryDetailsView.initModule(type);
        // The controller gets both the view and this activity, and it must exist before it can be
        // set as the view's listener and asked to load data.
        mExternalInquiryDetailsController = new ExternalInquiryDetailsController(mExternaInquiryDetailsView, this);
        mExternaInquiryDetailsView.setListener(mExternalInquiryDetailsController);
        mExternalInquiryDetailsController.loadDatas(code);
        instance= this;
        EventBus.getDefault().register(this);
        updataMsg();

    }



    private void updataMsg() {
        // The update runs only for a non-null, non-empty msgid. Without one, both the database and
        // the event bus are left untouched.
        if (msgid!=null&&!"".equals(msgid)) {
            DbService dbService  =DbService.getInstance(ExternalInquiryDetailsActivityOld.this);
            dbService.updateSysMessageById(PreferenceManager.getCurrentUID(),msgid);
            EventBus.getDefault().post(new PushNoticeEvent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_external_inquiry_details;
    }

    //开启询采购报价列表
    public void startInquiryQuoteListActivity(String id, String type) {
        Intent intent = new Intent(this, ReleasePurchaseActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    public void startReleaseInquiryActivity(String code, String uid) {
        Intent intent = new Intent(this,ReleaseInquiryActivity.class);
        // The code goes under the "id" key and the uid argument under the "type" key, so the
        // opened screen reads them by those keys.
        intent.putExtra("id",code);
        intent.putExtra("type",uid);
        //发布者
        startActivity(intent);
    }

    public void startReleaseQuoteActivity(String code) {
        Intent intent = new Intent(this,ReleaseQuoteActivity.class);
        intent.putExtra("id",code);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleasePurchaseSucsEvent event ){
        // The reload uses the code captured in onCreate, and the event's contents are not read.
        mExternalInquiryDetailsController.loadDatas(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The check means that a newer instance, created before this one is destroyed, keeps its
        // reference in the static field.
        if (instance == this) {
            instance = null;
        }
    }
}
