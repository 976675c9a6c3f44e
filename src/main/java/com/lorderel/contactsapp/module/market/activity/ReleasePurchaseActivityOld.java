/*
 * Builds the purchase-release form: onCreate reads id and type, registers for EventBus,
 * initializes the custom view, and builds a ReleasePurchaseController that then serves as its
 * listener and text watcher. onActivityResult sends each reply by request code into the controller
 * or view fields, and rechecks the button state after a date or product pick. Address picks arrive
 * as CustomAdrEvent on the main thread until onDestroy unregisters. The back key is routed to the
 * controller instead of the default handling.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleasePurchaseController;
import com.lorderel.contactsapp.module.market.view.ReleasePurchaseView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleasePurchaseActivityOld extends BaseActivity {
    /**
     * The activity itself, passed to the controller as its context.
     */
    private ReleasePurchaseActivityOld mContext;
    /**
     * Built in onCreate; all callbacks below assume it is set.
     */
    private ReleasePurchaseController releasePurchaseController;
    private ReleasePurchaseView releasePurchaseView;
    /**
     * Address info from the most recent CustomAdrEvent.
     */
    private CunstomAdrInfo mCunstomAdrInfo;
    /**
     * Date string from the latest request-code-2000 reply.
     */
    private String time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        // Registered before the view and controller are built; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        releasePurchaseView = (ReleasePurchaseView) findViewById(R.id.activity_release_purchase);
        releasePurchaseView.initModule();
        // Unlike the product screen, the argument order here is id then type.
        releasePurchaseController = new ReleasePurchaseController(mContext, releasePurchaseView, id, type);


        releasePurchaseView.setListeners(releasePurchaseController);
        releasePurchaseView.setTextWatchListener(releasePurchaseController);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without an Intent is dropped before any extra is read.
        if (data == null) {
            return;
        } else if (requestCode == 2000) {
            // The date comes back under "data" and feeds setEditDateInfo; the button state is then
            // recomputed from isHaveDatas.
            time = data.getStringExtra("data");
            String weekDay = data.getStringExtra("week");
            releasePurchaseController.setEditDateInfo(time);
            releasePurchaseController.stateButton(releasePurchaseController.isHaveDatas());
        } else if (1001 == requestCode) {
            // Only result code 1001 carries a selected product for request code 1001.
            if (1001 == resultCode) {
                Bundle bundle = data.getBundleExtra("bundle");
                InquirySearchInfo inquirySearchInfo = (InquirySearchInfo) bundle.getSerializable("inquirySearchInfo");
                String productName = inquirySearchInfo.getName_cn();
                releasePurchaseView.tv_product_name.setText(productName);
                String casNum = inquirySearchInfo.getCas();
                // The CAS field is only overwritten when a non-empty number comes back, so an
                // empty reply keeps what the user typed. The controller still receives the value,
                // even null.
                if (casNum != null && casNum.length() > 0) {
                    releasePurchaseView.et_cas_num.setText(casNum);
                }

                releasePurchaseController.setCasNum(casNum);
                releasePurchaseController.stateButton(releasePurchaseController.isHaveDatas());
            }
        } else if (requestCode == 1007) {
            String selectedUnit = data.getStringExtra("selected");
            releasePurchaseController.setUnit(selectedUnit);
        } else if (requestCode == 1008) {
            String selectedStandard = data.getStringExtra("selected");
            releasePurchaseController.setStandard(selectedStandard);
        } else if (requestCode == 1009) {
            // 1009 and 1010 call one setter, told apart by the second argument: 1 or 2.
            String selectedMinCount = data.getStringExtra("selected");
            releasePurchaseController.setPurchaseCount(selectedMinCount, 1);
        } else if (requestCode == 1010) {
            String selectedMaxCount = data.getStringExtra("selected");
            releasePurchaseController.setPurchaseCount(selectedMaxCount, 2);
        } else if (requestCode == 1012) {
            if (data != null) {
               String select = data.getStringExtra("name");
                String value = data.getStringExtra("value");
                // Null, "" and "--" all reset the purchase type to empty text and empty name and
                // value.
                if (select != null && !"--".equals(select) && !"".equals(select)) {
                    releasePurchaseView.tv_purchase_type.setText(select);
                    releasePurchaseController.setPurchaseType(select,value);
                } else {
                    releasePurchaseView.tv_purchase_type.setText("");
                    releasePurchaseController.setPurchaseType("","");
                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        mCunstomAdrInfo = customAdrEvent.getCunstomAdrInfo();

        String countryID = customAdrEvent.getCunstomAdrInfo().getCountryId();
        String proviceId = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        String cityId = customAdrEvent.getCunstomAdrInfo().getCityId();

        String countryStr = customAdrEvent.getCunstomAdrInfo().getCountryName();
        String proviceStr = customAdrEvent.getCunstomAdrInfo().getPrivinceName();
        String cityStr = customAdrEvent.getCunstomAdrInfo().getCityName();

        // The label joins province and city, each with a leading space and skipped if null or
        // empty. For example, city "Ningbo" alone gives " Ningbo".
        String custoAdr = "";
        if (countryStr != null && countryStr.length() > 0) {
        }
        if (proviceStr != null && proviceStr.length() > 0) {
            custoAdr += " " + proviceStr;
        }

        if (cityStr != null && cityStr.length() > 0) {
            custoAdr += " " + cityStr;
        }

        releasePurchaseView.tv_products_address.setText(custoAdr);

        // The raw names, possibly null, go to the controller rather than the built label.
        releasePurchaseController.setmCurrentProviceName(proviceStr);
        releasePurchaseController.setmCurrentCityName(cityStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_purchase;
    }

    public void startTimeSelectActivity(int requestCode) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Intent intent = new Intent();
        // Opens ValidityTimeSelectActivity with an empty intent. The reply is read as a date only
        // under request code 2000.
        intent.setClass(this, ValidityTimeSelectActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press is handled here; returning true suppresses the default back
        // action.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            releasePurchaseController.keyBoardCancle();
            releasePurchaseController.isSavaDraft();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
