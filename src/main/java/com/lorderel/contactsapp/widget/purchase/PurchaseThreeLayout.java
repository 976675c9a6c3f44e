/*
 * Shows a titled province and city selector whose two dropdown arrows share one picker, with the
 * int field type recording which dropdown opened it. Province names come from a JSON map read from
 * ACache when the view is built. Picking a province writes it to the province text, clears the
 * city text and asks CommonRequestData for that province's cities. The answer arrives through
 * onCityData, which refills the city name list that the city dropdown needs before it will open.
 * Call onDestroy when the host is torn down so the picker is released.
 */
package com.lorderel.contactsapp.widget.purchase;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.request.CommonRequestData;
import com.lorderel.contactsapp.module.dynamic.bean.ProvinceBean;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.CollectionsUtil;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.PickerViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

//采购页面通用的组合布局
public class PurchaseThreeLayout extends FrameLayout implements View.OnClickListener, PickerViewUtils.OnSelectedDataListener, CommonRequestData.OnCityListener {
    /**
     * Province names shown by the province picker; they are filled from the cache map's keys, so
     * their order is HashMap iteration order, not the order in the cached JSON.
     */
    ArrayList<String> provinces = new ArrayList<>(); //省份集合
    TextView title_area;
    TextView title_area_tag;
    public TextView selected_text_province;
    RelativeLayout selected_image_province_down;
    public TextView selected_text_city;
    RelativeLayout selected_image_city_down;
    PickerViewUtils mPickerViewUtils;
    CommonRequestData mCommonRequestData;
    /**
     * Set by onClick to 1 for the province dropdown or 2 for the city dropdown, and read by
     * onSelectedData to route the picked string; while it is still 0, selections are ignored.
     */
    public int type;
    /**
     * Cached province beans keyed by display name; onSelectedData looks the picked name up here to
     * get the value sent with the city request.
     */
    public HashMap<String, ProvinceBean> cacheHashMap;
    public HashMap<String, ProvinceBean> cityHashMap;
    /**
     * City names for the city picker, rebuilt by onCityData from the name field of each returned
     * bean.
     */
    ArrayList<String> cityListsf = new ArrayList<>(); //城市集合

    public PurchaseThreeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public PurchaseThreeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PurchaseThreeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PurchaseThreeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * The city listener is registered before any request can be made, and parCacheData runs last
     * so the province list is ready before the first click.
     */
    private void init() {
        mCommonRequestData = new CommonRequestData();
        mCommonRequestData.setOnCityListener(this);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_purchase_three_layout, this, true);
        title_area = view.findViewById(R.id.title_area);
        title_area_tag = view.findViewById(R.id.title_area_tag);
        selected_text_province = view.findViewById(R.id.selected_text_province);
        selected_image_province_down = view.findViewById(R.id.selected_image_province_down);
        selected_image_province_down.setOnClickListener(this);
        selected_text_city = view.findViewById(R.id.selected_text_city);
        selected_image_city_down = view.findViewById(R.id.selected_image_city_down);
        selected_image_city_down.setOnClickListener(this);
        mPickerViewUtils = new PickerViewUtils();
        mPickerViewUtils.setOnSelectedDataListener(this);
        mPickerViewUtils.onCreate(getContext());
        parCacheData();
    }

    public void onDestroy() {
        if (mPickerViewUtils != null) {
            mPickerViewUtils.onDestroy();
        }
    }


    /**
     * Reads the string stored under province_data_f, parses it as a name-to-ProvinceBean map and
     * appends its keys to provinces. It appends rather than replaces, and onClick only calls it
     * again when the list is empty, so names are not doubled. Only NullPointerException is caught
     * and logged, which leaves provinces as it was.
     */
    public void parCacheData() {

        try {
            String mFileData = ACache.get(ContactsApplication.getInstance()).getAsString("province_data_f");
            cacheHashMap = GsonUtils.fromJsonType(mFileData, new TypeToken<HashMap<String, ProvinceBean>>() {
            }.getType());
            if (cacheHashMap != null) {
                Set<String> keys = cacheHashMap.keySet();
                provinces.addAll(keys);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void setTitle_area(String tilteStr) {
        CollectionsUtil.setTextView(title_area, tilteStr);
    }

    public void setProvinceData(String provinceData) {
        CollectionsUtil.setTextView(selected_text_province, provinceData);
    }

    public void setCityData(String cityData) {
        CollectionsUtil.setTextView(selected_text_city, cityData);
    }

    public String getProvinceData() {
        return selected_text_province.getText().toString().trim();
    }

    public String getCityData() {
        return selected_text_city.getText().toString().trim();
    }



    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.selected_image_city_down: //城市
                type = 2;
                // The city picker opens only after onCityData has delivered names; otherwise a
                // toast asks the user to choose a province first.
                if (cityListsf != null && !cityListsf.isEmpty()) {
                    mPickerViewUtils.setData(cityListsf);
                    mPickerViewUtils.pvSexOptions.show();
                } else {
                    ToastUtils.showLong(ContactsApplication.getInstance(), "请选择省份哦~");
                }
                break;
            case R.id.selected_image_province_down: //省份
                type = 1;
                // Retries the cache read when the list is empty, so data cached after this view
                // was built can still appear.
                if (provinces.size() == 0 || provinces == null) {
                    parCacheData();
                }
                mPickerViewUtils.setData(provinces);
                mPickerViewUtils.pvSexOptions.show();
                break;
        }

    }

    @Override
    public void onSelectedArea(String province, String city, String area) {

    }

    @Override
    public void onSelectedData(String data) {
        if (type == 1) { //省份
            CollectionsUtil.setTextView(selected_text_province, data);
            // Clearing the city text when the province changes keeps an old city from staying
            // paired with the new province.
            selected_text_city.setText("");
            mCommonRequestData.getCustomCityInfo(cacheHashMap.get(data).province);
        } else if (type == 2) { //城市
            CollectionsUtil.setTextView(selected_text_city, data);
        }

    }


    @Override
    public void onSelectedTime(String data) {

    }


    @Override
    public void onCityData(List<ProvinceBean> citys, HashMap<String, ProvinceBean> cityHashMap) {
        // An empty or null city list leaves the previous names in place, while cityHashMap below
        // is replaced in every case.
        if (citys != null && !citys.isEmpty()) {
            cityListsf.clear();
            for (int i = 0; i < citys.size(); i++) {
                cityListsf.add(citys.get(i).name);
            }
        }
        this.cityHashMap = cityHashMap;
    }
}
