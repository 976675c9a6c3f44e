/*
 * Builds the product-release form: onCreate registers for EventBus, reads type and id from the
 * intent, initializes the custom view, and builds a ReleaseProductController that then serves as
 * its listener and text watcher. onActivityResult runs two independent checks on each reply: an
 * image-list switch used only with RESULT_OK, then a chain keyed by request code that writes into
 * the controller and view. Address and category picks arrive as EventBus events on the main
 * thread. onDestroy unregisters and stops the controller's location work.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.Event.common.ProductClassifyEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleaseProductController;
import com.lorderel.contactsapp.module.market.view.ReleaseProductView;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseProductActivityOld extends BaseActivity {
    /**
     * The activity itself, passed to the controller as its context.
     */
    private ReleaseProductActivityOld mContext;
    /**
     * Built in onCreate and used by every callback below.
     */
    private ReleaseProductController releaseProductController;
    private ReleaseProductView releaseProductView;
    /**
     * Address info from the most recent CustomAdrEvent.
     */
    private CunstomAdrInfo mCunstomAdrInfo;

    private String classifyValue;
    private String classifyName;
    private String classifyChildValue;
    private String classifyChildName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration happens before the controller exists, so an event posted in between would
        // reach a null controller.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        releaseProductView = (ReleaseProductView) findViewById(R.id.activity_release_product);
        releaseProductView.initModule();
        // The argument order here is type then id.
        releaseProductController = new ReleaseProductController(mContext, releaseProductView , type, id);
        releaseProductView.setListeners(releaseProductController);
        // The controller also watches text changes in the form.
        releaseProductView.setTextWatcher(releaseProductController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies without an Intent are ignored before any extra is read.
        if (data == null) {
            return;
        }

        // Only an RESULT_OK reply reaches the image switch. The if-chain below runs whatever the
        // result code is.
        if (resultCode == RESULT_OK) {
            ArrayList imageList;
            switch (requestCode) {
                case 2:
                    // Request code 2 returns the chosen images as a serializable list under
                    // "outputList", which is forwarded to the controller.
                    imageList = (ArrayList) data.getSerializableExtra("outputList");
                    releaseProductController.getPath(imageList);
                    break;
                default:
            }
        }
        // A product reply uses request code 1002 with result code 1001. The name is shown and the
        // CAS number is only passed to the controller, not displayed.
        if (1002 == requestCode) {
            if (1001 == resultCode) {
                Bundle bundle = data.getBundleExtra("bundle");
                InquirySearchInfo inquirySearchInfo = (InquirySearchInfo) bundle.getSerializable("inquirySearchInfo");
                String productName = inquirySearchInfo.getName_cn();
                releaseProductView.tv_product_name.setText(productName);
                String casNum = inquirySearchInfo.getCas();
                releaseProductController.setCasNum(casNum);
            }
        } else if (requestCode == 1007) {
            String selectedUnit = data.getStringExtra("selected");
            releaseProductController.setUnit(selectedUnit);
        } else if (requestCode == 1008) {
            String selectedStandard = data.getStringExtra("selected");
            releaseProductController.setStandard(selectedStandard);
        } else if (requestCode == 1009) {
            // 1009 and 1010 share one setter and are told apart by the second argument, 1 or 2.
            String selectedMinCount = data.getStringExtra("selected");
            releaseProductController.setPurchaseCount(selectedMinCount, 1);
        } else if (requestCode == 1010) {
            String selectedMaxCount = data.getStringExtra("selected");
            releaseProductController.setPurchaseCount(selectedMaxCount, 2);
        } else if (requestCode == 1011) {
            // Request code 1011 feeds a separate setter with its "selected" value.
            String selectedPureStandard = data.getStringExtra("selected");
            releaseProductController.setOnlyPriceStader(selectedPureStandard);
        } else if (requestCode == 1012) {
            if (data != null) {
                String select = data.getStringExtra("name");
                String value = data.getStringExtra("value");
                // Null, "" and "--" count as no level. For example, "--" empties et_level and
                // sends setProductLevel("", "").
                if (select != null && !"--".equals(select) && !"".equals(select)) {
                    releaseProductView.et_level.setText(select);
                    releaseProductController.setProductLevel(select, value);
                } else {
                    releaseProductView.et_level.setText("");
                    releaseProductController.setProductLevel("", "");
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

        // The label uses only the province and city names, each with a leading space and skipped
        // when null or empty. For example, province "Jiangsu" and city "Suzhou" give " Jiangsu
        // Suzhou".
        String custoAdr = "";
        if (countryStr != null && countryStr.length() > 0) {
        }
        if (proviceStr != null && proviceStr.length() > 0) {
            custoAdr += " " + proviceStr;
        }

        if (cityStr != null && cityStr.length() > 0) {
            custoAdr += " " + cityStr;
        }
        releaseProductView.tv_products_address.setText(custoAdr);

        // Flags the controller before the names are set, after a manual address pick. Unlike the
        // purchase and inquiry screens, this one sets that flag.
        releaseProductController.setNotLocation(true);
        releaseProductController.setmCurrentProviceName(proviceStr);
        releaseProductController.setmCurrentCityName(cityStr);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductClassifyEvent classifyEvent) {

        //获取选择的分类详情
        ProductClassifyValueInfo valueInfo  = classifyEvent.getProductClassifyValueInfo();
        //设置商品所属分类
        releaseProductController.setProductCLassify(valueInfo);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_product;
    }

    /**
     * Only the first back press is intercepted. Returning true skips the default back handling,
     * leaving it to the controller calls.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            releaseProductController.keyBoardCancle();
            releaseProductController.isSavaDraft();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, then stops the controller's location work that this screen started.
        EventBus.getDefault().unregister(this);
        releaseProductController.stopLocation();
    }

}
