/*
 * Drives the country-picking screen, the first step of the custom address flow. The constructor
 * hides the divider and list, then a background thread reads a Gson-encoded country list that
 * ACache holds under "customCountrys" and signals the handler. On the handler's thread a non-empty
 * cached list is shown; otherwise the list is fetched from the server, shown, and written to the
 * cache. Tapping a row, or the country text when it matches a listed name, opens
 * CustomProvinceActivity with a new CunstomAdrInfo holding the country name and id.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.CustomAdrEvent;
import com.lorderel.contactsapp.module.work.activity.CustomCountryActivity;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.adapter.CustomCountryListAdapter;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.module.work.view.CustomCountryListView;
import com.lorderel.contactsapp.module.work.view.CustomCountryView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.CustomRegions;
import com.lorderel.contactsapp.protocol.response.GetCustomRegions;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 自定义地址，国家
 */
public class CustomCountryController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private CustomCountryView llCustomCountryView;
    private CustomCountryActivity mContext;
    /**
     * Written by the cache thread or the network callback and read by the handler and the click
     * handlers; onItemClick indexes it by position, so its order must match the adapter's rows.
     */
    private List<CustomRegions> customCountryList = new ArrayList<>();
    private CustomCountryListAdapter customCountryListAdapter;
    private String mCountryName;
    private String mCountryId;
    /**
     * Set true only when the rows came from the cache, which stops setAdapterData from writing the
     * same list back to ACache.
     */
    private boolean isHasData = false;


    public CustomCountryController(CustomCountryView llCustomCountryView, CustomCountryActivity mContext) {

        this.mContext = mContext;
        this.llCustomCountryView = llCustomCountryView;

        //先隐藏布局
        View line = this.llCustomCountryView.line;
        // The divider and list stay hidden until a non-empty list is ready, so an empty list is
        // never shown; each visibility change is also reported to VdsAgent.
        line.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(line, View.GONE);
        CustomCountryListView lvCustomCountryList = this.llCustomCountryView.lvCustomCountryList;
        lvCustomCountryList.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(lvCustomCountryList, View.GONE);


        // The adapter starts over the empty list so the view has one while the cache read and the
        // request run.
        customCountryListAdapter = new CustomCountryListAdapter(mContext, customCountryList);
        llCustomCountryView.setListAdapter(customCountryListAdapter);
        //判断是否有缓存,有缓存就不去网络中取了，开启线程去取缓存是不阻塞主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; a missing or empty cache entry leaves
                // customCountryList as the empty list, which sends the handler down the network
                // path.
                String customCountryJSONString = ACache.get(mContext).getAsString("customCountrys");
                if (customCountryJSONString != null && customCountryJSONString.length() > 0) {
                    Gson gson = new Gson();

                    // The TypeToken supplies the generic List<CustomRegions> type that Gson needs
                    // to rebuild CustomRegions elements.
                    customCountryList = gson.fromJson(customCountryJSONString, new TypeToken<List<CustomRegions>>() {
                    }.getType());
                }
                // The message is sent whether or not the cache had data; the handler decides what
                // to do next.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Created as a field initializer, so it exists before the constructor body starts the thread.
     * The no-argument Handler binds to the constructing thread's looper, so handleMessage and the
     * view changes it triggers run on that thread, not on the cache thread.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled, the one signal the cache thread sends.
            if (msg.what == 0) {
                getCustomCountryInfoFromACache();
            }
        }

    };

    /**
     * 从缓存中获取国家信息
     */
    public void getCustomCountryInfoFromACache() {

        // A non-empty list at this point came from the cache: isHasData is set before
        // setAdapterData so the cache is not rewritten, then the divider and list are revealed.
        if (customCountryList != null && customCountryList.size() > 0) {
            isHasData = true;
            setAdapterData(customCountryList);
            //让布局显示出来
            View line = llCustomCountryView.line;
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            CustomCountryListView lvCustomCountryList = llCustomCountryView.lvCustomCountryList;
            lvCustomCountryList.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lvCustomCountryList, View.VISIBLE);

        } else {
            // Nothing usable was cached, so the list is fetched from the server.
            getCustomCountryInfo();
        }
    }

    /**
     * 联网获取国家信息
     */
    private void getCustomCountryInfo() {

        String sn = PreferenceManager.getInstance().getCurrentSNAPI();
        String id = "0";

        // Arguments are the saved SN, the level string "1" and the parent id "0".
        MBRetrofitClient.getInstance().getCustomRegions(sn, "1", id)
                .enqueue(new MBJsonCallback<GetCustomRegions>() {
                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetCustomRegions response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // Only code 20000 with a non-empty list shows the rows. An empty list
                        // shows a fixed network-error toast and any other code shows msg; both
                        // keep the divider and list hidden.
                        if ("20000".equals(code)) {
                            customCountryList = response.getRetval();
                            if (customCountryList != null && customCountryList.size() > 0) {
                                // isHasData is still false on this path, so this call also saves
                                // the list to ACache for the next time this screen is built.
                                setAdapterData(customCountryList);
                                //让布局显示出来
                                View line = llCustomCountryView.line;
                                line.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(line, View.VISIBLE);
                                CustomCountryListView lvCustomCountryList = llCustomCountryView.lvCustomCountryList;
                                lvCustomCountryList.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(lvCustomCountryList, View.VISIBLE);
                            } else {
                                ToastUtils.showError(mContext, "网络出错，请稍后重试");
                                //让布局隐藏
                                View line = llCustomCountryView.line;
                                line.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(line, View.GONE);
                                CustomCountryListView lvCustomCountryList = llCustomCountryView.lvCustomCountryList;
                                lvCustomCountryList.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(lvCustomCountryList, View.GONE);

                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                            //让布局隐藏
                            View line = llCustomCountryView.line;
                            line.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(line, View.GONE);
                            CustomCountryListView lvCustomCountryList = llCustomCountryView.lvCustomCountryList;
                            lvCustomCountryList.setVisibility(View.GONE);
                            VdsAgent.onSetViewVisibility(lvCustomCountryList, View.GONE);

                        }
                    }

                    @Override
                    public void onFailure(Call<GetCustomRegions> call, Throwable t) {
                        super.onFailure(call, t);
                        ProgressDialogUtils.dismiss();
                        // A transport failure also hides the divider and list after reporting the
                        // throwable.
                        ToastUtils.handleError(mContext, t);
                        //让布局隐藏
                        View line = llCustomCountryView.line;
                        line.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(line, View.GONE);
                        CustomCountryListView lvCustomCountryList = llCustomCountryView.lvCustomCountryList;
                        lvCustomCountryList.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(lvCustomCountryList, View.GONE);
                    }
                });


    }

    /**
     * 适配器setValue
     */
    private void setAdapterData(List<CustomRegions> list) {
        // Caches only lists that did not come from the cache. Example: a first visit fetches 200
        // countries and stores them; a later visit reads those 200 back with isHasData true and
        // skips the write.
        if (!isHasData) {
            setListToJsonArray(list);
        }
        // The constructor always creates the adapter, so normally the list is handed over and
        // notifyDataSetChanged redraws the rows.
        if (customCountryListAdapter != null) {
            customCountryListAdapter.setCustomCountryList(list);
            customCountryListAdapter.notifyDataSetChanged();
        } else {
            customCountryListAdapter = new CustomCountryListAdapter(mContext, list);
            llCustomCountryView.setListAdapter(customCountryListAdapter);
        }

    }

    /**
     * 将数据存储成String，JSONArray
     */
    private void setListToJsonArray(List<CustomRegions> list) {
        Gson gson = new Gson();
        // Serialises the whole list as a JSON array string, the form the constructor's thread
        // parses back.
        String customCountrys = gson.toJson(list);
        ACache.get(mContext).put("customCountrys", customCountrys);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            case R.id.register_title:
                // Posts an address whose names and ids are all empty strings, then closes the
                // screen.
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("");
                cunstomAdrInfo.setCountryId("");
                cunstomAdrInfo.setPrivinceName("");
                cunstomAdrInfo.setProvinceId("");
                cunstomAdrInfo.setCityName("");
                cunstomAdrInfo.setCityId("");
                EventBus.getDefault().post(new CustomAdrEvent(cunstomAdrInfo));
                this.mContext.finish();
                break;
            case R.id.tv_custom_country:

                // The trimmed text of tvCustomCountry is matched by exact name against the loaded
                // list to find its id.
                mCountryName = llCustomCountryView.tvCustomCountry.getText().toString().trim();

                //循环遍历，取出对应的id
                if (customCountryList != null && customCountryList.size() > 0) {
                    // Reset so an earlier selection's id is not reused. The loop has no break, so
                    // with duplicate names the last match wins; no match leaves the id null and
                    // nothing happens.
                    mCountryId = null;
                    for (int i = 0; i < customCountryList.size(); i++) {
                        CustomRegions customCountry = customCountryList.get(i);
                        if (mCountryName != null && mCountryName.equals(customCountry.getName())) {
                            mCountryId = customCountry.getCountry();
                        }
                    }
                    // Needs both a non-empty id and a non-empty name; the inner check also refuses
                    // the two location status texts, even if a row carries that name.
                    if (mCountryId != null && !"".equals(mCountryId) && mCountryName != null && !"".equals(mCountryName)) {
                        // 前往省份选择
                        if (!"定位中".equals(mCountryName) && !"定位失败".equals(mCountryName)) {
                            CunstomAdrInfo cunstomAdrInfo1 = new CunstomAdrInfo();
                            cunstomAdrInfo1.setCountryName(mCountryName);
                            cunstomAdrInfo1.setCountryId(mCountryId);
                            // Starts province selection with a new address holding only the
                            // country, plus the name and id as separate extras; this screen stays
                            // open beneath it.
                            Intent intent1 = new Intent(mContext, CustomProvinceActivity.class);
                            intent1.putExtra("cunstomAdrInfo", cunstomAdrInfo1);
                            intent1.putExtra("mCountryName", mCountryName);
                            intent1.putExtra("mCountryId", mCountryId);
                            mContext.startActivity(intent1);
                        }
                    }
                }
                break;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Position indexes customCountryList directly, which must be the list the adapter shows;
        // the country id comes from getCountry.
        mCountryName = customCountryList.get(position).getName();
        mCountryId = customCountryList.get(position).getCountry();
        CunstomAdrInfo cunstomAdrInfo2 = new CunstomAdrInfo();
        cunstomAdrInfo2.setCountryName(mCountryName);
        cunstomAdrInfo2.setCountryId(mCountryId);
        // Same hand-off as the text click, but with no name check.
        Intent intent2 = new Intent(mContext, CustomProvinceActivity.class);
        intent2.putExtra("cunstomAdrInfo", cunstomAdrInfo2);
        intent2.putExtra("mCountryName", mCountryName);
        intent2.putExtra("mCountryId", mCountryId);
        mContext.startActivity(intent2);
    }


}
