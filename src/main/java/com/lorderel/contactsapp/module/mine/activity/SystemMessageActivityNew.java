/*
 * Shows the current user's system messages for sixteen type codes and sends a tap to another
 * screen chosen by the message's type. initView loads the messages once from DbService, hands the
 * list to SystemMessageNewAdapter and installs the click dispatcher. Types 7, 16 and 11 do not
 * open a screen directly: they first fetch a purchase detail through requestPublicDownData, and
 * open ReceiveQuotationActivity only when that request succeeds. onPause passes the same sixteen
 * codes to updateSysMessage, so the code list in initView, the click branches and onPause must be
 * kept in step.
 */
package com.lorderel.contactsapp.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.okhttp.RequestCenter;
import com.lorderel.contactsapp.base.okhttp.listener.DisposeDataListener;
import com.lorderel.contactsapp.base.okhttp.request.RequestParams;
import com.lorderel.contactsapp.base.request.UrlConfig;
import com.lorderel.contactsapp.circle.mvp.ui.activity.CircleDetailActivity;
import com.lorderel.contactsapp.database.DbService;
import com.lorderel.contactsapp.database.SysMessage;
import com.lorderel.contactsapp.module.dynamic.activity.LorderelNewsActivity;
import com.lorderel.contactsapp.module.dynamic.activity.ReceiveQuotationActivity;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.h5.WebViewActivity;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.module.mine.adapter.SystemMessageNewAdapter;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivityNew extends CommonActivity {


    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.register_title)
    TextView registerTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds this activity and is set at the start of initView; the click branches use it as the
     * Intent context.
     */
    Context mContext;


    SystemMessageNewAdapter mAdapter;
    /**
     * Starts empty but is replaced in initView by the database result; the click handler reads
     * url, content and ids from this list by tap position.
     */
    List<SysMessage> mData = new ArrayList<>();

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message_new;
    }

    @Override
    protected void initView() {
        mContext = this;
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);


        messageTitle.setText(getString(R.string.system_message));
        registerTitle.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(registerTitle, View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(50);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // These are the type codes whose messages are loaded. Each code has a branch in the click
        // handler below and an updateSysMessage call in onPause, so adding a code means changing
        // all three places.
        List<String> type = new ArrayList<>();

        type.add("20");
        type.add("7");
        type.add("16");
        type.add("11");
        type.add("81");
        type.add("82");
        type.add("83");
        type.add("84");
        type.add("85");
        type.add("86");
        type.add("87");
        type.add("88");
        type.add("89");
        type.add("90");
        type.add("91");
        type.add("92");
        // Queries these types for the user id held by PreferenceManager. Whatever list comes back
        // becomes mData and is passed to the adapter.
        mData = DbService.getInstance(this).loadUnReadMsg(type, PreferenceManager.getCurrentUID());
        LogUtil.e(GsonUtils.toJson(mData));
        mAdapter = new SystemMessageNewAdapter(mData);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SysMessage message = mAdapter.getData().get(position);
                String type = message.getType();
                // Types 20 and 81 open LorderelNewsActivity with the message's url, or with its
                // content as the url when url is empty. If both are empty, nothing starts. For
                // example, a message with an empty url and content "x" opens the screen with url
                // "x".
                if ("20".equals(message.getType()) || "81".equals(message.getType())) {
                    Intent intent = new Intent(SystemMessageActivityNew.this, LorderelNewsActivity.class);
                    intent.putExtra("category", getString(R.string.system_message));
                    if (!TextUtils.isEmpty(mData.get(position).getUrl())) {
                        intent.putExtra("url", mData.get(position).getUrl());
                        intent.putExtra("msgid", mData.get(position).getMsgId());
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(mData.get(position).getContent())) {
                            intent.putExtra("url", mData.get(position).getContent());
                            intent.putExtra("msgid", mData.get(position).getMsgId());
                            startActivity(intent);
                        }
                    }
                } else if ("7".equals(message.getType()) || "16".equals(message.getType()) || "11".equals(message.getType())) {
                    //表示需要进入到发布采购
                    requestPublicDownData(mData.get(position).getContent(), mData.get(position).getSource_id());

                } else if ("82".equals(type)) {
                    // Type 82 opens MainActivity with no extras. Types 83 to 90 below also open
                    // MainActivity, but each adds one integer extra: main_index 0, 1 or 2,
                    // find_index, bkIndex, main_cricle_index or main_mine_index. How that extra is
                    // used is up to MainActivity.
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                } else if ("83".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_index", 0);
                    startActivity(intent);
                } else if ("84".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_index", 1);
                    startActivity(intent);
                } else if ("85".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_index", 2);
                    startActivity(intent);
                } else if ("86".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("find_index", 1);
                    startActivity(intent);
                } else if ("87".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("bkIndex", 2);
                    startActivity(intent);
                } else if ("88".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_cricle_index", 1);
                    startActivity(intent);
                } else if ("89".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_cricle_index", 2);
                    startActivity(intent);
                } else if ("90".equals(type)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("main_mine_index", 4);
                    startActivity(intent);
                } else if ("91".equals(type)) {
                    // Type 91 passes the message's source id to CircleDetailActivity as fid.
                    Intent intent = new Intent(mContext,
                            CircleDetailActivity.class);
                    intent.putExtra("fid", message.getSource_id());
                    startActivity(intent);
                } else if ("92".equals(type)) {
                    // Type 92 opens WebViewActivity, using the message title as the page title and
                    // its content as the address. A type code with no branch does nothing when
                    // tapped.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("h5_title", message.getTitle());
                    intent.putExtra("h5_url", message.getContent());
                    startActivity(intent);
                }
            }
        });

        // This check runs only once, after loading. When the database returned nothing, the
        // adapter shows layout_empty instead of rows.
        if (mData == null || mData.size() == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
            mAdapter.setEmptyView(view);
        }
    }

    /**
     * 网络请求数据
     *
     * @param inquiryId
     */

    public void requestPublicDownData(String inquiryId, String productId) {
        // The inquiry id comes from the message content and the product id from its source id. The
        // product id is sent both in the path and as the code parameter. For example, content "A1"
        // and source id "P9" request BASE_URL + "1.0/inquiries/A1/products/P9".
        RequestParams params = new RequestParams();
        params.put("code", productId);
        String url = UrlConfig.BASE_URL + "1.0/inquiries/" + inquiryId + "/products/" + productId;
        LogUtil.e("发布采购详情的请求连接 = ", url);
        RequestCenter.getRequest(url, params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtil.e("发布采购详情的网络请求成功", (String) responseObj);
                // The response is parsed as a JSON string. If the body or its product is missing,
                // the method returns here without opening a screen or telling the user.
                InquiriesDetailsNewResponse entity = GsonUtils.fromJson((String) responseObj, InquiriesDetailsNewResponse.class);
                if (entity == null || entity.product == null) return;
                InquiriesDetailsNewResponse.Retval bean = entity.product;
                //获得数据进入到接收页面
                Intent intent = new Intent(SystemMessageActivityNew.this, ReceiveQuotationActivity.class);
                // ReceiveQuotationActivity receives the inquiry id, the parsed product, the
                // response's extra field and the product id under these keys.
                intent.putExtra("xp_code", inquiryId);
                intent.putExtra("data_bean", bean);
                intent.putExtra("extra", entity.extra);
                intent.putExtra("product_code", productId);
                startActivity(intent);
            }

            @Override
            public void onFailure(Object responseObj) {
                // A failure is only logged, so the tap has no visible effect.
                LogUtil.e("发布采购详情的网络请求失败", "onFailure: " + responseObj.toString());
            }
        }, null);

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        // This is reached through the binding's debounced listener on the back image.
        finish();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // This only forwards the click to VdsAgent; the back image is handled by onViewClicked
        // through the view binding.
        VdsAgent.onClick(this, v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs every time the screen leaves the foreground, not only when it closes. It
        // passes each of the sixteen loaded type codes to updateSysMessage, one call per code.
        DbService.getInstance(this).updateSysMessage("20");
        DbService.getInstance(this).updateSysMessage("7");
        DbService.getInstance(this).updateSysMessage("16");
        DbService.getInstance(this).updateSysMessage("11");
        DbService.getInstance(this).updateSysMessage("81");
        DbService.getInstance(this).updateSysMessage("82");
        DbService.getInstance(this).updateSysMessage("83");
        DbService.getInstance(this).updateSysMessage("84");
        DbService.getInstance(this).updateSysMessage("85");
        DbService.getInstance(this).updateSysMessage("86");
        DbService.getInstance(this).updateSysMessage("87");
        DbService.getInstance(this).updateSysMessage("88");
        DbService.getInstance(this).updateSysMessage("89");
        DbService.getInstance(this).updateSysMessage("90");
        DbService.getInstance(this).updateSysMessage("91");
        DbService.getInstance(this).updateSysMessage("92");
    }


}
