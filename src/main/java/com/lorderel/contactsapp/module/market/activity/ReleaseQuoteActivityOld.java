/*
 * A quote screen on BaseActivity that hands its work to ReleaseQuoteController and
 * ReleaseQuoteView. onCreate binds the view, builds the controller from the "id" and "type"
 * extras, and registers the controller as click and text listener. Results from picker screens
 * come back through onActivityResult and are routed by request code into controller setters. Date
 * and product picks also refresh the button state from isHaveDatas. The back key is taken over to
 * dismiss the keyboard and run the draft check, instead of closing directly.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.market.controller.ReleaseQuoteController;
import com.lorderel.contactsapp.module.market.view.ReleaseQuoteView;
import com.lorderel.contactsapp.module.work.activity.EndTimeSelectActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;

/**
 * 报价活动
 */
public class ReleaseQuoteActivityOld extends BaseActivity {

    private ReleaseQuoteView releaseQuoteView;
    private ReleaseQuoteController releaseQuoteController;
    private CunstomAdrInfo mCunstomAdrInfo;
    /**
     * Last date string returned under request code 2000.
     */
    private String time;
    private ReleaseQuoteActivityOld mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_quote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent i = getIntent();
        String codeXP =  i.getStringExtra("id");//询盘code
        String code =  i.getStringExtra("type");//询盘type
        releaseQuoteView = (ReleaseQuoteView) findViewById(R.id.activity_release_quote);
        // initModule runs before the controller is built and set as the view's listener.
        releaseQuoteView.initModule();
        releaseQuoteController = new ReleaseQuoteController(mContext,releaseQuoteView,codeXP,code);
        releaseQuoteView.setListeners(releaseQuoteController);
        releaseQuoteView.setTextWatchListener(releaseQuoteController);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent, such as a cancelled picker, is ignored for every request
        // code.
        if(null == data)
            return;
        // 2000 is the end-date picker started by startTimeSelectActivity. The chosen date goes to
        // the controller, and the button state is recomputed.
        if (requestCode == 2000) {
            time = data.getStringExtra("data");
            data.getStringExtra("week");
            releaseQuoteController.setEditDateInfo(time);
            releaseQuoteController.stateButton(releaseQuoteController.isHaveDatas());
        }else if(1001 == requestCode) { //选择物品
            // The product pick applies only when the result code is also 1001. It fills the
            // product name and CAS number and refreshes the button.
            if(1001 == resultCode) {
                Bundle bundle = data.getBundleExtra("bundle");
                InquirySearchInfo inquirySearchInfo = (InquirySearchInfo) bundle.getSerializable("inquirySearchInfo");
                String productName = inquirySearchInfo.getName_cn();
                releaseQuoteView.tv_product_name.setText(productName);

                String cas = inquirySearchInfo.getCas();
                releaseQuoteController.setCasNum(cas);
                releaseQuoteView.et_cas_num.setText(cas);
                releaseQuoteController.stateButton(releaseQuoteController.isHaveDatas());

            }
        } else if (requestCode == 1007) { // 单位
            // 1007 sets the unit and 1008 the standard, both from the "selected" extra.
            String unit = data.getStringExtra("selected");
            releaseQuoteController.setUnit(unit);
        } else if (requestCode == 1008) {
            String standard = data.getStringExtra("selected");
            releaseQuoteController.setStandard(standard);

        } else if (requestCode == 1009) {
            String inquiry_dw = data.getStringExtra("selected");
            // 1009 and 1010 pass the same "selected" value to setPurchaseCount, with 1 and 2 as
            // the second argument.
            releaseQuoteController.setPurchaseCount(inquiry_dw, 1);

        } else if (requestCode == 1010) {
            String inquiry_dw = data.getStringExtra("selected");
            releaseQuoteController.setPurchaseCount(inquiry_dw, 2);

        }
    }

    /***
     * <p>
     * 结束日期选择
     */
    public void startTimeSelectActivity(int requestCode){
        Intent intent = new Intent();
        intent.setClass(this, EndTimeSelectActivity.class);
        startActivityForResult(intent, requestCode);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, is taken. Returning true consumes it, so
        // closing is left to the controller.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            releaseQuoteController.keyBoardCancle();
            releaseQuoteController.isSavaDraft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
