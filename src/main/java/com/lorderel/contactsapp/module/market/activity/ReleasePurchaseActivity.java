/*
 * Screen for writing a purchase request and then either saving it as a draft or publishing it.
 * `initView` binds the form widgets and the guide image. `initData` dereferences those widgets, so
 * it must run after `initView`; it sets titles and defaults and asks
 * `ReleasePurchaseActivityRequest` for the picker lists, which come back through `onDownListData`
 * into `purchaseMap` and `timeMap`. Fields can also be filled from EventBus posts carrying inquiry
 * details, search results or a draft, handled in `onEventMain`. `onClick` checks the form and
 * builds a key/value map for either `saveDataToDrafts` or `requestPublicData`; a successful
 * publish arrives in `onPurchaseSuccess`, and the progress dialog closes through
 * `OnDialogDismissListener`.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsDetailResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalInquiryDetailsActivityResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchasePublicResponse;
import com.lorderel.contactsapp.module.dynamic.request.ReleasePurchaseActivityRequest;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessShareActivity;
import com.lorderel.contactsapp.module.mine.activity.VipVerifyActivity;
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.GsonUtils;
import com.lorderel.contactsapp.tools.LogUtil;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.TopBarLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseEightLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseFiveLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseFourLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseOneLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseThreeLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseTwoLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through this ARouter path. The fields annotated with `Autowired` below are the ones the
 * ARouter injector writes from the Intent's extras of the same names.
 */
@Route(path = "/main/purchase")
public class ReleasePurchaseActivity extends CommonActivity implements ReleasePurchaseActivityRequest.OnDialogDismissListener {

    /**
     * When `cas` is non-empty, `initData` writes it and `name` into the CAS and product-name
     * fields and locks both. `name` is read only in that case.
     */
    @Autowired(name = "cas")
    String cas;
    @Autowired(name = "name")
    String name;
    /**
     * Created in `initData` with this activity as its context. It runs the list, detail, draft and
     * publish requests, and its results return through `onDownListData`, `onPurchaseSuccess` and
     * `OnDialogDismissListener`.
     */
    public ReleasePurchaseActivityRequest mReleasePurchaseActivityRequest;
    public TopBarLayout mTopBarLayout;
    public PurchaseZeroLayout mPurchaseZeroLayout;
    /**
     * Product-name field. Its text gates saving and publishing together with the CAS field, and it
     * alone decides whether back asks before quitting.
     */
    public PurchaseEightLayout purchase_eight_layout_one;

    /**
     * CAS field. Saving or publishing needs this one or the product name to be filled.
     */
    public PurchaseOneLayout mPurchaseOneLayout_two;
    public PurchaseTwoLayout mPurchaseTwoLayout_one;
    public PurchaseOneLayout mPurchaseOneLayout_three;
    public PurchaseThreeLayout mPurchaseThreeLayout_one;
    public PurchaseFourLayout mPurchaseFourLayout;
    public PurchaseFiveLayout mPurchaseFiveLayout;
    public PurchaseOneLayout mPurchaseOneLayout_four;
    public PurchaseOneLayout mPurchaseOneLayout_five;
    public PurchaseOneLayout mPurchaseOneLayout_six;
    public TextView mTextView;


    View rootView;
    /**
     * Draft delivered by the `event_draft_purchase` post. When set, publishing uses its province
     * and city codes wherever the picker's entry for the shown name has an empty code. It stays
     * null for a form started from scratch.
     */
    DraftsDetailResponse response;
    public ImageView is_check_image;
    ImageView ivGuide;

    /**
     * Snapshot of the form's displayed texts, written by `saveData` under fixed
     * `release_purchase_*` keys and stored as JSON.
     */
    HashMap<String, String> hashMap = new HashMap<String, String>();
    /**
     * 采购单位 名称 -> 值
     */
    HashMap<String, String> purchaseMap = new HashMap<String, String>();
    /**
     * Maps each effective-time label to its server value and is filled by `onDownListData`. Save
     * and publish send the value for the picked label, and `getKey` maps a value back to its
     * label.
     */
    HashMap<String, String> timeMap = new HashMap<String, String>();
    //小时
    HashMap<String, String> hourMap = new HashMap<String, String>();

