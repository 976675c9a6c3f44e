/*
 * Runs a form screen that builds an inquiry (a product, its spec, a purchase quantity, purity,
 * purchase type, deadline and delivery area), validates it and posts it as either an add or an
 * edit request. The activity owns the views and forwards picker results into the public setters;
 * this controller keeps each chosen option as a display name plus a submitted value. On
 * construction it shows a first-run guide, fetches the option lists in the background, and
 * prefills the form from either the edit endpoint or the product-detail endpoint. Both fetches are
 * async, so a main-thread handler message (what = 2) resolves the purchase-type name once both the
 * lists and the value are present. Any change re-runs the completeness check that arms or disarms
 * the submit button.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleaseInquirySucsEvent;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.common.activity.SelectOneActivity;
import com.lorderel.contactsapp.module.market.activity.PurchaseProductsNameActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseInquiryActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseSucActivity;
import com.lorderel.contactsapp.module.market.adapter.VPPurchaseGuidanceAdapter;
import com.lorderel.contactsapp.module.market.view.ReleaseInquiryView;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.activity.SelectListItemActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.ApiService;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.BuyGoodsAddInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetDataInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.model.BuyGoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ProductDetailInfo;
import com.lorderel.contactsapp.protocol.model.ReleasePurchaseDraftInfo;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsAdd;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.GetProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Acts as text watcher, location listener and click listener for the same view holder, so one
 * instance must be registered with every relevant widget by the activity.
 */
public class ReleaseInquiryController implements TextWatcher, BDLocationListener,View.OnClickListener {
    private ReleaseInquiryActivity mContext;
    private ReleaseInquiryView mReleasePurchaseView;
    /**
     * Spec-unit options from the options endpoint. setDatas replaces the whole list. Each entry
     * pairs a display name with the value that is submitted.
     */
    private ArrayList<BuyGoodsOptionsInfo> unit = new ArrayList<BuyGoodsOptionsInfo>();
    /**
     * Packaging options, used both for the spec package and for the purchase-quantity package.
     */
    private ArrayList<BuyGoodsOptionsInfo> pack = new ArrayList<BuyGoodsOptionsInfo>();
    /**
     * Purchase-type options. Also handed to the list picker, where the matching entry is flagged
     * as checked before launch.
     */
    private ArrayList<InquiryOptionsInfo> buy_type = new ArrayList<InquiryOptionsInfo>();
    /**
     * Last successful options payload, kept after setDatas has copied its three lists out.
     */
    private BuyGoodsGetOptions retval;

    /**
     * The "kg" and bucket defaults are what the three labels show before any data loads. The
     * constructor writes the name fields into the views.
     */
    private String unitStr = "kg";
    private String unitStrName = "kg";//当前选择的   规格单位 名称
    private String unitStrValue = "kg";//当前选择的  规格单位 值

    private String standardStr = "桶";
    private String standardStrName = "桶";//当前选择的  规格包装 名称
    private String standardStrValue = "桶";//当前选择的  规格包装 值

    /**
     * Purchase-quantity package pair. It is the one used when a spec package is chosen; otherwise
     * the unit pair below applies.
     */
    private String standardCountStr = "桶";
    private String standardCountStrName = "桶";//当前选择的  单位包装 名称
    private String standardCountStrValue = "桶";//当前选择的  单位包装 值

    /**
     * Purchase-quantity unit pair, used when no spec package is set. Both start empty, so commit
     * rejects a unit-mode submit until one is picked or prefilled.
     */
    private String unitCountStrName = "";//当前选择的   采购单位 名称
    private String unitCountStrValue = "";//当前选择的   采购单位 值

    private String mId;//产品的ID   或者修改产品或者从草稿箱进来已经发布或那种询价产品 传递过来ID
    private String mType;//修改产品或者从草稿箱进来   传递过来TYPE 来区分 是那种类型

    /**
     * Set once the city picker has been opened, so leaving the screen asks for confirmation even
     * if every text field is empty.
     */
    private boolean isEditText;
    /**
     * Chosen by the last tap on the quantity label. True means the quantity is measured in units,
     * false in packages, and commit validates only the matching value.
     */
    private boolean isUnit = false;

    /**
     * Guide pages in display order. The page-change listener treats the last index as the final
     * page.
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    /**
     * Indicator dots, one per guide page, in the same order as viewContainter so that index i
     * selects dot i.
     */
    private List<View> guideViewList = new ArrayList<>();

    /**
     * Purchase type as a name/value pair. Only the value is checked and submitted; the name is for
     * the label and the draft.
     */
    private String purchaseTypeName;
    private String purchaseTypeValue;

    /**
     * Draft loaded by the background thread and read later on the main thread by setAcheDatas,
     * after the handler's what = 0 message.
     */
    private ReleasePurchaseDraftInfo releasePurchaseDraftInfo;
    /**
     * Request chosen by commit: either the add call or the edit call, both enqueued with the same
     * callback.
     */
    private Call<GetBuyGoodsAdd> call;

    private String casNum;
    private CunstomAdrInfo cunstomAdrInfo;
    //定位相关
    private LocationClient mLocClient;
    private LocationClientOption option;

    /**
     * Province and city sent with the submit. Set by prefill, by the location callback, by the
     * draft, or through the public setters.
     */
    private String mCurrentProviceName;
    private String mCurrentCityName;

    private String guidImageUrl1 = "http://images.example/lead01.png";
    private String guidImageUrl2 = "http://images.example/lead02.png";
    private String guidImageUrl3 = "http://images.example/lead03.png";

