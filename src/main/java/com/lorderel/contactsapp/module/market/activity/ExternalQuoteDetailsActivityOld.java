/*
 * Shows the details of a quote through a view and controller pair. onCreate reads the "code" and
 * "msgid" extras and the intent type, initializes the view with that type, makes a new controller
 * the view's listener and has it load the code. A non-empty msgid updates the matching stored
 * message for the current user and posts a PushNoticeEvent. The activity stays registered on the
 * default EventBus until onDestroy and reloads the same code on every ReleasePurchaseSucsEvent.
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
import com.lorderel.contactsapp.module.market.controller.ExternalQuoteDetailsController;
import com.lorderel.contactsapp.module.market.view.ExternalQuoteDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对外报价详情页面
 */
public class ExternalQuoteDetailsActivityOld extends BaseActivity {


    /**
     * Quote code from the "code" extra, or null if that extra is absent. It is reused for every
     * reload.
     */
    private String code;
    private ExternalQuoteDetailsView mExternalQuoteDetailsView;

    private ExternalQuoteDetailsController mExternalQuoteDetailsController;
    private String msgid;
    /**
     * Set to the latest created instance in onCreate; cleared in onDestroy while it still refers to that instance.
     */
    public static ExternalQuoteDetailsActivityOld instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        msgid = intent.getStringExtra("msgid");
        String type = intent.getType();
        mExternalQuoteDetailsView = findViewById(R.id.external_quote_details_view);
        mExternalQuoteDetailsView.initModule(type);
        mExternalQuoteDetailsController = new ExternalQuoteDetailsController(mExternalQuoteDetailsView, this);
        mExternalQuoteDetailsView.setListener(mExternalQuoteDetailsController);
        mExternalQuoteDetailsController.loadDatas(code);
        instance = this;
        EventBus.getDefault().register(this);
        updataMsg();

    }

    private void updataMsg() {
        // A null or empty msgid skips both the database update and the event.
        if (msgid != null && !"".equals(msgid)) {
            DbService dbService = DbService.getInstance(ExternalQuoteDetailsActivityOld.this);
            dbService.updateSysMessageById(PreferenceManager.getCurrentUID(), msgid);
            EventBus.getDefault().post(new PushNoticeEvent());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_external_quote_details;
    }

    //开启询采购报价列表
    public void startInquiryQuoteListActivity(String id, String type) {
        // The opened screen reads the "id" and "type" extras set here.
        Intent intent = new Intent(this, ReleasePurchaseActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReleasePurchaseSucsEvent event) {
        // The reload uses the code captured in onCreate, and the event's contents are ignored.
        mExternalQuoteDetailsController.loadDatas(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A newer instance that has replaced this one in the static field is left in place.
        if (instance == this) {
            instance = null;
        }
    }
}