    /**
     * 是否推荐
     */
    String isRecommend = "1";
    /**
     * Draft id from the Intent, possibly null. It is passed to `requestPublicDownData` and, when
     * non-empty, sent as `draft_id` with a saved draft.
     */
    public String draft_id;
    /**
     * When non-empty, `initData` asks the request helper for the detail data under this id.
     */
    private String id;
    /*帮助*/
    private SharedPreferences pref;
    /**
     * Mirrors the `isFirstInMainReleasePurchase` preference. It is true only until the guide has
     * been shown once.
     */
    private boolean isFirst = true;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_purchase_new;
    }


    /**
     * The picker maps stay empty until `onDownListData` is called back. Until then, a label picked
     * on screen has no unit or time value to convert to.
     */
    @Override
    protected void initData() {

        draft_id = getIntent().getStringExtra("draft_id");
        id = getIntent().getStringExtra("id");

        // The listener is set before any request goes out, so the dismissal callback already
        // reaches this activity for the first load.
        mReleasePurchaseActivityRequest = new ReleasePurchaseActivityRequest(ReleasePurchaseActivity.this);
        mReleasePurchaseActivityRequest.setOnDialogDismissListener(this);
        // `draft_id` may be null here when the screen was not opened from a draft.
        mReleasePurchaseActivityRequest.requestPublicDownData(draft_id);
        if (!TextUtils.isEmpty(id)) {
            mReleasePurchaseActivityRequest.getDetailData(id);
        }
        mTopBarLayout.setTitleText("发布采购");
        // Shows the top bar's right-hand text action, which `onClick` handles as `save_tv` to
        // store a draft.
        mTopBarLayout.setTextRightText(true, "保存");
        mTopBarLayout.setOnClick(ReleasePurchaseActivity.this);
        mPurchaseZeroLayout.setFTitleText(true);
        purchase_eight_layout_one.setTitleText("商品名称");
        purchase_eight_layout_one.setClick(this);
        mPurchaseOneLayout_two.setTitleText("CAS号");
        mPurchaseTwoLayout_one.purchase_num_title("采购数量");
        mPurchaseTwoLayout_one.unit_num_title("单位");
        mPurchaseTwoLayout_one.setInputNumber();
        mPurchaseOneLayout_three.setTitleText("纯度");
        mPurchaseOneLayout_three.setStr();
        mPurchaseThreeLayout_one.setTitle_area("收货地区");
        mPurchaseFourLayout.setText_view("详细描述");
        mPurchaseFiveLayout.setText_title("有效时间");
        mPurchaseOneLayout_four.setTitleText("公司名称");
        // The company name defaults to the `company_data` preference, and contact name and mobile
        // default to the current user's stored values. All three stay editable and are required
        // for publishing.
        String com = PreferencesUtils.getValue(ContactsApplication.getInstance(), "company_data");
        mPurchaseOneLayout_four.setDefaultText(com);
        mPurchaseOneLayout_five.setTitleText("联系人");
        mPurchaseOneLayout_five.setDefaultText(PreferenceManager.getInstance().getCurrentNAME());
        mPurchaseOneLayout_six.setTitleText("联系人手机");
        mPurchaseOneLayout_six.setDefaultText(PreferenceManager.getInstance().getCurrentMOBILE());
        // The mobile field is set to numeric input, as the quantity field is above.
        mPurchaseOneLayout_six.setInputNumber();

        //传入了CAS时 填入并锁定商品名称和CAS号
        if (!TextUtils.isEmpty(cas)) {
            purchase_eight_layout_one.mEditText.setText(name);
            // `setEnabled(false)` and `setFocusable(false)` stop the user from editing or focusing
            // the locked text. `setText` calls from later events can still change it.
            purchase_eight_layout_one.mEditText.setEnabled(false);
            purchase_eight_layout_one.mEditText.setFocusable(false);
            mPurchaseOneLayout_two.mEditText.setText(cas);
            mPurchaseOneLayout_two.mEditText.setEnabled(false);
            mPurchaseOneLayout_two.mEditText.setFocusable(false);
        }


        // Starts without the cached form. The two buttons of the `isGetDataFromAChe` dialog pass
        // false or true instead.
        mReleasePurchaseActivityRequest.isGetCacheData(false);
    }
    /*询问继续编辑缓存内容还是新建*/

    private void isGetDataFromAChe() {
        // The ReleasePurchaseActivity_data entry cleared by the first button is the same cache key
        // `saveData` writes its JSON under, so "new" discards that snapshot before loading.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.have_purchase_in_draft_and_not_releaseed_and_go_on_edit));
        builder.setPositiveButton(getResources().getString(R.string.new_create_release), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //缓存里面的清空 表示新创建
                ACache.get(ContactsApplication.getInstance()).put("ReleasePurchaseActivity_data", "");
                mReleasePurchaseActivityRequest.isGetCacheData(false);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //从缓存里面获取
                mReleasePurchaseActivityRequest.isGetCacheData(true);
            }
        });
        builder.show();
    }


    /**
     * Choosing to verify opens `VipVerifyActivity` without finishing this screen, so the filled
     * form is still here on return. The other button only closes the dialog.
     */
    public void isGetToVip() {
        //提示去认证
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("已经达到未认证用户发布采购条数上限了！但是，免费加V认证后可以再提升5条哦~");
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent_1 = new Intent();
                intent_1.setClass(ReleasePurchaseActivity.this, VipVerifyActivity.class);
                startActivity(intent_1);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Assigns every widget field that `initData` and `onClick` use; a missing view id here would
     * surface as a null field there.
     */
    @Override
    protected void initView() {
        //引导
        ivGuide = (ImageView) findViewById(R.id.iv_guide);
        // `ivGuide` must be assigned first, since `rxSetGuide` sets its image, visibility and
        // click listener.
        rxSetGuide();

        // The root layout is kept for its window token, which `onBackPressed` uses to hide the
        // keyboard.
        rootView = findViewById(R.id.root_layout);
        mTopBarLayout = (TopBarLayout) findViewById(R.id.top_bar_layout);
        mPurchaseZeroLayout = (PurchaseZeroLayout) findViewById(R.id.purchase_zero_layout_one);
        purchase_eight_layout_one = (PurchaseEightLayout) findViewById(R.id.purchase_eight_layout_one);
        mPurchaseOneLayout_two = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_two);
        mPurchaseTwoLayout_one = (PurchaseTwoLayout) findViewById(R.id.purchase_two_layout_one);
        mPurchaseOneLayout_three = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_three);
        mPurchaseThreeLayout_one = (PurchaseThreeLayout) findViewById(R.id.purchase_three_layout_one);
        mPurchaseFourLayout = (PurchaseFourLayout) findViewById(R.id.purchase_four_layout_one);
        mPurchaseFiveLayout = (PurchaseFiveLayout) findViewById(R.id.purchase_five_layout_one);
        // Configured right after the lookup, before any effective-time list arrives from
        // `onDownListData`.
        mPurchaseFiveLayout.setEffectiveTime(8);
        mPurchaseOneLayout_four = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_four);
        mPurchaseOneLayout_four.setTitleTagVISIBLE(true);
        mPurchaseOneLayout_five = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_five);
        mPurchaseOneLayout_five.setTitleTagVISIBLE(true);
        mPurchaseOneLayout_six = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_six);
        mPurchaseOneLayout_six.setTitleTagVISIBLE(true);

        mTextView = (TextView) findViewById(R.id.querenfabu_tv);
        is_check_image = (ImageView) findViewById(R.id.is_check_image);
        // Only the publish button and the recommend toggle are registered here. The back, save and
        // product-name ids handled in `onClick` depend on the top bar and product layout, which
        // are given this activity as listener in `initData`.
        addOnClickListeners(ReleasePurchaseActivity.this, R.id.querenfabu_tv, R.id.is_check_image);
    }

    /**
     * Shows the guide image only while the flag is true and clears it at once with `commit()`,
     * which writes synchronously, so later visits hide the image. A tap on the image hides it.
     */
    private void rxSetGuide() {
        pref = getSharedPreferences("isFirst", 0);
        isFirst = pref.getBoolean("isFirstInMainReleasePurchase", true);
        if (isFirst) {
            ivGuide.setImageResource(R.drawable.img_guide_release_purchase);
            ivGuide.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstInMainReleasePurchase", false);
            editor.commit();
        } else {
            ivGuide.setVisibility(View.GONE);
        }
        ivGuide.setOnClickListener(view -> {
            ivGuide.setVisibility(View.GONE);
        });
    }

    @Override
    public void onBackPressed() {
        // The input method service can come back null, so the keyboard is hidden only when it
        // exists, before the quit dialog may appear.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        back(ReleasePurchaseActivity.this, purchase_eight_layout_one.mEditText);
    }

    /**
     * Only the trimmed product-name text decides. When it is non-empty the user is asked before
     * finishing; when it is empty the screen finishes at once, even if other fields hold text.
     */
    public void back(final Activity activity, TextView inputText) {
        if (!TextUtils.isEmpty(inputText.getText().toString().trim())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.release_quit_edit);
            builder.setPositiveButton(R.string.release_quit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
            builder.setNegativeButton(R.string.button_delete_cancle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            /*保存草稿*/
            case R.id.save_tv: {

                // A draft needs only one of name or CAS. Unlike publishing, it requires no other
                // field and does not check for the `必填一项` placeholder text.
                if (TextUtils.isEmpty(purchase_eight_layout_one.getData()) && TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) {
                    ToastUtils.showError(this, "请至少输入商品名称或CAS号任一项才能保存噢");
                    return;
                }

                // Only non-empty fields are put in, so an unfilled field is left out of the map
                // rather than sent blank.
                Map<String, String> contentMap = new HashMap<>();

                if (!TextUtils.isEmpty(draft_id)) {
                    contentMap.put("draft_id", draft_id);
                }
                // Draft type is always "1" from this screen.
                contentMap.put("draft_type", "1");
                if (!TextUtils.isEmpty(purchase_eight_layout_one.getData()))
                    //16  商品名称
                    contentMap.put("product_name", purchase_eight_layout_one.getData());
                if (!TextUtils.isEmpty(mPurchaseOneLayout_two.getData()))
                    //17  CAS号
                    contentMap.put("cas", mPurchaseOneLayout_two.getData());
                // Quantity and unit travel together. The unit is stored as its displayed label,
                // not its `purchaseMap` value, and the `event_draft_purchase` case writes that
                // label back with `imput_g_text`.
                if (!TextUtils.isEmpty(mPurchaseTwoLayout_one.getEditTextValue())) {
                    //18  采购数量
                    contentMap.put("number", mPurchaseTwoLayout_one.getEditTextValue());
                    //19  单位
                    contentMap.put("number_unit", mPurchaseTwoLayout_one.getImput_g_text());
                }
                if (!TextUtils.isEmpty(mPurchaseOneLayout_three.getData()))
                    //20  纯度
                    contentMap.put("purity", mPurchaseOneLayout_three.getData());

                //收货地区 省市码
                if (!TextUtils.isEmpty(mPurchaseThreeLayout_one.getProvinceData()) && !mPurchaseThreeLayout_one.getProvinceData().contains("请选择")) {
                    // Codes and names are looked up by the displayed text in the picker's own
                    // maps. The text must be a key there, or `get` returns null and the field
                    // access throws. The `请选择` check keeps the placeholder out.
                    contentMap.put("province_code", mPurchaseThreeLayout_one.cacheHashMap.get(mPurchaseThreeLayout_one.getProvinceData()).province);
                    contentMap.put("province_name", mPurchaseThreeLayout_one.cacheHashMap.get(mPurchaseThreeLayout_one.getProvinceData()).name);
                }
                if (!TextUtils.isEmpty(mPurchaseThreeLayout_one.getCityData()) && !mPurchaseThreeLayout_one.getCityData().contains("请选择")) {
                    // City follows the same rule as province, using `cityHashMap` and its city
                    // code.
                    contentMap.put("city_code", mPurchaseThreeLayout_one.cityHashMap.get(mPurchaseThreeLayout_one.getCityData()).city);
                    contentMap.put("city_name", mPurchaseThreeLayout_one.cityHashMap.get(mPurchaseThreeLayout_one.getCityData()).name);
                }
                if (!TextUtils.isEmpty(mPurchaseFourLayout.getEditTextValue()))
                    //21  详细描述
                    contentMap.put("remark", mPurchaseFourLayout.getEditTextValue());
                if (!TextUtils.isEmpty(mPurchaseOneLayout_four.getData()))
                    //22  公司名称
                    contentMap.put("pc_customer_name", mPurchaseOneLayout_four.getData());
                //23  是否推荐
                contentMap.put("is_recommend", isRecommend);
                if (!TextUtils.isEmpty(mPurchaseOneLayout_five.getData()))
                    //24 联系人
                    contentMap.put("pc_link_name", mPurchaseOneLayout_five.getData());
                if (!TextUtils.isEmpty(mPurchaseOneLayout_six.getData()))
                    //25 联系人手机
                    contentMap.put("pc_mobile", mPurchaseOneLayout_six.getData());

                //有效时间 key
                LogUtil.e("time", mPurchaseFiveLayout.getData() + "," + timeMap.get(mPurchaseFiveLayout.getData()));
                // Time is sent as the `timeMap` value of the picked label. Example: label A mapped
                // to "2" sends `effective_time_type`=2. The hour value is added only when
                // `hourMap` gives a non-empty string for the hour picker's text.
                if (!TextUtils.isEmpty(mPurchaseFiveLayout.getData()) && !mPurchaseFiveLayout.getData().contains("请选择")) {
                    LogUtil.e("save time key", timeMap.get(mPurchaseFiveLayout.getData()));
                    contentMap.put("effective_time_type", timeMap.get(mPurchaseFiveLayout.getData()));
                    if (!TextUtils.isEmpty(hourMap.get(mPurchaseFiveLayout.getDataHour()))) {
                        contentMap.put("effective_hour_type", hourMap.get(mPurchaseFiveLayout.getDataHour()));
                    }
                }
                /*保存草稿箱*/
                mReleasePurchaseActivityRequest.saveDataToDrafts(contentMap);
                break;
            }
            /*发布*/
            case R.id.querenfabu_tv:
                //商品名称或 cas 为空 没填写
                if ((TextUtils.isEmpty(purchase_eight_layout_one.getData()) && TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) || (TextUtils.equals("必填一项", purchase_eight_layout_one.getData()) && TextUtils.equals("必填一项", mPurchaseOneLayout_two.getData()))) {
                    // Reached when name and CAS are both empty, or both still hold the `必填一项`
                    // placeholder.
                    toast("请输入商品名称或CAS号");
                    return;
                }
                // The checks run in form order and stop at the first failure, so each tap reports
                // only one missing field.
                if (TextUtils.isEmpty(mPurchaseTwoLayout_one.getEditTextValue())) {
                    toast("请输入采购数量");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseTwoLayout_one.getImput_g_text())) {
                    toast("请输入采购单位");
                    return;
                }
                // Province and city share one message; each must be non-empty and not the `请选择`
                // placeholder.
                if (TextUtils.isEmpty(mPurchaseThreeLayout_one.getProvinceData()) || mPurchaseThreeLayout_one.getProvinceData().contains("请选择")) {
                    toast("请输入收货地址");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseThreeLayout_one.getCityData()) || mPurchaseThreeLayout_one.getCityData().contains("请选择")) {
                    toast("请输入收货地址");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseFiveLayout.getData()) || mPurchaseFiveLayout.getData().contains("请选择")) {
                    toast("请输入有效时间");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseOneLayout_four.getData())) {
                    toast("请输入公司名称");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseOneLayout_five.getData())) {
                    toast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseOneLayout_six.getData())) {
                    toast("请输入联系人手机");
                    return;
                }

                // Publishing puts every field in, empty or not, unlike the draft map. The unit
                // label is converted to its server value through `purchaseMap`, which holds
                // entries only after `onDownListData` has run.
                HashMap<String, String> contentMap = new HashMap<>();

                contentMap.put("product_name", purchase_eight_layout_one.getData());
                contentMap.put("cas", mPurchaseOneLayout_two.getData());
                contentMap.put("number", mPurchaseTwoLayout_one.getEditTextValue());
                contentMap.put("number_unit", purchaseMap.get(mPurchaseTwoLayout_one.getImput_g_text()));
                contentMap.put("purity", mPurchaseOneLayout_three.getData());
                //如果草稿为空 说明直接新建的 直接传选择器内容
                if (response != null) {
                    //选择器没有省市码时 用草稿里的
                    if (TextUtils.isEmpty(mPurchaseThreeLayout_one.cacheHashMap.get(mPurchaseThreeLayout_one.getProvinceData()).province)) {
                        // The picker's entry for the shown province has an empty code, so the
                        // draft's province code is used instead. If that is empty too, the key is
                        // left out.
                        if (!TextUtils.isEmpty(response.getDraft().getProvince_code())) {
                            contentMap.put("province_code", response.getDraft().getProvince_code());
                        }
                    } else {
                        contentMap.put("province_code", mPurchaseThreeLayout_one.cacheHashMap.get(mPurchaseThreeLayout_one.getProvinceData()).province);
                    }
                    // City uses the same fallback: the picker's city code if non-empty, else the
                    // draft's city code, else no key.
                    if (TextUtils.isEmpty(mPurchaseThreeLayout_one.cityHashMap.get(mPurchaseThreeLayout_one.getCityData()).city)) {
                        if (!TextUtils.isEmpty(response.getDraft().getCity_code())) {
                            contentMap.put("city_code", response.getDraft().getCity_code());
                        }
                    } else {
                        contentMap.put("city_code", mPurchaseThreeLayout_one.cityHashMap.get(mPurchaseThreeLayout_one.getCityData()).city);
                    }

                } else {
                    // With no draft loaded, the codes come straight from the picker maps. The
                    // checks above rule out empty and placeholder names, but the names must still
                    // be keys of those maps.
                    contentMap.put("province_code", mPurchaseThreeLayout_one.cacheHashMap.get(mPurchaseThreeLayout_one.getProvinceData()).province);
                    contentMap.put("city_code", mPurchaseThreeLayout_one.cityHashMap.get(mPurchaseThreeLayout_one.getCityData()).city);
                }
                // Names are sent as the displayed picker text, whichever source the codes came
                // from.
                contentMap.put("province_name", mPurchaseThreeLayout_one.getProvinceData());
                contentMap.put("city_name", mPurchaseThreeLayout_one.getCityData());
                if (!TextUtils.isEmpty(mPurchaseFourLayout.getEditTextValue()))
                    contentMap.put("remarks", mPurchaseFourLayout.getEditTextValue());
                //有效时间 key 不能为空
                contentMap.put("effective_time_type", timeMap.get(mPurchaseFiveLayout.getData()));
                // Same rule as for drafts: the hour value goes in only when `hourMap` yields a
                // non-empty string.
                if (!TextUtils.isEmpty(hourMap.get(mPurchaseFiveLayout.getDataHour()))) {
                    contentMap.put("effective_hour_type", hourMap.get(mPurchaseFiveLayout.getDataHour()));
                }

                contentMap.put("pc_customer_name", mPurchaseOneLayout_four.getData());
                contentMap.put("is_recommend", isRecommend);
                contentMap.put("pc_link_name", mPurchaseOneLayout_five.getData());
                contentMap.put("pc_mobile", mPurchaseOneLayout_six.getData());

                /*采购签名*/
                String currentSNAPI = PreferenceManager.getInstance().getCurrentSNAPI();
                // The same stored token is sent under both keys.
                contentMap.put("Auth-Basic-Token", currentSNAPI);
                contentMap.put("SN_API", currentSNAPI);
                //发布
                ProgressDialogUtils.create(ReleasePurchaseActivity.this);
                mReleasePurchaseActivityRequest.requestPublicData(contentMap);

                break;
            //商品名称
            case R.id.rl_ed:
                // The current product name is handed to the input screen. Blank text or text
                // containing the `必填一项` placeholder is sent as an empty string.
                Intent intent = new Intent(ReleasePurchaseActivity.this, InputProductsNameActivity.class);
                String productNameText = purchase_eight_layout_one.mEditText.getText().toString().trim();
                intent.putExtra("productName", TextUtils.isEmpty(productNameText) || productNameText.contains("必填一项") ? "" : productNameText);
                startActivity(intent);
                break;
            /*是否推荐 0和1切换*/
            case R.id.is_check_image:
                // The tag records the toggle's state and flips on each tap. "select" turns
                // recommend on ("1") and sets "unSelect"; anything else turns it off ("0") and
                // sets "select". `getTag()` is dereferenced, so the view needs a tag before the
                // first tap.
                if (is_check_image.getTag().equals("select")) {
                    isRecommend = "1";
                    is_check_image.setTag("unSelect");
                    is_check_image.setImageResource(R.mipmap.single_se);
                } else {
                    isRecommend = "0";
                    is_check_image.setTag("select");
                    is_check_image.setImageResource(R.mipmap.single_no);
                }
                break;
            default:

                break;
        }
    }

    /**
     * 接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EventCenter eventCenter) {

        // Runs on the main thread because each case writes to widgets. Each case casts `getObj()`
        // to its own type, so a poster must send that type under that string. Other types are
        // ignored.
        switch (eventCenter.getType()) {

            //询价详情带入
            case "event_detail_purchase":
                // Only the first product of the inquiry is used, so its list must hold at least
                // one entry. Each field is written only when its source value is non-empty;
                // otherwise the current text stays.
                ExternalInquiryDetailsActivityResponse detailResponse = (ExternalInquiryDetailsActivityResponse) eventCenter.getObj();
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).productName))
                    purchase_eight_layout_one.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).productName);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).cas))
                    mPurchaseOneLayout_two.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).cas);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).number))
                    mPurchaseTwoLayout_one.imput_num_edit(detailResponse.inquiry.inquiryProductList.get(0).number);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).numberUnitDesc))
                    mPurchaseTwoLayout_one.imput_g_text(detailResponse.inquiry.inquiryProductList.get(0).numberUnitDesc);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).purity))
                    mPurchaseOneLayout_three.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).purity);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).pcCustomerName))
                    mPurchaseOneLayout_four.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).pcCustomerName);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).pcLinkName))
                    mPurchaseOneLayout_five.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).pcLinkName);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).pcMobile))
                    mPurchaseOneLayout_six.mEditText.setText(detailResponse.inquiry.inquiryProductList.get(0).pcMobile);
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).remarks))
                    mPurchaseFourLayout.setExitTextValue(detailResponse.inquiry.inquiryProductList.get(0).remarks);
                // The inquiry's time string is matched against `timeMap` values. It takes effect
                // only after `onDownListData` has filled `timeMap`, and only if some value equals
                // it.
                if (!TextUtils.isEmpty(detailResponse.inquiry.effectiveTimeStr))
                    getKey(timeMap, detailResponse.inquiry.effectiveTimeStr);
                // `type` is set before each `onSelectedData` call: 1 with the province name, then
                // 2 with the city name, in the same order as the draft case.
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).provinceName)) {
                    mPurchaseThreeLayout_one.type = 1;
                    mPurchaseThreeLayout_one.onSelectedData(detailResponse.inquiry.inquiryProductList.get(0).provinceName);
                    mPurchaseThreeLayout_one.setProvinceData(detailResponse.inquiry.inquiryProductList.get(0).provinceName);
                }
                if (!TextUtils.isEmpty(detailResponse.inquiry.inquiryProductList.get(0).cityName)) {
                    mPurchaseThreeLayout_one.type = 2;
                    mPurchaseThreeLayout_one.onSelectedData(detailResponse.inquiry.inquiryProductList.get(0).cityName);
                    mPurchaseThreeLayout_one.setCityData(detailResponse.inquiry.inquiryProductList.get(0).cityName);
                }
                break;
            //搜索界面 商品名称或 cas 第二种
            case "purchase_data_text":
                // The object is cast to String; empty or null text leaves the product name
                // unchanged.
                String nameText = (String) eventCenter.getObj();
                if (!TextUtils.isEmpty(nameText))
                    purchase_eight_layout_one.mEditText.setText(nameText);
                break;
            //搜索界面 商品名称或 cas 第三种
            case "purchase_data":
                // `info` may be null. The Chinese name is written even when empty, while CAS is
                // written only when non-empty, through `setDefaultText` rather than `setText`.
                InquirySearchInfo info = (InquirySearchInfo) eventCenter.getObj();
                if (null != info) {
                    String name_cn = info.getName_cn();
                    purchase_eight_layout_one.mEditText.setText(name_cn);
                    // This local `cas` hides the field `cas`; the injected value stays as it was.
                    String cas = info.getCas();
                    if (null != cas && cas.length() > 0) {
                        mPurchaseOneLayout_two.setDefaultText(cas);
                    }
                }
                break;
            /*草稿界面 跳转过来赋值*/
            case "event_draft_purchase":
                // Kept in `response` so a later publish can fall back on this draft's province and
                // city codes.
                response = (DraftsDetailResponse) eventCenter.getObj();

                if (!TextUtils.isEmpty(response.getDraft().getProduct_name()))
                    //商品名称
                    purchase_eight_layout_one.mEditText.setText(response.getDraft().getProduct_name());
                if (!TextUtils.isEmpty(response.getDraft().getCas()))
                    //17  CAS号
                    mPurchaseOneLayout_two.mEditText.setText(response.getDraft().getCas());
                // Quantity and unit go through the layout's own setters rather than an `EditText`.
                // The unit is the label that a saved draft stored.
                if (!TextUtils.isEmpty(response.getDraft().getNumber()))
                    //采购数量
                    mPurchaseTwoLayout_one.imput_num_edit(response.getDraft().getNumber());
                if (!TextUtils.isEmpty(response.getDraft().getNumber_unit()))
                    //单位
                    mPurchaseTwoLayout_one.imput_g_text(response.getDraft().getNumber_unit());
                if (!TextUtils.isEmpty(response.getDraft().getPurity()))
                    //20  纯度
                    mPurchaseOneLayout_three.mEditText.setText(response.getDraft().getPurity());

                if (!TextUtils.isEmpty(response.getDraft().getPc_customer_name()))
                    //22  公司名称
                    mPurchaseOneLayout_four.mEditText.setText(response.getDraft().getPc_customer_name());
                if (!TextUtils.isEmpty(response.getDraft().getPc_link_name()))
                    //24 联系人
                    mPurchaseOneLayout_five.mEditText.setText(response.getDraft().getPc_link_name());
                if (!TextUtils.isEmpty(response.getDraft().getPc_mobile()))
                    //25 联系人手机
                    mPurchaseOneLayout_six.mEditText.setText(response.getDraft().getPc_mobile());
                if (!TextUtils.isEmpty(response.getDraft().getRemark()))
                    //详细描述
                    mPurchaseFourLayout.setExitTextValue(response.getDraft().getRemark());


                //时间 Key
                if (!TextUtils.isEmpty(response.getDraft().getEffective_time_type()))
                    getKey(timeMap, response.getDraft().getEffective_time_type());


                //收货地区
                if (!TextUtils.isEmpty(response.getDraft().getProvince_name())) {
                    // Province first with type 1, then city with type 2. These names become the
                    // displayed picker text that save and publish later look up in `cacheHashMap`
                    // and `cityHashMap`.
                    mPurchaseThreeLayout_one.type = 1;
                    mPurchaseThreeLayout_one.onSelectedData(response.getDraft().getProvince_name());
                    mPurchaseThreeLayout_one.setProvinceData(response.getDraft().getProvince_name());

                }
                if (!TextUtils.isEmpty(response.getDraft().getCity_name())) {
                    mPurchaseThreeLayout_one.type = 2;
                    mPurchaseThreeLayout_one.onSelectedData(response.getDraft().getCity_name());
                    mPurchaseThreeLayout_one.setCityData(response.getDraft().getCity_name());
                }

                break;
        }
    }


    /*根据Value获得Key*/
    private void getKey(Map<String, String> hashMap, String hmValue) {
        // Reverse lookup: collects every key whose value equals `hmValue` and shows the first one
        // in the time picker; with no match the picker keeps its text. Example: {A=3, B=5} with
        // `hmValue` 5 shows B. If two labels share a value, HashMap iteration order decides which
        // one is shown.
        LogUtil.e("getKey", hmValue);
        Set set = hashMap.entrySet();
        ArrayList keyArray = new ArrayList();
        set.forEach(e -> {
            Map.Entry entry = (Map.Entry) e;
            if (entry.getValue().equals(hmValue)) {
                keyArray.add(((Map.Entry) e).getKey());
            }
        });
        if (keyArray.isEmpty()) {
            return;
        }
        LogUtil.e("key", (String) keyArray.get(0));
        mPurchaseFiveLayout.setText((String) keyArray.get(0));
    }

    /*保存输入内容*/
    private void saveData() {
        // Stores each field's displayed text, including the unit label and picker names, then
        // writes the JSON to the ReleasePurchaseActivity_data cache entry that `isGetDataFromAChe`
        // can clear.
        hashMap.put("release_purchase_one", purchase_eight_layout_one.getData());
        hashMap.put("release_purchase_two", mPurchaseOneLayout_two.getData());
        hashMap.put("release_purchase_three", mPurchaseTwoLayout_one.getEditTextValue());
        hashMap.put("release_purchase_four", mPurchaseTwoLayout_one.getImput_g_text());
        hashMap.put("release_purchase_five", mPurchaseOneLayout_three.getData());
        hashMap.put("release_purchase_six", mPurchaseThreeLayout_one.getProvinceData());
        hashMap.put("release_purchase_six_one", mPurchaseThreeLayout_one.getCityData());
        hashMap.put("release_purchase_seven", mPurchaseFourLayout.getEditTextValue());
        hashMap.put("release_purchase_eight", mPurchaseFiveLayout.getData());
        hashMap.put("release_purchase_nine", mPurchaseOneLayout_four.getData());

        hashMap.put("release_purchase_ten", mPurchaseOneLayout_five.getData());
        hashMap.put("release_purchase_eleven", mPurchaseOneLayout_six.getData());
        /*保存到缓存*/
        ACache.get(ContactsApplication.getInstance()).put("ReleasePurchaseActivity_data", GsonUtils.toJson(hashMap));
    }

    @Override
    protected void onDestroy() {
        // `super` runs first, then each of the three layouts fed with list data gets its own
        // `onDestroy` call.
        super.onDestroy();
        mPurchaseTwoLayout_one.onDestroy();
        mPurchaseThreeLayout_one.onDestroy();
        mPurchaseFiveLayout.onDestroy();
    }


    @Override
    public void OnDialogDismissListener() {
        // Any exception from dismissing is printed and swallowed, so this callback never throws
        // back into the request helper.
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownListData(ReleasePurchaseActivityDownResponse response) {

        // A null response or a null or empty list leaves the matching picker and map unchanged.
        // Each unit name maps to its value in `purchaseMap` and the picker shows the names; a
        // repeated name keeps the last value.
        if (null != response) {
            if (response.number_unit != null && !response.number_unit.isEmpty()) {
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < response.number_unit.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Number_unit number_unit = response.number_unit.get(i);
                    purchaseMap.put(number_unit.name, number_unit.value);
                    arrayList.add(number_unit.name);
                }
                mPurchaseTwoLayout_one.setData(arrayList);
            }
            if (response.effective_time_type != null && !response.effective_time_type.isEmpty()) {
                ArrayList<String> arrayList = new ArrayList<>();
                // The loop starts at index 1, so the first effective-time entry goes into neither
                // `timeMap` nor the picker. With three entries, only the second and third are
                // offered.
                for (int i = 1; i < response.effective_time_type.size(); i++) {
                    ReleasePurchaseActivityDownResponse.Effective_time_type effective_time_type = response.effective_time_type.get(i);
                    timeMap.put(effective_time_type.name, effective_time_type.value);
                    arrayList.add(effective_time_type.name);
                }
                mPurchaseFiveLayout.setData(arrayList);
            }
        }
    }

    @Override
    public void onPurchaseSuccess(ReleasePurchasePublicResponse response) {
        // Posts PUBLIC_DATA_SUCCESS to other subscribers, opens the share screen with the response
        // and tag "1", then finishes so back does not return to the submitted form.
        EventBus.getDefault().post(new EventCenter<String>("PUBLIC_DATA_SUCCESS"));
        Intent intent = new Intent(ReleasePurchaseActivity.this, PublishSuccessShareActivity.class);
        intent.putExtra("data_purchase", response);
        intent.putExtra("tag", "1");
        startActivity(intent);
        finish();
    }
}