    /**
     * Order matters. The label defaults are written first, then the optional guide is built, then
     * the options fetch and the prefill fetch start. The prefill path is chosen by type: "edit"
     * and "copy" read the saved inquiry, and anything else, including null, reads product details
     * for the id.
     */
    public ReleaseInquiryController(ReleaseInquiryActivity context, ReleaseInquiryView releasePurchaseView, String id, String type) {
        this.mContext = context;
        this.mReleasePurchaseView = releasePurchaseView;
        this.mId = id;
        this.mType = type;

        // Shows the default names so the spec and quantity labels are never blank before a prefill
        // or a pick.
        mReleasePurchaseView.tv_unit.setText(unitStrName);
        mReleasePurchaseView.tv_standard.setText(standardStrName);
        mReleasePurchaseView.tv_count_standard.setText(standardCountStrName);

        // 是否显示 采购页面 售卖首次采购指引页面
        if (PreferencesUtils.getBoolean(mContext,"isShowInquriyPage",false)){
            // Guide already dismissed once: keep the overlay hidden and non-clickable so it no
            // longer swallows touches meant for the form.
            mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
            mReleasePurchaseView.rl_purchase_guid.setClickable(false);

        }else{
            // First visit: make the overlay visible and clickable so it catches touches over the
            // form while the three pages are shown.
            mReleasePurchaseView.rl_purchase_guid.setVisibility(View.VISIBLE);
            mReleasePurchaseView.rl_purchase_guid.setClickable(true);
            // All three pages inflate the same layout and differ only in the texts and image set
            // below.
            RelativeLayout view1 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);
            RelativeLayout view2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);
            RelativeLayout view3 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);
            ImageView iv_guid_src1 = (ImageView) view1.findViewById(R.id.iv_guid_src);
            TextView tv_guid1 = (TextView) view1.findViewById(R.id.tv_gid);
            TextView tv_detail_gid1 = (TextView) view1.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase = (Button) view1.findViewById(R.id.bt_begin_purchase);
            tv_guid1.setText(mContext.getResources().getText(R.string.inquiry_descirble));
            tv_detail_gid1.setText(mContext.getResources().getText(R.string.release_inquiry_yin_dao_1));
            iv_guid_src1.setImageResource(R.drawable.inquiry_suc_1);
            ImageView iv_guid_src2 = (ImageView) view2.findViewById(R.id.iv_guid_src);
            TextView tv_guid2 = (TextView) view2.findViewById(R.id.tv_gid);
            TextView tv_detail_gid2 = (TextView) view2.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase2 = (Button) view2.findViewById(R.id.bt_begin_purchase);
            tv_guid2.setText(mContext.getResources().getText(R.string.release_to_dynamic));
            tv_detail_gid2.setText(mContext.getResources().getText(R.string.release_inquiry_yin_dao_2));
            iv_guid_src2.setImageResource(R.drawable.inquiry_suc_2);
            ImageView iv_guid_src3 = (ImageView) view3.findViewById(R.id.iv_guid_src);
            TextView tv_guid3 = (TextView) view3.findViewById(R.id.tv_gid);
            TextView tv_detail_gid3 = (TextView) view3.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase3 = (Button) view3.findViewById(R.id.bt_begin_purchase);
            tv_guid3.setText(mContext.getResources().getText(R.string.release_purchase_every_share));
            tv_detail_gid3.setText(mContext.getResources().getText(R.string.release_inquiry_yin_dao_3));
            // Only the last page's button dismisses the guide and saves the preference flag. The
            // constructor's visibility check reads that same flag, so the guide does not come
            // back.
            bt_begin_purchase3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                    mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                    PreferencesUtils.saveBoolean(mContext,"isShowInquriyPage",true);
                }
            });
            iv_guid_src3.setImageResource(R.drawable.inquiry_suc_3);
            viewContainter.add(view1);
            viewContainter.add(view2);
            viewContainter.add(view3);

            // Dots are added only when there is more than one page. Here there are always three,
            // starting with dot 0 selected.
            if (viewContainter.size() > 1) {
                addGuideView(mReleasePurchaseView.guideGroup, 0, viewContainter);
            }
            // The adapter gets the same list the listener indexes into, so page positions and list
            // positions agree.
            mReleasePurchaseView.setViewPageAdapter(new VPPurchaseGuidanceAdapter(mContext, viewContainter));
            mReleasePurchaseView.tv_close.setVisibility(View.VISIBLE);
            // onPageSelected keeps the button in the view holder hidden on every page. On the last
            // page (position 2 of 3) it shows the third page's own button, then marks only the dot
            // at the new position as selected.
            mReleasePurchaseView.viewpage_purchase_guidance.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == viewContainter.size() - 1) {
                        mReleasePurchaseView.bt_begin_purchase.setVisibility(View.GONE);
                        bt_begin_purchase3.setVisibility(View.VISIBLE);
                    } else {
                        mReleasePurchaseView.bt_begin_purchase.setVisibility(View.GONE);

                    }
                    for (int i = 0; i < guideViewList.size(); i++) {
                        guideViewList.get(i).setSelected(i == position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
       // Silent options load (isDatas 0): no progress dialog and no error toast. A failure only
       // means a later tap on a picker refetches with feedback.
       getDatas(0, 0);
        // 编辑或复制时走编辑接口，否则走产品详情接口
        if (mType!=null) {
            // Edit and copy both prefill from the saved inquiry. They part only at commit, where
            // "edit" with a non-empty id picks the edit call.
            if (mType.equals("edit")) {// 修改数据
                getEditDatas();

            } else if (mType.equals("copy")) {//复制 走编辑的接口
                getEditDatas();
            } else {
                getGoodsDatas();// 报价点击询价 走的产品详情接口
            }
        }else{
            getGoodsDatas();// 报价点击询价 走的产品详情接口
        }
    }
    // 获取售卖复制获修改的数据
    private void getEditDatas() {
        // Loads a saved inquiry by id under a progress dialog. Only a response coded "20000" with
        // a non-null payload reaches setBuyGoodsGetDataInfo; any other code is dropped without a
        // message.
        MBRetrofitClient.getInstance().getBuyGoodsGetData(PreferenceManager.getCurrentSNAPI(), mId).enqueue(new MBJsonCallback<GetBuyGoodsGetData>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetBuyGoodsGetData response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Any other code leaves the form empty, and the progress dialog has already been
                // dismissed above.
                if ("20000".equals(code)) {
                    BuyGoodsGetDataInfo retval = response.getRetval();
                    if (retval != null) {
                        setBuyGoodsGetDataInfo(retval);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsGetData> call, Throwable t) {
                super.onFailure(call, t);
                ToastUtils.showError(mContext, mContext.getResources().getString(R.string.net_or_server_error));
            }
        });
    }
    //报价进入询价 方式  产品详情接口
    private void getGoodsDatas() {
        // Loads product details for mId to seed a new inquiry. A non-"20000" code shows the server
        // message, and a transport failure dismisses the dialog before reporting.
        ApiService instance = MBRetrofitClient.getInstance();
        PreferenceManager.getInstance();
        instance.GetProductDetailInfo(PreferenceManager.getCurrentSNAPI(), mId)
                .enqueue(new MBJsonCallback<GetProductDetailInfo>() {

                    private ProductDetailInfo productDetailInfo;

                    @Override
                    public void onStart() {
                        ProgressDialogUtils.create(mContext);
                    }

                    @Override
                    public void onSuccess(GetProductDetailInfo response) {
                        ProgressDialogUtils.dismiss();
                        String code = response.getCode();
                        String msg = response.getMsg();
                        // productDetailInfo is a field of the anonymous callback, so it lives only
                        // as long as this one request.
                        if ("20000".equals(code)) {
                            productDetailInfo = response.getRetval();
                            if (productDetailInfo != null) {
                                setGoodsDataInfo(productDetailInfo);
                            }
                        } else {
                            ToastUtils.showError(mContext, msg);
                        }
                    }


                    @Override
                    public void onFailure(Call<GetProductDetailInfo> call, Throwable t) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.handleError(mContext, t);
                    }
                });
    }

    //复制售卖或着修改   产品信息
    private void setBuyGoodsGetDataInfo(BuyGoodsGetDataInfo response) {

        // Copies a saved inquiry into the form. Each text view gets the server's value, and the
        // spec and quantity value fields are set so that commit submits them unchanged.
        String productName = response.getName();
        mReleasePurchaseView.tv_product_name.setText(productName);
        String casName = response.getCas();
        mReleasePurchaseView.et_cas_num.setText(casName);
        String purchase = response.getSpec_count();
        mReleasePurchaseView.et_purchase_specification.setText(purchase);
        mReleasePurchaseView.tv_unit.setText(response.getSpec_unit());
        unitStrValue = response.getSpec_unit();
        mReleasePurchaseView.tv_standard.setText(response.getSpec_package());
        standardStrValue = response.getSpec_package();
        String purchaseCount = response.getBuy_count();
        mReleasePurchaseView.et_purchase_count.setText(purchaseCount);
        // The quantity may be stored as a unit or as a package. An empty package value means unit
        // mode, so the label then shows the unit and the unit name is updated.
        unitCountStrValue = response.getBuy_unit();
        standardCountStrValue = response.getBuy_package();
        // 采购包装没有值时用采购单位的值
        if (standardCountStrValue.length() == 0) {
            mReleasePurchaseView.tv_count_standard.setText(response.getBuy_unit());
            unitCountStrName = response.getBuy_unit();
        } else {
            mReleasePurchaseView.tv_count_standard.setText(response.getBuy_package());
            standardCountStrName = response.getBuy_package();
        }
        String purity = response.getPurity();
        mReleasePurchaseView.et_purity.setText(purity);
        purchaseTypeValue = response.getBuy_type();
        // Asks the handler to turn purchaseTypeValue into its display name. If the options list
        // has not arrived yet, setDatas sends the same message later and the lookup runs again.
        handler.sendEmptyMessage(2);
        String purchaseTime = response.getExpire_date();
        mReleasePurchaseView.tv_purchase_deadline.setText(purchaseTime);
        String othersDesc = response.getInfo();
        mReleasePurchaseView.et_others_des.setText(othersDesc);
        mCurrentProviceName = response.getProvince();
        mCurrentCityName = response.getCity();

        // Province and city are joined with one space into the area label. That label is what
        // commit and isHaveDatas check as the address.
        mReleasePurchaseView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);
        String addressDetail = response.getAddress();

        mReleasePurchaseView.et_detail_address.setText(addressDetail);

        // Prefilled text may already complete the form, so the submit button is re-armed here and
        // not only on typing.
        boolean isHaveData = isHaveDatas();
        stateButton(isHaveData);


    }

    //重询价接口
    private void setGoodsDataInfo(ProductDetailInfo productDetailInfo) {

        // Seeds the form from a product's details. Name, CAS number, purity and spec are copied,
        // and the quantity label is derived from the spec. The delivery area is not in this data,
        // so location lookup starts at the end.
        String productName = productDetailInfo.getName();
        mReleasePurchaseView.tv_product_name.setText(productName);
        String casName = productDetailInfo.getCas();

        mReleasePurchaseView.et_cas_num.setText(casName);
        String purity = productDetailInfo.getPurity();
        // A percent sign is stripped because the purity field holds only the number. For example
        // "99.5%" becomes "99.5". Null or empty purity leaves the field untouched.
        if (null != purity) {
            if (purity.length() > 0) {
                if (purity.contains("%")) {
                    mReleasePurchaseView.et_purity.setText(purity.replace("%", ""));
                } else {
                    mReleasePurchaseView.et_purity.setText(purity);
                }
            }
        }
        String purchase = productDetailInfo.getSpec_count();
        mReleasePurchaseView.et_purchase_specification.setText(purchase);
        // Unit and package are taken only when the product has a spec count; otherwise the
        // defaults stay.
        if (null != purchase && purchase.length() > 0) {
            String unit = productDetailInfo.getSpec_unit();
            String standard = productDetailInfo.getSpec_package();
            unitStrName = unit;//当前选择的   规格单位 名称
            unitStrValue = unit;//当前选择的  规格单位 值
            standardStrName = standard;//当前选择的  规格包装 名称
            standardStrValue = standard;//当前选择的  规格包装 值
            mReleasePurchaseView.tv_unit.setText(unit);
            mReleasePurchaseView.tv_standard.setText(standard);
            String standardCountStr0 = standard;
            // The quantity label prefers the product's package, e.g. a package "bag" gives "bag"
            // for both the count name and value.
            if (null != standardCountStr0 && standardCountStr0.length() > 0) {
                mReleasePurchaseView.tv_count_standard.setText(standardCountStr0);
                standardCountStrName = standardCountStr0;//当前选择的 单位包装  名称
                standardCountStrValue = standardCountStr0;//当前选择的  单位包装 值
            } else {
                // No package: the quantity falls back to the spec unit in unit mode.
                String standardCountStr = unit;
                mReleasePurchaseView.tv_count_standard.setText(standardCountStr);
                unitCountStrName = standardCountStr;//当前选择的  采购单位 名称
                unitCountStrValue = unit;//当前选择的   采购单位 值
                // Neither package nor unit: "kg" is used as the last fallback.
                if (null == standardCountStr || standardCountStr.length() == 0) {
                    mReleasePurchaseView.tv_count_standard.setText("kg");
                    unitCountStrName = "kg";//当前选择的  采购单位 名称
                    unitCountStrValue = "kg";//当前选择的   采购单位 值
                }
            }
        }
        // Starts location only on this path. onReceiveLocation fills the area only while the label
        // is empty, so prefilled data is never overwritten.
        initLocation();
        boolean isHaveData = isHaveDatas();
        stateButton(isHaveData);

    }

    //获取草稿箱数据
    private void getDataFromAChe() {
        // Reads the saved draft off the main thread and reports back through the handler: what = 0
        // when a draft exists (ask the user), what = 1 when it does not (just close the dialog).
        ProgressDialogUtils.create(mContext);
        new Thread(new Runnable() {

            @Override
            public void run() {
                ACache mCache;
                mCache = ACache.get(mContext);
                // The key must match the one written by saveThisPageData and removed by
                // clearCaChe.
                releasePurchaseDraftInfo = (ReleasePurchaseDraftInfo) mCache.getAsObject("releaseInquiryDraftInfo");
                if (releasePurchaseDraftInfo != null) {
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    //定位初始化
    private void initLocation() {
        // The controller registers itself, so onReceiveLocation runs for each fix until the client
        // is stopped.
        mLocClient = new LocationClient(mContext);

        mLocClient.registerLocationListener(this);

        option = new LocationClientOption();
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setAddrType("all"); //设置地址信息，仅设置为“all”时有地址信息，默认无地址信息
        // GPS is tried first. Province, city and district in the callback depend on the
        // address-type option set just above.
        option.setPriority(LocationClientOption.GpsFirst);//设置定位优先级
        mLocClient.setLocOption(option);

        if (mLocClient != null) {
            mLocClient.start();
        }

    }

    //定位回调
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fills the delivery area from a location fix, and only when the area label is still empty
        // after trimming.
        if (location == null) {
            return;
        }
        Log.d("map", "On location change received:" + location);
        Log.d("map", "addr:" + location.getAddrStr());

        String countryCode = location.getCountry();//国家
        String address = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        // An address already chosen, prefilled or restored from a draft takes precedence over any
        // later fix.
        if (address == null || address.length() == 0) {
            mCurrentProviceName = location.getProvince();
            if (mCurrentProviceName != null) {
                // 直辖市取区名作为城市
                if (mCurrentProviceName.equals("上海市") || mCurrentProviceName.equals("北京市") || mCurrentProviceName.equals("天津市") || mCurrentProviceName.equals("重庆市")) {
                    // For the four province names listed, the fix's district is used as the city,
                    // since for those the province and city levels coincide.
                    mCurrentCityName = location.getDistrict();
                } else {
                    mCurrentCityName = location.getCity();
                }
            }
            mReleasePurchaseView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);
        }

    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * builds the controller. That lets the draft thread and the async callbacks touch the views
     * safely.
     */
    Handler handler = new Handler() {

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Draft found: close the progress dialog first, then let the user choose between
                // continuing the draft and starting fresh.
                case 0:
                    ProgressDialogUtils.dismiss();
                    isGetDataFromAChe();
                    break;
                case 1:
                    ProgressDialogUtils.dismiss();
                    break;
                // Maps the stored purchase-type value to its name, e.g. value "2" with an option
                // {name "Spot", value "2"} sets the label to "Spot". Nothing happens until both
                // the options and the value exist, which is why both loaders send this message.
                case 2:
                    if (buy_type != null && purchaseTypeValue != null && buy_type.size() > 0) {
                        for (int i = 0; i < buy_type.size(); i++) {
                            String value = buy_type.get(i).getValue();
                            if (value != null) {
                                if (value.equals(purchaseTypeValue)) {
                                    purchaseTypeName = buy_type.get(i).getName();
                                    mReleasePurchaseView.tv_purchase_type.setText(purchaseTypeName);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    //询问是是否需要获取草稿箱数据
    private void isGetDataFromAChe() {
        // Two choices: the positive button deletes the stored draft and keeps the blank form; the
        // negative button restores the draft into the form.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.have_purchase_in_draft_and_not_releaseed_and_go_on_edit));
        // Starting fresh removes the stored draft, so the prompt will not appear again next time.
        builder.setPositiveButton(mContext.getResources().getString(R.string.new_create_release), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                clearCaChe();
            }
        });
        // Continuing re-uses the draft that the background thread has already loaded into
        // releasePurchaseDraftInfo.
        builder.setNegativeButton(mContext.getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setAcheDatas();
            }
        });
        builder.show();
        AlertDialog ad = builder.create();
        ad.show();
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
    }

    //设置草稿箱数据
    private void setAcheDatas() {
        // Restores every field from the draft. Value fields are restored alongside the labels so
        // that commit submits the same codes that were picked before.
        if (releasePurchaseDraftInfo != null) {
            String productName = releasePurchaseDraftInfo.getProductName();
            mReleasePurchaseView.tv_product_name.setText(productName);
            String casName = releasePurchaseDraftInfo.getCasName();
            mReleasePurchaseView.et_cas_num.setText(casName);
            String purchase = releasePurchaseDraftInfo.getPurchase();
            mReleasePurchaseView.et_purchase_specification.setText(purchase);
            mReleasePurchaseView.tv_unit.setText(releasePurchaseDraftInfo.getUnitStrName());
            unitStrValue = releasePurchaseDraftInfo.getUnitStrValue();
            mReleasePurchaseView.tv_standard.setText(releasePurchaseDraftInfo.getStandardStrName());
            standardStrValue = releasePurchaseDraftInfo.getStandardStrValue();
            String purchaseCount = releasePurchaseDraftInfo.getPurchaseCount();
            mReleasePurchaseView.et_purchase_count.setText(purchaseCount);

            // The draft's spec package decides which quantity pair is restored. Empty means unit
            // mode, and only the unit value is taken back.
            if (standardStrValue.length() == 0) {
                mReleasePurchaseView.tv_count_standard.setText(releasePurchaseDraftInfo.getUnitCountStrName());
                unitCountStrValue = releasePurchaseDraftInfo.getUnitCountStrValue();
            } else {
                mReleasePurchaseView.tv_count_standard.setText(releasePurchaseDraftInfo.getStandardCountStrName());
                standardCountStrValue = releasePurchaseDraftInfo.getStandardCountStrValue();

            }

            String purity = releasePurchaseDraftInfo.getPurity();
            mReleasePurchaseView.et_purity.setText(purity);
            // The name is restored directly rather than looked up, so it shows even before the
            // options list has loaded.
            purchaseTypeName = releasePurchaseDraftInfo.getPurchaseTypeName();
            purchaseTypeValue = releasePurchaseDraftInfo.getPurchaseTypeValue();
            mReleasePurchaseView.tv_purchase_type.setText(purchaseTypeName);
            String purchaseTime = releasePurchaseDraftInfo.getPurchaseTime();
            mReleasePurchaseView.tv_purchase_deadline.setText(purchaseTime);
            String othersDesc = releasePurchaseDraftInfo.getOthersDesc();
            mReleasePurchaseView.et_others_des.setText(othersDesc);
            String address = releasePurchaseDraftInfo.getAddress();
            mReleasePurchaseView.tv_products_address.setText(address);
            mCurrentProviceName = releasePurchaseDraftInfo.getmCurrentProviceName();
            mCurrentCityName = releasePurchaseDraftInfo.getmCurrentCityName();
            String addressDetail = releasePurchaseDraftInfo.getAddressDetail();
            mReleasePurchaseView.et_detail_address.setText(addressDetail);

            boolean isHaveData = isHaveDatas();
            stateButton(isHaveData);

        }
    }

    /**
     * Adds one indicator dot per view to the given layout and records each dot in guideViewList
     * for the page listener.
     */
    private void addGuideView(LinearLayout ll_point_group, int position, ArrayList<View> views) {
        if (views != null && views.size() > 0) {

            // The list is cleared so indexes line up with this call's views. Dots already in the
            // layout are not removed.
            guideViewList.clear();
            for (int i = 0; i < views.size(); i++) {
                View view = new View(mContext);
                view.setBackgroundResource(R.drawable.index_selector_guide_bg);
                // Only the dot at the starting position is selected. The selector background draws
                // the selected and unselected looks.
                view.setSelected(i == position);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_width), mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                // Margins are in pixels: 10 on the left between dots and 30 at the bottom.
                param.setMargins(10, 0, 0, 30);
                ll_point_group.addView(view, param);
                guideViewList.add(view);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Re-checks completeness on every keystroke, so the submit button turns on or off as soon as a
     * required field fills or empties.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isHaveData = isHaveDatas();
        stateButton(isHaveData);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Dispatches every registered widget. Pickers are launched with request codes that the
     * activity's result handling uses to route the choice into setUnit, setStandard,
     * setPurchaseCount or setPurchaseType.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_standard:// 产品规格包装
                List<String> names = new ArrayList<String>();
                List<String> values = new ArrayList<String>();
                // If the options have not loaded yet, nothing opens. getDatas(1, 0) refetches with
                // a progress dialog and error toast, and the user taps again.
                if (pack != null && pack.size() > 0) {
                    for (int i = 0; i < pack.size(); i++) {
                        names.add(pack.get(i).getName());
                        values.add(pack.get(i).getValue());

                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    // Names and values go as parallel lists, so index i of "names" labels index i
                    // of "ids". The current value is passed so the picker can mark it.
                    intent.putExtra("ids", (java.io.Serializable) values);
                    intent.putExtra("names", (java.io.Serializable) names);
                    intent.putExtra("selected", standardStrValue);
                    // Request code 1008 is the spec package; 1007 below is the spec unit.
                    mContext.startActivityForResult(intent, 1008);
                } else {
                    getDatas(1, 0);
                }
                break;
            case R.id.tv_unit: // 产品规格单位

                List<String> names1 = new ArrayList<String>();
                List<String> values1 = new ArrayList<String>();
                if (unit != null && unit.size() > 0) {
                    for (int i = 0; i < unit.size(); i++) {
                        names1.add(unit.get(i).getName());
                        values1.add(unit.get(i).getValue());

                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (java.io.Serializable) values1);
                    intent.putExtra("names", (java.io.Serializable) names1);
                    intent.putExtra("selected", unitStrValue);
                    mContext.startActivityForResult(intent, 1007);
                } else {
                    getDatas(1, 0);
                }
                break;
            case R.id.tv_count_standard: // 采购规格包装/单位
                List<String> names2 = new ArrayList<String>();
                List<String> values2 = new ArrayList<String>();
                // With a spec package chosen, the quantity is picked from packages (1009, isUnit
                // false). Otherwise it is picked from units (1010, isUnit true). The final isUnit
                // value decides which pair commit validates.
                if (!standardStrValue.equals("")) {
                    isUnit = false;
                    for (int i = 0; i < pack.size(); i++) {
                        names2.add(pack.get(i).getName());
                        values2.add(pack.get(i).getValue());
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (java.io.Serializable) values2);
                    intent.putExtra("names", (java.io.Serializable) names2);
                    intent.putExtra("selected", standardCountStrValue);
                    mContext.startActivityForResult(intent, 1009);
                } else if (!unitStrValue.equals("")) {
                    isUnit = true;
                    for (int i = 0; i < unit.size(); i++) {
                        names2.add(unit.get(i).getName());
                        values2.add(unit.get(i).getValue());
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (java.io.Serializable) values2);
                    intent.putExtra("names", (java.io.Serializable) names2);
                    intent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(intent, 1010);
                } else {
                    isUnit = true;
                    for (int i = 0; i < unit.size(); i++) {
                        names2.add(unit.get(i).getName());
                        values2.add(unit.get(i).getValue());
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (java.io.Serializable) values2);
                    intent.putExtra("names", (java.io.Serializable) names2);
                    intent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(intent, 1010);
                }
                break;
            case R.id.select_city: // 选择收货所在地
                // Marks the form as edited before leaving for the picker, so going back will ask
                // before discarding.
                isEditText = true;
                CunstomAdrInfo info = new CunstomAdrInfo();
                info.setCountryName("中国");
                info.setCountryId("336");
                Intent intents = new Intent(mContext, CustomProvinceActivity.class);
                intents.putExtra("cunstomAdrInfo", info);
                intents.putExtra("mCountryName", "中国");
                intents.putExtra("mCountryId", "336");
                // Started without a result code, so the chosen area comes back through the
                // activity and the public province and city setters, not through onActivityResult
                // here.
                mContext.startActivity(intents);
                break;
            case R.id.rl_product_name:// 选择产品名称
                Intent intent = new Intent(mContext, PurchaseProductsNameActivity.class);
                String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
                if (productName == null) {
                    productName = "";
                }
                intent.putExtra("productName", productName);
                // The current name is passed so the name picker can start from it. Request code
                // 1001.
                mContext.startActivityForResult(intent,1001);
                break;

            case R.id.iv_back:
                // The keyboard is hidden before any dialog is shown, then the draft check decides
                // whether to leave at once or confirm first.
                keyBoardCancle();
                isSavaDraft();
                break;

            case R.id.bt_agree_release:
                commit();
                break;
            case R.id.rl_purchase_type:
                // 选择采购类型
                String buyType = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();
                if (buyType == null) {
                    buyType = "";
                }
                // Flags only the option whose name equals the label, so the list picker opens with
                // the current type checked. Every other entry is cleared from any earlier pick.
                if (buy_type != null && buy_type.size() > 0) {
                    for (int i = 0; i < buy_type.size(); i++) {
                        String name = buy_type.get(i).getName();
                        if (name != null && buyType.equals(name)) {
                            buy_type.get(i).setCheck(true);
                        } else {
                            buy_type.get(i).setCheck(false);
                        }
                    }
                    Intent intent3 = new Intent(mContext, SelectListItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", buy_type);
                    intent3.putExtras(bundle);
                    intent3.putExtra("typeStr", "采购类型");
                    mContext.startActivityForResult(intent3, 1012);
                } else {
                    // Options not loaded yet: fetch them with feedback instead of opening an empty
                    // list.
                    getDatas(1, 0);
                }
                break;
            case R.id.rl_purchase_deadline:
                mContext.startTimeSelectActivity(2000);
                break;
            // Both close controls fall through to the guide button case, so all three hide the
            // guide and save the flag that the constructor checks.
            case R.id.tv_close:

            case R.id.iv_close:

            case R.id.bt_begin_purchase:
                mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                PreferencesUtils.saveBoolean(mContext,"isShowInquriyPage",true);
                break;
        }
    }

    //判断是是否保存草稿箱
    public void isSavaDraft() {

        // Leaves at once only when every text field, the purchase type and the city-picker flag
        // are all empty or unset. Anything entered leads to the discard confirmation.
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        String casName = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchase = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        String purity = mReleasePurchaseView.et_purity.getText().toString().trim();
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        String purchaseType = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();

        String addressDetail = mReleasePurchaseView.et_detail_address.getText().toString().trim();

        // Unit and package labels are not part of this test because they always hold a default
        // name.
        if (productName.length() <= 0 && casName.length() <= 0 && purchase.length() <= 0 && purchaseCount.length() <= 0
                && purity.length() <= 0 && purchaseTime.length() <= 0 && othersDesc.length() <= 0
                && addressDetail.length() <= 0 && isEditText == false && purchaseType.length() <= 0) {

            mContext.finish();

        } else {
            showAlertDialog();
        }
    }

    /**
     * Confirming discards the form and finishes the activity; cancelling only closes the dialog
     * and keeps editing.
     */
    public void showAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.is_fang_qi_bian_ji));
        builder.setPositiveButton(mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.button_delete_cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }

    /**
     * Snapshots the whole form, labels and submitted values, into a draft object, stores it under
     * the same cache key that the draft loader reads, then dismisses the dialog and finishes.
     */
    private void saveThisPageData(DialogInterface di) {
        ReleasePurchaseDraftInfo draftInfo = new ReleasePurchaseDraftInfo();
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        draftInfo.setProductName(productName);
        String casName = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        draftInfo.setCasName(casName);
        String purchase = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        draftInfo.setPurchase(purchase);
        draftInfo.setUnitStrValue(unitStrValue);
        draftInfo.setUnitStrName(mReleasePurchaseView.tv_unit.getText().toString().trim());
        draftInfo.setStandardStrValue(standardStrValue);
        draftInfo.setStandardStrName(mReleasePurchaseView.tv_standard.getText().toString().trim());
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        draftInfo.setPurchaseCount(purchaseCount);

        String countLabel = mReleasePurchaseView.tv_count_standard.getText().toString().trim();

        // The quantity label is copied into whichever name field matches the current mode, so the
        // draft restores the label that was actually shown.
        if (standardStrValue.length() == 0) {
            unitCountStrName = countLabel;
        } else {
            standardCountStrName = countLabel;
        }

        draftInfo.setUnitCountStrName(unitCountStrName);
        draftInfo.setUnitCountStrValue(unitCountStrValue);
        draftInfo.setStandardCountStrName(standardCountStrName);
        draftInfo.setStandardCountStrValue(standardCountStrValue);

        String mPurity = mReleasePurchaseView.et_purity.getText().toString().trim();
        draftInfo.setPurity(mPurity);
        draftInfo.setPurchaseTypeName(mReleasePurchaseView.tv_purchase_type.getText().toString().trim());
        draftInfo.setPurchaseTypeValue(purchaseTypeValue);
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        draftInfo.setPurchaseTime(purchaseTime);
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        draftInfo.setOthersDesc(othersDesc);
        String address = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        draftInfo.setAddress(address);
        draftInfo.setmCurrentProviceName(mCurrentProviceName);
        draftInfo.setmCurrentCityName(mCurrentCityName);
        String addressDetail = mReleasePurchaseView.et_detail_address.getText().toString().trim();
        draftInfo.setAddressDetail(addressDetail);
        ACache mCache;
        mCache = ACache.get(mContext);
        // Storing replaces any earlier draft under this key.
        mCache.put("releaseInquiryDraftInfo", draftInfo);
        di.dismiss();
        mContext.finish();
    }


    //点击确定，提交数据
    private void commit() {
        // Validates in the order the fields appear and stops at the first failure with its own
        // message. Only if everything passes does it choose the add or edit request and enqueue
        // it.
        String productNames = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        if (productNames == null) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        }
        if (productNames.length() == 0) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        }

        String casName = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchase = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        // Spec count is optional. When given, it must be positive and needs both a spec unit and a
        // spec package.
        if (purchase != null && purchase.length() > 0) {

            if (Float.parseFloat(purchase) <= 0) {
                ToastUtils.showError(mContext, "产品规格不能为0");
                return;
            }

            if (unitStrValue.length() == 0) {
                ToastUtils.showError(mContext, "产品规格单位不能为空");
                return;
            }
            if (standardStrValue.length() == 0) {
                ToastUtils.showError(mContext, "产品规格包装不能为空");
                return;
            }
        }
        // The 50-character cap applies to the spec and quantity text whether or not the earlier
        // numeric check ran.
        if (purchase != null && purchase.length() > 50) {
            ToastUtils.showError(mContext, "产品规格不能超过50个字符");
            return;
        }
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        if (purchaseCount == null) {

            ToastUtils.showError(mContext, "采购数量不能为空");
            return;
        }
        if (purchaseCount.length() == 0) {
            ToastUtils.showError(mContext, "采购数量不能为空");
            return;
        }

        // Quantity is required and must parse to a positive number, e.g. "0" or "0.0" is rejected.
        if (purchaseCount != null && purchaseCount.length() > 0 && Float.parseFloat(purchaseCount) <= 0) {
            ToastUtils.showError(mContext, "采购规格不能为0");
            return;
        }
        if (purchaseCount != null && purchaseCount.length() > 50) {
            ToastUtils.showError(mContext, "采购数量不能超过50个字符");
            return;
        }

        // No spec package means there is no quantity package either: its value is cleared and the
        // name set to the placeholder before the mode check.
        if (standardStrValue.length() == 0) {
            standardCountStrValue = "";
            standardCountStrName = "无";
        }
        // isUnit comes only from the last tap on the quantity label. If that label was never
        // tapped it stays false, and the package value is the one checked.
        if (isUnit) {
            if (unitCountStrValue.length() == 0) {
                ToastUtils.showError(mContext, "采购数量单位不能为空");
                return;
            }
        } else {
            if (standardCountStrValue.length() == 0) {
                ToastUtils.showError(mContext, "采购数量包装不能为空");
                return;
            }
        }


        String purity = mReleasePurchaseView.et_purity.getText().toString().trim();
        if (purity == null) {
            ToastUtils.showError(mContext, "产品纯度不能为空");
            return;
        }
        if (purity.length() == 0) {
            ToastUtils.showError(mContext, "产品纯度不能为空");
            return;
        }
        // A trailing dot is rejected before splitting, because "98." would split into just ["98"]
        // and slip past the decimals check.
        if (purity.endsWith(".")) {
            ToastUtils.showError(mContext, "产品纯度不能以小数点结尾");
            return;
        }
        // At most two decimals: "98.555" splits into ["98", "555"], and the last part has 3
        // characters, so it is rejected; "98.55" passes.
        if (purity.contains(".")) {
            String[] str = purity.split("\\.");
            if (str != null) {
                if (str[str.length - 1].length() > 2) {
                    ToastUtils.showError(mContext, "产品纯度小数点后最多两位");
                    return;
                }
            }
        }

        // Range check is 0 < purity < 100: "0" and "100" are both rejected, "99.99" passes.
        if (purity != null && purity.length() > 0) {
            double value = Double.parseDouble(purity);
            if (value <= 0) {
                ToastUtils.showError(mContext, "产品纯度不能为0");
                return;
            }
            if (value >= 100) {
                ToastUtils.showError(mContext, "产品纯度不能超过100");
                return;
            }
        }
        // The 12-character cap runs after the numeric checks, so it only matters for long inputs
        // that are still in range.
        if (purity.length() > 12) {
            ToastUtils.showError(mContext, "产品纯度不能超过12个字符");
            return;
        }
        String purchaseTyePe = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();

        // Only the stored value is checked. A label set by a draft without a value still fails
        // here.
        if (purchaseTypeValue == null || purchaseTypeValue.length() == 0) {
            ToastUtils.showError(mContext, "采购类型不能为空");
            return;
        }
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        if (purchaseTime == null) {
            ToastUtils.showError(mContext, "询盘有效期不能为空");
            return;
        }
        if (purchaseTime.length() == 0) {
            ToastUtils.showError(mContext, "询盘有效期不能为空");
            return;
        }
        // The deadline must be at least tomorrow; see getIsBigAsNowData.
        boolean isBigAsNowData = getIsBigAsNowData(purchaseTime);
        if (!isBigAsNowData) {
            ToastUtils.showError(mContext, "询盘有效期不能小于1天");
            return;
        }
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        if (othersDesc != null) {
            if (othersDesc.length() > 200) {
                ToastUtils.showError(mContext, "描述长度不能超过200个字符");
                return;
            }
        }

        String address = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        if (address == null) {
            ToastUtils.showError(mContext, "收货地区不能为空");
            return;
        }
        if (address.length() == 0) {
            ToastUtils.showError(mContext, "收货地区不能为空");
            return;
        }
        String addressDetail = mReleasePurchaseView.et_detail_address.getText().toString().trim();

        // Edit only when the id is non-empty and the type is "edit". Copy, quote-initiated and
        // fresh inquiries all use the add call, which takes mId as an extra argument.
        if (mId != null&&mType!=null) {
            if (mId.length() > 0 && mType.equals("edit")) {
                call = MBRetrofitClient.getInstance().getBuyGoodsEit(PreferenceManager.getCurrentSNAPI(), mId, productNames, casName, purchase, unitStrValue, standardStrValue, purchaseCount, unitCountStrValue, standardCountStrValue, purchaseTime, othersDesc, purity, mCurrentProviceName, mCurrentCityName, addressDetail, purchaseTypeValue);
            } else {
                call = MBRetrofitClient.getInstance().getBuyGoodsAdd(PreferenceManager.getCurrentSNAPI(), productNames, casName, purchase, unitStrValue, standardStrValue, purchaseCount, unitCountStrValue, standardCountStrValue, purchaseTime, othersDesc, purity, mCurrentProviceName, mCurrentCityName, addressDetail, mId, purchaseTypeValue);
            }
        }else{
            call = MBRetrofitClient.getInstance().getBuyGoodsAdd(PreferenceManager.getCurrentSNAPI(), productNames, casName, purchase, unitStrValue, standardStrValue, purchaseCount, unitCountStrValue, standardCountStrValue, purchaseTime, othersDesc, purity, mCurrentProviceName, mCurrentCityName, addressDetail, mId, purchaseTypeValue);
        }
        call.enqueue(new MBJsonCallback<GetBuyGoodsAdd>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetBuyGoodsAdd response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // On success both inquiry and purchase success events are posted, so any
                // subscribed lists refresh, and then the success page opens.
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new ReleaseInquirySucsEvent());
                    EventBus.getDefault().post(new ReleasePurchaseSucsEvent());
                    BuyGoodsAddInfo retval = response.getRetval();
                    goReleaseSuccessPage(retval);

                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsAdd> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });
    }

    /**
     * Parses "year-month-day" with hyphens and reports whether that date is later than today.
     * Example with today as day 10 of month 5: same year, month 5, day 11 gives true; day 10 gives
     * false; month 4 gives false; month 6 gives true; a later year gives true.
     */
    private boolean getIsBigAsNowData(String purchaseTime) {
        String[] split = purchaseTime.split("-");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);

        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DAY_OF_MONTH);
        // A later year is always accepted and an earlier year always refused. Only the same year
        // needs the month and day comparison below.
        if (year > nowYear) {
            return true;
        } else if (year == nowYear) {
            // Within the same year a later month passes outright. In the current month the day
            // must be at least tomorrow, and an earlier month fails.
            if (month <= nowMonth) {
                if (year == nowYear && month == nowMonth && day >= nowDay + 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }

    }

    /**
     * Builds the success page from the server's response and finishes this screen so that back
     * does not return to the submitted form. A null response leaves the user on the form.
     */
    private void goReleaseSuccessPage(BuyGoodsAddInfo retval) {
        if (retval != null) {
            ReleaseSuccessInfo releaseSuccessInfo = new ReleaseSuccessInfo();
            releaseSuccessInfo.setId(retval.getId());
            releaseSuccessInfo.setName(retval.getName());
            releaseSuccessInfo.setBuy_count(retval.getBuy_count());
            releaseSuccessInfo.setBuy_unit(retval.getBuy_unit());
            releaseSuccessInfo.setBuy_package(retval.getBuy_package());
            releaseSuccessInfo.setPurity(retval.getPurity());
            releaseSuccessInfo.setShare_url(retval.getShare_url());
            // The image is sent empty, since inquiries carry no product image here.
            releaseSuccessInfo.setImage("");
            Intent intent = new Intent(mContext, ReleasePurchaseSucActivity.class);
            intent.putExtra("releaseSuccessInfo", releaseSuccessInfo);
            intent.putExtra("type", "inquiry");
            intent.putExtra("info", mContext.getResources().getString(R.string.share_my_inquiry));
            mContext.startActivity(intent);
            mContext.finish();
        }

    }




    /**
     * Fetches the unit, package and purchase-type options. isDatas 1 means the user is waiting, so
     * a progress dialog and a failure toast are shown; 0 runs silently.
     */
    private void getDatas(final int isDatas, final int type) {
        MBRetrofitClient.getInstance().getBuyGoodsGetOptions(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetBuyGoodsGetOptions>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is shown only for user-triggered loads, matching the dismiss and
                // toast conditions below.
                if (1 == isDatas) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetBuyGoodsGetOptions response) {
                if (1 == isDatas) {
                    ProgressDialogUtils.dismiss();
                }
                String code = response.getCode();
                String msg = response.getMsg();
                // Only a "20000" response replaces the options; any other code keeps the earlier
                // lists.
                if ("20000".equals(code)) {
                    retval = response.getRetval();
                    setDatas(retval, isDatas, type);
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsGetOptions> call, Throwable t) {
                super.onFailure(call, t);
                if (1 == isDatas) {
                    ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
                }
            }

        });
    }

    /**
     * Swaps in all three option lists at once, then triggers the purchase-type name lookup in case
     * the value arrived before the list.
     */
    private void setDatas(BuyGoodsGetOptions retval, int isDatas, int type) {
        if (retval != null) {
            unit = retval.getUnit();
            pack = retval.getPack();
            buy_type = retval.getBuy_type();
            // Sent on every successful load, so a value set by the edit prefill gets its name
            // however the two responses are ordered.
            handler.sendEmptyMessage(2);

        }
    }

    //设置采购数量的包装或单位
    public void setPurchaseCount(String value, int countKind) {
        // countKind 1 means a package pick, anything else a unit pick. The value is stored as
        // given, and its name is looked up in the matching list, the last match winning. With no
        // match the earlier name is shown again.
        if (countKind == 1) {// standard
            standardCountStrValue = value;
            for (int i = 0; i < pack.size(); i++) {
                if (value.equals(pack.get(i).getValue())) {
                    standardCountStrName = pack.get(i).getName();
                }
            }
            mReleasePurchaseView.tv_count_standard.setText(standardCountStrName);
        } else {//unit
            unitCountStrValue = value;
            for (int i = 0; i < unit.size(); i++) {
                if (value.equals(unit.get(i).getValue())) {
                    unitCountStrName = unit.get(i).getName();
                }
            }
            mReleasePurchaseView.tv_count_standard.setText(unitCountStrName);
        }

        // Re-checks completeness because a picker result does not trigger the text watcher.
        boolean isHaveData = isHaveDatas();
        stateButton(isHaveData);
    }

    //对产品规格包装进行操作
    public void setStandard(String names) {
        // The argument is an option value, not a name. Setting a package also makes it the default
        // quantity package, so spec and quantity stay in step until the user picks a quantity
        // separately.
        standardStrValue = names;
        for (int i = 0; i < pack.size(); i++) {
            if (names.equals(pack.get(i).getValue())) {
                standardStrName = pack.get(i).getName();
            }
        }
        mReleasePurchaseView.tv_standard.setText(standardStrName);
        // An empty package resets the quantity to "kg" in both its name and value.
        if (standardStrValue == null || standardStrValue.length() == 0) {
            mReleasePurchaseView.tv_count_standard.setText("kg");
            standardCountStrName = "kg";
            standardCountStrValue = "kg";
        } else {
            mReleasePurchaseView.tv_count_standard.setText(standardStrName);
            standardCountStrName = standardStrName;
            standardCountStrValue = standardStrValue;
        }

    }

    //对产品规格单位进行操作
    public void setUnit(String names) {
        // The argument is a unit value. Its name is looked up in unit; with no match the previous
        // name stays.
        unitStrValue = names;
        for (int i = 0; i < unit.size(); i++) {
            if (names.equals(unit.get(i).getValue())) {
                unitStrName = unit.get(i).getName();
            }
        }
        mReleasePurchaseView.tv_unit.setText(unitStrName);

        // The quantity follows the unit only while no package is chosen, because a chosen package
        // takes precedence over the unit.
        if (standardStrValue == null || standardStrValue.length() == 0) {
            mReleasePurchaseView.tv_count_standard.setText(unitStrName);
            standardCountStrName = unitStrName;
            standardCountStrValue = unitStrValue;
        }
    }
    //采购类型
    public void setPurchaseType(String names,String values) {
        // Stores the pair only. The label and the button state are left for the caller to update.
        this.purchaseTypeName =names;
        this.purchaseTypeValue = values;
    }

    public String getCasNum() {
        return casNum;
    }

    public void setCasNum(String casNum) {
        this.casNum = casNum;
    }


    public CunstomAdrInfo getCunstomAdrInfo() {
        return cunstomAdrInfo;
    }

    public void setCunstomAdrInfo(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }

    //判断是否有数据
    public boolean isHaveDatas() {


        // Returns true when product name, quantity, purity, deadline and area are all non-blank.
        // As a side effect it copies the quantity label into the name field for the current mode,
        // which saveThisPageData also relies on.
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        String casNum = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchaseSpecification = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        String unit = mReleasePurchaseView.tv_unit.getText().toString().trim();
        String standard = mReleasePurchaseView.tv_standard.getText().toString().trim();
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();

        String unitCount = mReleasePurchaseView.tv_count_standard.getText().toString().trim();

        // Mode is keyed on the spec package value, as in the draft and prefill code: empty means
        // unit mode.
        if (standardStrValue.length() == 0) {
            unitCountStrName = unitCount;
        } else {
            standardCountStrName = unitCount;
        }
        String purity = mReleasePurchaseView.et_purity.getText().toString().trim();
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        String address = mReleasePurchaseView.tv_products_address.getText().toString().trim();

        // CAS, spec, unit, package and description are optional for enabling the button. commit
        // checks the spec further only when it is filled in.
        if ((productName.length() > 0) && (purchaseCount.length() > 0) && (purity.length() > 0) && (purchaseTime.length() > 0) && (address.length() > 0)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Toggles both look and behaviour: an incomplete form gets a gray background and no click
     * listener, so taps on submit do nothing.
     */
    public void stateButton(boolean isHaveData) {
        if (isHaveData) {
            mReleasePurchaseView.bt_agree_release.setBackground(mContext.getResources().getDrawable(R.drawable.login_btn_bg_selector));
            // Re-registering the controller routes the click to onClick, which sends
            // bt_agree_release to commit.
            mReleasePurchaseView.bt_agree_release.setOnClickListener(this);
        } else {
            mReleasePurchaseView.bt_agree_release.setBackgroundColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
            mReleasePurchaseView.bt_agree_release.setOnClickListener(null);
        }

    }

    //清除草稿箱
    private void clearCaChe() {
        // Removes the same key that the draft loader reads, so no draft prompt appears next time.
        ACache mCache;
        mCache = ACache.get(mContext);
        mCache.remove("releaseInquiryDraftInfo");
    }

    //隐藏键盘
    public void keyBoardCancle() {
        // peekDecorView returns null before the window has a decor view. In that case there is no
        // window token, and hiding is skipped.
        View v = mContext.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //编辑过来设置询盘有效期
    public void setEditDateInfo(String purchasePeriod) {
        // Sets only the label. Button state changes the next time the completeness check runs.
        mReleasePurchaseView.tv_purchase_deadline.setText(purchasePeriod);
    }

    /**
     * Province and city accessors let the activity apply an area picked in the province screen,
     * which is started without a result code.
     */
    public String getmCurrentProviceName() {
        return mCurrentProviceName;
    }

    public void setmCurrentProviceName(String mCurrentProviceName) {
        this.mCurrentProviceName = mCurrentProviceName;
    }

    public String getmCurrentCityName() {
        return mCurrentCityName;
    }

    public void setmCurrentCityName(String mCurrentCityName) {
        this.mCurrentCityName = mCurrentCityName;
    }
}
