/*
 * Builds the inquiry-release form: onCreate finds the custom form view, initializes it, and
 * creates a ReleaseInquiryController from the launching intent's id and type, which then serves as
 * the view's click listener and text watcher. Screens started for a result report back through
 * onActivityResult, which routes each value by request code into the controller or straight into
 * view fields. Address picks arrive separately as a CustomAdrEvent over EventBus on the main
 * thread, between registration in onCreate and unregistration in onDestroy. The back key is passed
 * to the controller's keyboard and draft handling.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleaseInquiryController;
import com.lorderel.contactsapp.module.market.view.ReleaseInquiryView;
import com.lorderel.contactsapp.module.work.activity.EndTimeSelectActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseInquiryActivity extends BaseActivity {

    /**
     * The activity itself, handed to the controller as its context.
     */
    private ReleaseInquiryActivity mContext;
    /**
     * Created in onCreate; every callback below dereferences it, so none may run before onCreate
     * has finished.
     */
    private ReleaseInquiryController releasePurchaseController;
    /**
     * The root view of the layout named by getLayoutId, cast to the custom form view so its public
     * fields can be written directly.
     */
    private ReleaseInquiryView releasePurchaseView;
    /**
     * Address info from the most recent CustomAdrEvent.
     */
    private CunstomAdrInfo mCunstomAdrInfo;
    /**
     * Date string from the latest request-code-2000 result.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        // Either extra may be null when the caller did not supply it; both go to the controller
        // unchanged.
        String id = intent.getStringExtra("id");
        String type = intent.getStringExtra("type");
        // Registered before any address event can be posted to this screen; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        releasePurchaseView = (ReleaseInquiryView) findViewById(R.id.activity_release_inquiry);
        // The view is initialized before the controller is built, so the controller receives a
        // ready view.
        releasePurchaseView.initModule();
        releasePurchaseController = new ReleaseInquiryController(mContext, releasePurchaseView, id, type);
        // The same controller handles both clicks and text changes.
        releasePurchaseView.setListeners(releasePurchaseController);
        releasePurchaseView.setTextWatchListener(releasePurchaseController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent (for example a cancelled picker) is dropped before any extra
        // is read.
        if (data == null) {
            return;
        } else if (requestCode == 2000) {
            // Request code 2000 returns the date under "data"; it is stored, handed to the
            // controller, and then the button state is recomputed.
            time = data.getStringExtra("data");
            String weekDay = data.getStringExtra("week");
            releasePurchaseController.setEditDateInfo(time);
            // Rechecks whether the required fields are filled and updates the button from that
            // result.
            releasePurchaseController.stateButton(releasePurchaseController.isHaveDatas());
        }else if (1001 == requestCode) {
            // Only result code 1001 carries a chosen product; other result codes for this request
            // are ignored.
            if (1001 == resultCode) {
                Bundle bundle = data.getBundleExtra("bundle");
                InquirySearchInfo inquirySearchInfo = (InquirySearchInfo) bundle.getSerializable("inquirySearchInfo");
                String productName = inquirySearchInfo.getName_cn();
                releasePurchaseView.tv_product_name.setText(productName);
                String casNum = inquirySearchInfo.getCas();
                // The CAS number is both stored in the controller and shown in the editable field.
                releasePurchaseController.setCasNum(casNum);
                releasePurchaseView.et_cas_num.setText(casNum);
                releasePurchaseController.stateButton(releasePurchaseController.isHaveDatas());

            }
        } else if (requestCode == 1007) {
            // Request codes 1007 to 1010 all return their choice under the "selected" extra.
            String selectedUnit = data.getStringExtra("selected");
            releasePurchaseController.setUnit(selectedUnit);
        } else if (requestCode == 1008) {
            String selectedStandard = data.getStringExtra("selected");
            releasePurchaseController.setStandard(selectedStandard);
        } else if (requestCode == 1009) {
            String selectedMinCount = data.getStringExtra("selected");
            // 1009 and 1010 use the same setter, told apart by the second argument: 1 here, 2
            // below.
            releasePurchaseController.setPurchaseCount(selectedMinCount, 1);
        } else if (requestCode == 1010) {
            String selectedMaxCount = data.getStringExtra("selected");
            releasePurchaseController.setPurchaseCount(selectedMaxCount, 2);
        } else if (requestCode == 1012) {
            if (data != null) {
                String select = data.getStringExtra("name");
                String value = data.getStringExtra("value");
                // Null, "" and "--" all count as no selection. For example, a returned name of
                // "--" clears the label and calls setPurchaseType("", "").
                if (select != null && !"--".equals(select) && !"".equals(select)) {
                    releasePurchaseView.tv_purchase_type.setText(select);
                    releasePurchaseController.setPurchaseType(select, value);
                } else {
                    releasePurchaseView.tv_purchase_type.setText("");
                    releasePurchaseController.setPurchaseType("", "");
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

        // Builds the label from the province and city names only, each with a leading space and
        // skipped when null or empty. For example, "Zhejiang" and "Hangzhou" give " Zhejiang
        // Hangzhou", a city alone gives " Hangzhou", and neither gives "".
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

        // The controller gets the raw names, which may be null, not the built label.
        releasePurchaseController.setmCurrentProviceName(proviceStr);
        releasePurchaseController.setmCurrentCityName(cityStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_inquiry;
    }

    /**
     * Opens EndTimeSelectActivity for a result. onActivityResult treats the reply as a date only
     * when the request code is 2000.
     */
    public void startTimeSelectActivity(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, EndTimeSelectActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press is intercepted; auto-repeats from a held key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            releasePurchaseController.keyBoardCancle();
            releasePurchaseController.isSavaDraft();
            // Consuming the key stops the default back behaviour, so what happens next is left to
            // the controller calls above.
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
