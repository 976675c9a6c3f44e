package com.lorderel.contactsapp.module.market.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.base.response.CommonResponse;
import com.lorderel.contactsapp.bean.AllDetailBean;
import com.lorderel.contactsapp.module.dynamic.activity.WhistleBlowingActivity;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.DateFormat;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.widget.TopBarLayout;

import java.lang.reflect.Field;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one quotation from the "detailBean" extra as a full-width dialog, with buttons to call,
 * accept, refuse or report. Rows whose field is empty are hidden.
 */
public class QuotationDetailDialogActivity extends Activity implements View.OnClickListener, CancelAdapt {

    String code;
    TopBarLayout mTopBarLayout;
    RelativeLayout onerl;
    RelativeLayout tworl;
    RelativeLayout threerl;
    RelativeLayout fourrl;
    RelativeLayout fiverl;
    RelativeLayout sixrl;
    RelativeLayout sevenrl;
    TextView tv_call;
    TextView oneText;
    TextView twoText;
    TextView threeText;
    TextView fourText;
    TextView fiveText;
    TextView sixText;
    TextView sevenText;
    TextView desc_text;
    TextView tvRemark;
    TextView tv_tousu;
    TextView ll_refuse;
    TextView ll_accept;
    AllDetailBean allDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_goos_item_dialog);
        initView();
        initData();
        // Runs after setContentView and initView, so it only resizes a window whose content is
        // already inflated.
        setFillWidth();
    }

    /**
     * Makes the window as wide as the default display. The height is left as the theme sets it.
     */
    private void setFillWidth() {
        // 获取屏幕宽度并设置为窗口宽度
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth();
        getWindow().setAttributes(layoutParams);

    }

    protected void initData() {
        mTopBarLayout.setTitleText("报价详情");
        mTopBarLayout.setImageLeftGone();
        mTopBarLayout.setImageRightTextTwo(true, R.drawable.close_new);
        mTopBarLayout.setOnClick(this);
        // The caller must supply a non-null "detailBean". Every read below dereferences it without
        // a check.
        allDetailBean = (AllDetailBean) getIntent().getSerializableExtra("detailBean");
        if (!TextUtils.isEmpty(allDetailBean.one)) {
            CollectionsUtil.setTextView(oneText, allDetailBean.one);
            onerl.setVisibility(View.VISIBLE);
        } else {
            onerl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(allDetailBean.remarks)) {
            CollectionsUtil.setTextView(tvRemark, allDetailBean.remarks);
        }

        // Declared final so that the anonymous listener can capture it.
        final String mPhone;
        if (!TextUtils.isEmpty(allDetailBean.two)) {
            mPhone = allDetailBean.two;
            tv_call.setVisibility(View.VISIBLE);
            // This replaces the listener that initView set through addOnClickListeners, so clicks
            // on tv_call land here and not in onClick. Both paths call callPhone with the same
            // field.
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callPhone(mPhone);
                }
            });
        } else {
            // This visibility is not final: the state check at the end of this method may show
            // tv_call again, even when "two" is empty.
            tv_call.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(allDetailBean.three)) {
            CollectionsUtil.setTextView(threeText, allDetailBean.three);
            threerl.setVisibility(View.VISIBLE);
        } else {
            threerl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(allDetailBean.four)) {
            CollectionsUtil.setTextView(fourText, allDetailBean.four);
            fourrl.setVisibility(View.VISIBLE);
        } else {
            fourrl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(allDetailBean.five)) {
            CollectionsUtil.setTextView(fiveText, allDetailBean.five);
            fiverl.setVisibility(View.VISIBLE);
        } else {
            fiverl.setVisibility(View.GONE);
        }
        if( !TextUtils.isEmpty(allDetailBean.expire_date)){
            try {
                String expire_date = allDetailBean.expire_date;
                // A "--" placeholder is shown unchanged and skips the date handling.
                if(!TextUtils.isEmpty(allDetailBean.expire_date) && !TextUtils.equals("--",allDetailBean.expire_date)){
                    // If parsing "six" throws, the catch below falls back to the raw expire_date.
                    java.util.Date mTime = DateFormat.timeUtil(allDetailBean.six, "yyyy-MM-dd HH:mm:ss");
                    String formatTwo = DateFormat.formatTwo(mTime);
                    // Keeps only the date part of a timestamp: a "yyyy-MM-dd HH:mm:ss" value of 19
                    // characters is cut to its first 10.
                    if(allDetailBean.expire_date.length() > 10){
                        expire_date = allDetailBean.expire_date.substring(0,10);
                    }else{
                        expire_date = allDetailBean.expire_date;
                    }
                    // A null expire_day throws here, and the catch shows the raw expire_date.
                    if( allDetailBean.expire_day.contains("天") ){
                        CollectionsUtil.setTextView(sixText,expire_date+" | "+"还有"+allDetailBean.expire_day+"失效");
                    }else{
                        CollectionsUtil.setTextView(sixText,expire_date);
                    }
                }else {
                    CollectionsUtil.setTextView(sixText,allDetailBean.expire_date);
                }
            }catch (Exception e){
                LogUtil.e("异常 = ",e);
                CollectionsUtil.setTextView(sixText,allDetailBean.expire_date);
            }

            sixrl.setVisibility(View.VISIBLE);
        } else {
            sixrl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(allDetailBean.seven)) {
            // The amount is shown with a "¥" prefix and no formatting.
            CollectionsUtil.setTextView(sevenText, "¥" + allDetailBean.seven);
            sevenrl.setVisibility(View.VISIBLE);
        } else {
            sevenrl.setVisibility(View.GONE);
        }
        LogUtil.e("state:"+allDetailBean.state);
        // In states 3 to 6, the accept button becomes a "联系TA" call button. Its listener replaces
        // onClick's handler, so no accept request can be sent in these states.
        if ("3".equals(allDetailBean.state)  || "4".equals(allDetailBean.state)  || "5".equals(allDetailBean.state)  || "6".equals(allDetailBean.state)  ) {
            ll_refuse.setVisibility(View.GONE);
            tv_call.setVisibility(View.GONE);
            ll_accept.setVisibility(View.VISIBLE);
            ll_accept.setText("联系TA");
            ll_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = allDetailBean.two;
                    callPhone(phone);
                }
            });
        } else {
            // Other states show all three actions, whatever visibility was set for tv_call above.
            tv_call.setVisibility(View.VISIBLE);
            ll_accept.setVisibility(View.VISIBLE);
            ll_refuse.setVisibility(View.VISIBLE);
        }

    }

    protected void initView() {
        mTopBarLayout = (TopBarLayout) findViewById(R.id.top_bar_layout);
        onerl = (RelativeLayout) findViewById(R.id.one);
        tworl = (RelativeLayout) findViewById(R.id.phone);
        threerl = (RelativeLayout) findViewById(R.id.number_s);
        fourrl = (RelativeLayout) findViewById(R.id.purity_s);
        fiverl = (RelativeLayout) findViewById(R.id.data_s);
        sixrl = (RelativeLayout) findViewById(R.id.time_s);
        sevenrl = (RelativeLayout) findViewById(R.id.bottom_s);
        tv_call = (TextView) findViewById(R.id.tv_call);
        oneText = (TextView) findViewById(R.id.right_text_view_one);
        twoText = (TextView) findViewById(R.id.right_text_view_two);
        threeText = (TextView) findViewById(R.id.right_text_view_three);
        fourText = (TextView) findViewById(R.id.right_text_view_four);
        fiveText = (TextView) findViewById(R.id.right_text_view_five);
        sixText = (TextView) findViewById(R.id.right_text_view_six);
        sevenText = (TextView) findViewById(R.id.right_text_view_seven);
        desc_text = (TextView) findViewById(R.id.desc_text);
        tvRemark = (TextView) findViewById(R.id.right_text_view_remark);
        tv_tousu = (TextView) findViewById(R.id.tv_tousu);
        ll_refuse = (TextView) findViewById(R.id.ll_refuse);
        ll_accept = (TextView) findViewById(R.id.ll_accept);
        // This code is later passed as the "id" of a report.
        code=getIntent().getStringExtra("code");
        // Must run after setContentView. If any of these ids is missing from the layout,
        // findViewById returns null and this throws.
        addOnClickListeners(this, R.id.tv_call, R.id.ll_refuse, R.id.ll_accept,R.id.tv_tousu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No view registered in initView has this id. It arrives through the top bar listener
            // that initData sets.
            case R.id.iv_rigth_2:
                onBackPressed();
                break;
            case R.id.tv_call:
                callPhone(allDetailBean.two);
                break;
            case R.id.ll_refuse:
                requesRefuseData(allDetailBean.code_quota);
                break;
            case R.id.ll_accept:
                requesAcceptData(allDetailBean.code_quota);
                break;
            case R.id.tv_tousu:
                Intent intent=new Intent(this,WhistleBlowingActivity.class);
                intent.putExtra("id",code);
                intent.putExtra("type","6");
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends a PUT to quotations/{code_quota}/refuse with the token as a parameter. A null
     * code_quota becomes the literal text "null" in the path.
     */
    public void requesRefuseData(String code_quota) {
        RequestParams params = new RequestParams();
        params.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());

        LogUtil.e("拒绝报价的请求参数 = ", code_quota);
        RequestCenter.putRequest(UrlConfig.BASE_URL + "1.0/quotations/" + code_quota + "/refuse", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;
                // Any success callback refreshes and closes the dialog, whatever the body holds.
                CommonResponse commonResponse = (CommonResponse) GsonUtils.toObject(json, CommonResponse.class);
                // Subscribers match on this exact string, including its spelling.
                EventBus.getDefault().post(new EventCenter<String>("quotition_refresh"));
                finish();
                LogUtil.e("拒绝报价的网络请求成功", json);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure, the dialog stays open and only a log line is written.
                LogUtil.e("拒绝报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);

    }

    /**
     * Same flow as requesRefuseData, but sends to the accept endpoint.
     */
    public void requesAcceptData(String code_quota) {
        RequestParams params = new RequestParams();
        params.put("Auth-Basic-Token", PreferenceManager.getInstance().getCurrentSNAPI());

        LogUtil.e("接受报价的请求参数 = ", code_quota);
        RequestCenter.putRequest(UrlConfig.BASE_URL + "1.0/quotations/" + code_quota + "/accept", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                String json = (String) responseObj;
                CommonResponse commonResponse = (CommonResponse) GsonUtils.toObject(json, CommonResponse.class);
                EventBus.getDefault().post(new EventCenter<String>("quotition_refresh"));
                finish();
                LogUtil.e("接受报价的网络请求成功", json);
            }

            @Override
            public void onFailure(Object reasonObj) {
                LogUtil.e("接受报价的网络请求失败", "onFailure: " + reasonObj.toString());
            }
        }, null);

    }

    /**
     * A null ids array is ignored. An id absent from the current layout throws.
     */
    protected void addOnClickListeners(View.OnClickListener ls, @IdRes int... ids) {
        if (ids != null) {
            for (@IdRes int id : ids) {
                findViewById(id).setOnClickListener(ls);
            }
        }
    }

    /**
     * Asks for confirmation first. A null number is shown and dialled as "null".
     */
    public void callPhone(final String contact_tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("拨打电话");
        builder.setMessage("是否要拨打电话：" + contact_tel);
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_tel));
                // ACTION_CALL needs CALL_PHONE. Without it, only a toast appears and no permission
                // request is made.
                if (ActivityCompat.checkSelfPermission(QuotationDetailDialogActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(QuotationDetailDialogActivity.this, "请您赋予本应用拨打电话的权限!", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Recolours the title through private AlertDialog fields. This must run after show(),
        // because the title view does not exist before then. If a field is missing, the error is
        // only printed and the title keeps its default colour. Exceptions other than the three
        // caught here propagate.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(getResources().getColor(R.color.color_111111)); //更改标题颜色
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
