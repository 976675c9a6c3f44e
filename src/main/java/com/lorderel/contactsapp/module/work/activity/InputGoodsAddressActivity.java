/*
 * Lets the user set a delivery region and a detail address for goods, then hands both back over
 * EventBus. onCreate reads the "address" string and a serialized CunstomAdrInfo from the intent,
 * registers this screen as a subscriber, and fills the views. Tapping the region row opens
 * CustomProvinceActivity with a fixed country. The chosen region comes back as a CustomAdrEvent,
 * which replaces the mCunstomAdrInfo field and redraws the region text. The save title posts an
 * InquireGoodsAddressEvent and closes this screen and ChooseGoodsAddressActivity.instance, if that
 * is set. The register in onCreate is paired with the unregister in onDestroy.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.Event.common.InquireGoodsAddressEvent;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.tools.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputGoodsAddressActivity extends BaseActivity implements View.OnClickListener {
    private InputGoodsAddressActivity mContext;
    private TextView products_address;
    private EditText et_detail_address;
    /**
     * The current region. It stays null until the intent supplies one or a CustomAdrEvent arrives,
     * and while it is null the save tap does nothing.
     */
    private CunstomAdrInfo mCunstomAdrInfo;
    private RelativeLayout select_city;
    private ImageView mBack;
    private TextView registerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        String address = intent.getStringExtra("address");
        // This local shadows the field; the field is only assigned in initDatas, and only when the
        // extra is non-null.
        CunstomAdrInfo mCunstomAdrInfo = (CunstomAdrInfo) intent.getSerializableExtra("cunstomAdrInfo");
        // Example: an extra "address" of "A" with an info whose detail is "B" shows "B"; an empty
        // or null detail keeps "A".
        if (mCunstomAdrInfo != null && mCunstomAdrInfo.getDetailAddress() != null && mCunstomAdrInfo.getDetailAddress().length() > 0) {
            address = mCunstomAdrInfo.getDetailAddress();
        }
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must come first, because initDatas writes into the views it looks up.
        initView();
        initDatas(address, mCunstomAdrInfo);
    }

    private void initView() {
        initTitlebar();
        select_city = findViewById(R.id.select_city);
        products_address = findViewById(R.id.products_address);
        et_detail_address = findViewById(R.id.et_detail_address);
        initListener();
    }

    private void initDatas(String address, CunstomAdrInfo mCunstomAdrInfo) {
        et_detail_address.setText(address);
        if (mCunstomAdrInfo != null) {
            this.mCunstomAdrInfo = mCunstomAdrInfo;
            // Province and city are joined with no separator here, while onEvent joins them with
            // spaces.
            products_address.setText(mCunstomAdrInfo.getPrivinceName() + mCunstomAdrInfo.getCityName());
        }
    }

    private void initTitlebar() {
        // The local message_title view shows the heading; the register_title field becomes the
        // save button that initListener wires up.
        TextView registerTitle = findViewById(R.id.message_title);
        this.registerTitle = findViewById(R.id.register_title);
        mBack = findViewById(R.id.black);
        registerTitle.setText(R.string.choose_goods_address);
        this.registerTitle.setText(R.string.save);
    }

    private void initListener() {
        select_city.setOnClickListener(this);
        registerTitle.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.black:
                mContext.finish();
                break;
            case R.id.register_title:
                // With no region info the save tap falls through silently, so neither the event
                // nor the finish happens.
                if (mCunstomAdrInfo != null) {
                    String address = products_address.getText().toString().trim();
                    // An empty region text shows an error toast and stops the save.
                    if (address == null || address.length() == 0 || address.equals("")) {
                        ToastUtils.showError(mContext, "请填写收货地区");
                        return;
                    }
                    String detail_address = et_detail_address.getText().toString().trim();
                    // length() counts UTF-16 chars, so 100 is accepted and 101 rejected. An empty
                    // detail is allowed.
                    if (detail_address.length() > 100) {
                        ToastUtils.showError(mContext, "详细地址不能超过100个字符");
                        return;
                    }
                    // The detail is written into the shared info object and also passed separately
                    // in the event.
                    mCunstomAdrInfo.setDetailAddress(detail_address);
                    EventBus.getDefault().post(new InquireGoodsAddressEvent(mCunstomAdrInfo, detail_address));
                    // Closes the earlier chooser screen as well, so the user lands back past both
                    // screens.
                    if (ChooseGoodsAddressActivity.instance != null)
                        ChooseGoodsAddressActivity.instance.finish();
                    mContext.finish();
                }
                break;
            case R.id.select_city:
                // A fresh info is built on each tap, so selection always starts from the fixed
                // country rather than from the current region.
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("中国");
                cunstomAdrInfo.setCountryId("336");
                Intent customProvinceIntent = new Intent(mContext, CustomProvinceActivity.class);
                customProvinceIntent.putExtra("cunstomAdrInfo", cunstomAdrInfo);
                customProvinceIntent.putExtra("mCountryName", "中国");
                customProvinceIntent.putExtra("mCountryId", "336");
                mContext.startActivity(customProvinceIntent);
                break;
        }
    }

    /**
     * MAIN mode makes the TextView update run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomAdrEvent customAdrEvent) {
        // The whole object is replaced, which drops any detail address the old one held; the save
        // tap sets it again from the edit text.
        mCunstomAdrInfo = customAdrEvent.getCunstomAdrInfo();
        //获取实例  获取信息
        String cuntryID = customAdrEvent.getCunstomAdrInfo().getCountryId();
        String provinceID = customAdrEvent.getCunstomAdrInfo().getProvinceId();
        String cityID = customAdrEvent.getCunstomAdrInfo().getCityId();
        String cuntryName = customAdrEvent.getCunstomAdrInfo().getCountryName();
        String provinceName = customAdrEvent.getCunstomAdrInfo().getPrivinceName();
        String cityName = customAdrEvent.getCunstomAdrInfo().getCityName();
        String countryStr = "";
        String provinceStr = "";
        String cityStr = "";
        if (cuntryName != null && cuntryName.length() > 0) {
            countryStr = cuntryName;
        }
        if (provinceName != null && provinceName.length() > 0) {
            provinceStr = " " + provinceName;
        }
        if (cityName != null && cityName.length() > 0) {
            cityStr = " " + cityName;
        }
        // Only province and city are shown. Example: province "P" and city "C" give " P C" with a
        // leading space; a null city gives " P".
        String address = provinceStr + cityStr;
        products_address.setText(address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_goods_address;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a finished screen no longer receives
        // CustomAdrEvent.
        EventBus.getDefault().unregister(this);
    }
}
