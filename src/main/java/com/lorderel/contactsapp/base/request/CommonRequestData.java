/*
 * Fetches region lists through MBRetrofitClient, using the stored API token. The province request
 * stores its result in the ACache disk cache as a JSON map from name to ProvinceBean. The city
 * request instead hands both the list and the same kind of map to the registered OnCityListener.
 * Both act only when the response code is "20000" and the list is non-empty; otherwise nothing is
 * cached or delivered.
 */
package com.lorderel.contactsapp.base.request;

import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.module.dynamic.bean.ProvinceBean;
import com.lorderel.contactsapp.module.dynamic.bean.ProvinceResponse;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * CommonRequestData
 * 网络请求类
 */

public class CommonRequestData extends BaseRequest {

    /**
     * Must be set through setOnCityListener before a city response arrives, because
     * getCustomCityInfo calls it directly.
     */
    private OnCityListener mOnCityListener;

    /**
     * 获取通用国内城市信息（其中包含省份）
     */
    public void getCustomCountryInfo() {
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();

        // The literal "2" and "336" arguments are fixed for the province query, while
        // getCustomCityInfo passes "3" and a province id in the same positions.
        MBRetrofitClient.getInstance().getCustomRegionsf(SNAPI, "2", "336")
            .enqueue(new MBJsonCallback<ProvinceResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ProvinceResponse provinceResponse) {
                    // The progress dialog is dismissed on any successful response, before the code
                    // is checked.
                    ProgressDialogUtils.dismiss();
                    if ("20000".equals(provinceResponse.code)) {
                        //每次缓存 直接缓存
                        List<ProvinceBean> provinceBeanList = provinceResponse.retval;
                        // A null or empty list leaves any earlier "province_data_f" cache entry
                        // untouched.
                        if (null != provinceBeanList && provinceBeanList.size() > 0) {
                            HashMap<String, ProvinceBean> provinceMap = new HashMap<>();
                            for (ProvinceBean province : provinceBeanList) {
                                // Names are the map keys, so a later province with a duplicate
                                // name replaces the earlier one.
                                provinceMap.put(province.name, province);
                            }
                            //存储缓存
                            ACache.get(ContactsApplication.getInstance()).put("province_data_f",
                                GsonUtils.toJson(provinceMap));
                        }

                    }

                }

                // Failure only delegates to the base callback, with no extra logging here, unlike
                // the city request.
                @Override public void onFailure(Call<ProvinceResponse> call, Throwable t) {
                    super.onFailure(call, t);
                }
            });

    }

    /**
     * 获取通用国内城市信息（其中包含市级地区或者直辖市）
     *
     * @param countryId 省份id
     */
    public void getCustomCityInfo(final String countryId) {
        String SNAPI = PreferenceManager.getInstance().getCurrentSNAPI();

        MBRetrofitClient.getInstance().getCustomRegionsf(SNAPI, "3", countryId)
            .enqueue(new MBJsonCallback<ProvinceResponse>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ProvinceResponse provinceResponse) {
                    ProgressDialogUtils.dismiss();
                    if ("20000".equals(provinceResponse.code)) {
                        List<ProvinceBean> provinceBeanList = provinceResponse.retval;

                        if (null != provinceBeanList && provinceBeanList.size() > 0) {

                            LogUtil.json("接口返回省下面的市数据 = ", GsonUtils.toJson
                                (provinceResponse));

                            HashMap<String, ProvinceBean> provinceMap = new HashMap<>();
                            for (ProvinceBean province : provinceBeanList) {
                                provinceMap.put(province.name, province);
                            }

                            // The listener gets the list in server order as well as the name-keyed
                            // map, so callers can both display and look up cities.
                            mOnCityListener.onCityData(provinceBeanList, provinceMap);
                        }

                    }
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    super.onError(errorResponse);
                    LogUtil.e("省市数据错误", errorResponse.getError().message);
                }

                @Override public void onFailure(Call<ProvinceResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    LogUtil.e("省市数据失败", t.getMessage());
                }
            });

    }

    /**
     * 设置城市的回调
     *
     * @param listener 城市数据回调
     */
    public void setOnCityListener(OnCityListener listener) {
        // Replaces any earlier listener, so only one listener receives city data.
        this.mOnCityListener = listener;
    }

    /**
     * 请求返回的数据回调
     */
    public interface OnCityListener {

        /**
         * 城市服务器返回数据
         */
        void onCityData(List<ProvinceBean> provinceData,
            HashMap<String, ProvinceBean> provinceMap);

    }
}
