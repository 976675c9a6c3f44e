/*
 * Shows the result screen after a publish and decides where its two bottom buttons lead. initData
 * reads the "type", "isCircle" and "code_price" extras to show or hide "look" and to relabel the
 * finish button. The finish button posts refresh events chosen by type and closes the screen.
 * "Look" either posts circle refresh events or, for type "2", opens the quote details for the
 * inquiry. If no quote code is cached yet, requesPriceData first asks the server whether a quote
 * exists, and its success callback opens the quote screen and closes this one.
 */
package com.lorderel.contactsapp.module.dynamic.success;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.circle.mvp.entity.CircleEventCenter;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalInquiryDetailsActivityRequestBean;
import com.lorderel.contactsapp.module.market.activity.ExternalQuoteDetailsActivity;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class PublishIndustrySuccessActivity extends CommonActivity implements View.OnClickListener {

    public ImageView iv_back;
    /**
     * Holds the "type" extra: empty, "1" or "2" select different refresh events and targets in
     * onClick.
     */
    private String type;
    private TextView look;
    /**
     * When true, "look" always posts circle refresh events and type is not consulted for it.
     */
    private boolean isCircle;
    private TextView mTextView;
    /**
     * Quote code returned by requesPriceData. It starts null, so the first type "2" tap on "look"
     * always triggers the request.
     */
    private String code_price_ffff;
    /**
     * Inquiry code from the intent, sent as "code" to the has-added-price request.
     */
    private String code_price;

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_industry_success;
    }

    @Override
    protected void initData() {
        // isCircle overrides type for the visibility of "look". For example isCircle=false with
        // type=null hides "look", type="2" shows it and relabels the bottom button, and any other
        // non-empty type shows it with the layout's default text.
        type=getIntent().getStringExtra("type");
        isCircle=getIntent().getBooleanExtra("isCircle", false);
        if(isCircle){
            look.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(look, View.VISIBLE);
        }else{
            if(TextUtils.isEmpty(type)){
                look.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(look, View.GONE);
            }else{
                look.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(look, View.VISIBLE);
                if(TextUtils.equals("2", type)){
                    mTextView.setText("回询盘详情");
                }
            }
            // code_price is read only when isCircle is false, the only case in which "look" can
            // reach requesPriceData.
            code_price=getIntent().getStringExtra("code_price");
            if(TextUtils.isEmpty(code_price)){

            }
        }
    }

    @Override
    protected void initView() {
        // isBindEventBusHere returns false, so this screen registers with EventBusManager itself
        // when its views are set up.
        EventBusManager.getInstance().register(this);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        look= (TextView) findViewById(R.id.public_success_bottom_text_look);
        look.setOnClickListener(this);
        mTextView = ((TextView) findViewById(R.id.public_success_bottom_text));
        mTextView.setOnClickListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId())
        {
            case R.id.public_success_bottom_text://完成
                // With an empty type, two circle refresh events go through EventBusManager. Type
                // "1" posts "CALLBACK_DY" on the default EventBus instead, and type "2" posts
                // nothing. Every branch then closes the screen.
                if (TextUtils.isEmpty(type)) {
                    EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_detail_refresh", "0"));
                    EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_index_refresh", "0"));/*行业首页刷新*/
                } else {
                    if (TextUtils.equals("1", type)) {//动态详情
                        EventBus.getDefault().post(new EventCenter("CALLBACK_DY"));
                    } else if (TextUtils.equals("2", type)) {//询盘详情

                    }
                }
                finish();
                break;

            case R.id.public_success_bottom_text_look://查看
                // Circle mode sends the same two refresh events as the finish button with an empty
                // type, then falls through to finish.
                if (isCircle) {
                    EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_detail_refresh", "0"));
                    EventBusManager.getInstance().post(new CircleEventCenter<String>("event_circle_index_refresh", "0"));/*行业首页刷新*/
                } else {
                    if (TextUtils.equals("1", type)) {//动态详情

                    } else if (TextUtils.equals("2", type)) {//询盘详情
                        // With a cached quote code the details screen opens at once. Otherwise the
                        // code is fetched over the network.
                        if(TextUtils.isEmpty(code_price_ffff)){
                            requesPriceData(code_price);
                            return;
                        }else{
                            Intent intent=new Intent();
                            intent.setClass(this, ExternalQuoteDetailsActivity.class);
                            intent.putExtra("code_price", code_price_ffff);
                            startActivity(intent);
                        }

                    }
                }
                // Skipped while requesPriceData is pending. The quote screen is opened and this
                // screen closed later from the callback.
                finish();
                break;
            default:
                break;
        }
    }

    /***
     * 判断用户是否已经对某询盘报价网络请求
     */
    public void requesPriceData(String codePrice) {
        // Sends the inquiry code and the current SN_API token from PreferenceManager as request
        // parameters.
        RequestParams params = new RequestParams();
        params.put("code", codePrice);
        params.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
        LogUtil.e("判断用户是否已经对某询盘报价的请求参数 = ", codePrice);
        RequestCenter.getRequest(UrlConfig.HAS_ADD_PRICE_URL, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                // The response is parsed with GsonUtils into
                // ExternalInquiryDetailsActivityRequestBean. For example code 20000, has_add_price
                // "1" and quote.code "Q1" store "Q1" and open ExternalQuoteDetailsActivity with
                // code_price="Q1". With any other has_add_price nothing opens. In every success
                // case the screen finishes afterwards.
                String result = (String) responseObj;
                ExternalInquiryDetailsActivityRequestBean bean = (ExternalInquiryDetailsActivityRequestBean) GsonUtils.toObject(result, ExternalInquiryDetailsActivityRequestBean.class);
                if (bean != null) {
                    if (bean!=null) {
                        // A non-20000 code shows the server's msg as a toast before the screen
                        // closes.
                        if (bean.code == 20000) {
                            if(bean.retval!=null){
                                if (TextUtils.equals("1", bean.retval.has_add_price)) {//已报价
                                    if(bean.retval.quote!=null){
                                        code_price_ffff=bean.retval.quote.code;
                                        Intent intent=new Intent();
                                        intent.setClass(PublishIndustrySuccessActivity.this, ExternalQuoteDetailsActivity.class);
                                        intent.putExtra("code_price", code_price_ffff);
                                        startActivity(intent);
                                    }
                                } else {//可报价
                                }
                            }
                        } else {
                            toast(bean.msg);
                        }
                    }

                }
                LogUtil.e("判断用户是否已经对某询盘报价的网络请求成功",result);
                finish();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // A failure is logged and shown, and the screen stays open so "look" can be tapped again.
                LogUtil.e("判断用户是否已经对某询盘报价的网络请求失败", "onFailure: " + reasonObj.toString());
                toast("网络请求失败，请重试");
            }
        } ,null);

    }

}
