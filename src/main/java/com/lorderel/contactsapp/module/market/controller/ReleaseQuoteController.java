/*
 * Drives a supply-quote form: it fills default unit and package labels, may show a three-page
 * guide pager, then loads option lists and any existing record for the given id. Taps on the unit,
 * package and quantity labels open SelectOneActivity with request codes 1007 to 1010, and the
 * chosen values come back through setUnit, setStandard and setPurchaseCount. Text changes re-check
 * the four required fields and enable or disable the submit button, and submit validates every
 * field before posting to getGoodsPriceAdd. The *Value strings are what gets submitted, while the
 * *Name strings only feed the labels. A draft snapshot can be written, read and removed under one
 * ACache key.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.common.activity.SelectOneActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseSucActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseQuoteActivityOld;
import com.lorderel.contactsapp.module.market.adapter.VPPurchaseGuidanceAdapter;
import com.lorderel.contactsapp.module.market.view.ReleaseQuoteView;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.BuyGoodsAddInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetDataInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.model.BuyGoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ReleaseQuoteDraftInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsAdd;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 供货发布
 */

public class ReleaseQuoteController implements View.OnClickListener, TextWatcher {
    /**
     * Hosting activity, used for resources, dialogs, finishing the screen and
     * startActivityForResult, so picker results return to that activity rather than to this
     * controller.
     */
    private ReleaseQuoteActivityOld mContext;
    private ReleaseQuoteView mReleaseQuoteView;
    /**
     * mId goes to both getBuyGoodsGetData and getGoodsPriceAdd, so the record loaded into the form
     * and the quote submitted share the same id; mType is only looked at in the constructor.
     */
    private String mId, mType;

    /**
     * Last options payload received; setDatas copies its unit and pack lists out of it.
     */
    private BuyGoodsGetOptions retval;
    /**
     * Each option carries a display name and a submitted value; pickers list the names, send the
     * values as ids, and the setters scan these lists to map a picked value back to its name.
     */
    private ArrayList<BuyGoodsOptionsInfo> unit = new ArrayList<>();
    private ArrayList<BuyGoodsOptionsInfo> pack = new ArrayList<>();

    //规格单位
    private String unitStr = "kg";
    /**
     * unitStrName feeds the spec unit label and unitStrValue is submitted; both start as "kg", so
     * a spec entered without ever opening the unit picker is sent with that default.
     */
    private String unitStrName = "kg";
    private String unitStrValue = "kg";
    //规格包装
    private String standardStr = "桶";
    /**
     * Spec package pair; an empty standardStrValue is the marker the rest of the class uses for
     * "no package", which switches quantity handling over to units.
     */
    private String standardStrName = "桶";
    private String standardStrValue = "桶";
    //供货数量包装
    private String standardCountStr = "桶";
    /**
     * Quantity package pair, defaulting to "桶"; setStandard and setUnit overwrite it so the
     * quantity follows the spec package, or the spec unit when no package is set.
     */
    private String standardCountStrName = "桶";
    private String standardCountStrValue = "桶";

    /**
     * Quantity unit pair, empty until a unit is picked for the quantity or loaded from a record or
     * draft; commit rejects an empty value when isUnit is true.
     */
    private String unitCountStrName ="";
    private String unitCountStrValue="";

    /**
     * Set only by the quantity-label click and left false otherwise, so commit checks
     * standardCountStrValue unless the unit picker was the last one opened for the quantity.
     */
    private boolean isUnit = false; //true 是输出单位，false是输出包装

    //引导页的集合
    private ArrayList<View> viewContainter = new ArrayList<>();
    //用来增加小圆点的集合
    private List<View> guideViewList = new ArrayList<>();


    //引导页图片地址
    private String guidImageUrl1 = "http://images.example/lead01.png";
    private String guidImageUrl2 = "http://images.example/lead02.png";
    private String guidImageUrl3 = "http://images.example/lead03.png";


    /**
     * Receives the result of the background draft read; a Handler built with no arguments
     * dispatches on the Looper of the thread that created this controller, so the dialog below is
     * shown from that thread.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A draft was found: drop the progress dialog and ask whether to continue editing
                // it or start over.
                case 0:
                    ProgressDialogUtils.dismiss();
                    isGetDataFromAChe();
                    break;
                // No draft exists, so only the progress dialog opened before the read needs
                // closing.
                case 1:
                    ProgressDialogUtils.dismiss();
                    break;

            }
        }
    };

    /**
     * 自己的定位实例
     */
    private LocationClient mLocClient;
    private LocationClientOption option;
    private Call<GetBuyGoodsAdd> call;
    private String casNum;
    private ReleaseQuoteDraftInfo releaseQuoteDraftInfo;


    /**
     * Wires the view, sets the default labels, optionally builds the guide pager, then starts two
     * network requests whose callbacks fill the option lists and the form.
     */
    public ReleaseQuoteController(ReleaseQuoteActivityOld mContext, ReleaseQuoteView mReleaseQuoteView, String mId, String mType) {
        this.mContext = mContext;
        this.mReleaseQuoteView = mReleaseQuoteView;
        this.mId = mId;
        this.mType = mType;

        // Default labels are shown before any request returns; the price suffix follows the
        // quantity package, for example "/桶".
        mReleaseQuoteView.tv_supply_goods_unit.setText(unitStrName);
        mReleaseQuoteView.tv_supply_goods_standard.setText(standardStrName);
        mReleaseQuoteView.tv_supply_goods_count_standard.setText(standardCountStrName);
        mReleaseQuoteView.tv_price_unit.setText("/" + standardCountStrName);

        // The guide pages are built only when the stored flag reads false; an absent flag reads as
        // true, and every guide-closing click stores true.
        if (!PreferencesUtils.getBoolean(mContext, "isShowPurchasePage", true)){
            //显示页面

            /**
             * 显示指导view页面
             * 1 添加引导图片,此处所有的应该加载固定的配置页面
             */
            RelativeLayout guide_rl_1 =
                    (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);

            RelativeLayout guide_rl_2 =
                    (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);

            RelativeLayout guide_rl_3 =
                    (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);


            //引导页图片
            ImageView iv_guid_src_1 = (ImageView) guide_rl_1.findViewById(R.id.iv_guid_src);
            Picasso.with(mContext)
                    .load(R.drawable.purchase_temp_1)
                    .placeholder(R.drawable.dyssmallimage)
                    .error(R.drawable.ic_circle_default)
                    .fit()
                    .into(iv_guid_src_1);

            ImageView iv_guid_src_2 = (ImageView) guide_rl_2.findViewById(R.id.iv_guid_src);
            Picasso.with(mContext)
                    .load(R.drawable.purchase_temp_2)
                    .placeholder(R.drawable.dyssmallimage)
                    .error(R.drawable.ic_circle_default)
                    .fit()
                    .into(iv_guid_src_2);

            ImageView iv_guid_src_3 = (ImageView) guide_rl_3.findViewById(R.id.iv_guid_src);
            Picasso.with(mContext)
                    .load(R.drawable.purchase_temp_1)
                    .placeholder(R.drawable.dyssmallimage)
                    .error(R.drawable.ic_circle_default)
                    .fit()
                    .into(iv_guid_src_3);

            // Page order in this list is the pager order, and the last index is what
            // onPageSelected compares against to reveal the start button.
            viewContainter.add(guide_rl_1);
            viewContainter.add(guide_rl_2);
            viewContainter.add(guide_rl_3);

            //添加中间的小圆点
            if (viewContainter.size() > 1) {
                // One indicator dot per page is added to guideGroup with the first dot selected,
                // matching the pager's initial page 0.
                addGuideView(mReleaseQuoteView.guideGroup, 0, viewContainter);
            }

            // The adapter gets the same list that the dots and the last-page check rely on, so
            // adding a page here also adds its dot.
            mReleaseQuoteView.setViewPageAdapter(new VPPurchaseGuidanceAdapter(mContext, viewContainter));
            // While the guide is up, the text close control replaces the icon.
            mReleaseQuoteView.iv_close.setVisibility(View.GONE);
            mReleaseQuoteView.tv_close.setVisibility(View.VISIBLE);
            mReleaseQuoteView.viewpage_purchase_guidance.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {


                    // With three pages the start button appears on index 2, and nothing hides it
                    // again when paging back.
                    if (position == (viewContainter.size() - 1)) {
                        mReleaseQuoteView.bt_begin_purchase.setVisibility(View.VISIBLE);
                    }

                    // Exactly one dot is selected: the one whose index matches the selected page.
                    for (int i = 0; i < guideViewList.size(); i++) {
                        guideViewList.get(i).setSelected(i == position);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }

        if (mType != null) {
            if (!mType.equals("edit")) {
                if (mType.equals("copy")) {

                }
            }
        }
        // Options load silently (isDatas 0, so no progress dialog or error toast), while the
        // record fetch shows its own progress dialog.
        getDatas(0, 0);
        getEditDatas();
    }

    /**
     * 编辑
     */

    private void getEditDatas() {
        // Fetches the stored record for mId and, when the response code is "20000", the value this
        // class treats as success, fills the form from it.
        Call<GetBuyGoodsGetData> getBuyGoodsGetDataCall = MBRetrofitClient
                .getInstance().getBuyGoodsGetData(PreferenceManager.getCurrentSNAPI(), mId);
        getBuyGoodsGetDataCall.enqueue(new MBJsonCallback<GetBuyGoodsGetData>() {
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
                if ("20000".equals(code)) {
                    BuyGoodsGetDataInfo retval = response.getRetval();
                    // The event is posted on every success response, even when retval is null and
                    // no fields get filled.
                    EventBus.getDefault().post(new ReleasePurchaseSucsEvent());
                    if (retval != null) {
                        setBuyGoodsGetDataInfo(retval);
                    }
                }
            }


            @Override
            public void onFailure(Call<GetBuyGoodsGetData> call, Throwable t) {
                // A failed request only closes the progress dialog and shows the network or server
                // error; the form keeps its defaults.
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });

    }

    /**
     * 解析已经存在的信息
     */
    private void setBuyGoodsGetDataInfo(BuyGoodsGetDataInfo backInfo) {
        // The spec block is filled only when spec_count is non-empty; otherwise unitStrValue and
        // standardStrValue keep their defaults.
        String spec_count = backInfo.getSpec_count();
        if (spec_count != null && spec_count.length() > 0) {
            mReleaseQuoteView.et_supply_goods_specification.setText(spec_count);
            mReleaseQuoteView.tv_supply_goods_unit.setText(backInfo.getSpec_unit());
            // An empty or null unit shows "无" on the label, while unitStrValue takes the raw
            // value, so the empty case later counts as "no unit".
            if (backInfo.getSpec_unit() != null && backInfo.getSpec_unit().length() > 0) {
                mReleaseQuoteView.tv_supply_goods_unit.setText(backInfo.getSpec_unit());
            } else {
                mReleaseQuoteView.tv_supply_goods_unit.setText("无");
            }
            unitStrValue = backInfo.getSpec_unit();

            // Same rule for the package: the label shows "无", and an empty standardStrValue then
            // sends the quantity picker to units and makes isHaveDatas sync the unit name.
            if (backInfo.getSpec_package() != null && backInfo.getSpec_package().length() > 0) {
                mReleaseQuoteView.tv_supply_goods_standard.setText(backInfo.getSpec_package());
            } else {
                mReleaseQuoteView.tv_supply_goods_standard.setText("无");
            }
            standardStrValue = backInfo.getSpec_package();
        }
        String buy_count = backInfo.getBuy_count();
        mReleaseQuoteView.et_supply_goods_count.setText(buy_count);
        // An empty buy_package means the quantity was stored in units, so the unit value fills the
        // quantity label; otherwise the package value is used.
        if (backInfo.getBuy_package().length() == 0) {
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(backInfo.getBuy_unit());
            unitCountStrValue = backInfo.getBuy_unit();
        } else {
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(backInfo.getBuy_package());
            standardCountStrValue = backInfo.getBuy_package();
        }

        String purity = backInfo.getPurity();
        if (purity != null && purity.length() > 0) {
            // The purity field holds the bare number, so a stored "98%" is shown as "98"; without
            // the % the value is shown as it is.
            if (purity.contains("%")) {
                mReleaseQuoteView.et_supply_goods_purity.setText(purity.replace("%", ""));
            } else {
                mReleaseQuoteView.et_supply_goods_purity.setText(purity);
            }
        }

    }


    /**
     * setAdapter之前初始化引导页的小圆点
     */
    private void addGuideView(LinearLayout viewByResouceId, int selectedPosition, ArrayList<View> viewContainters) {
        // Builds one dot per page in the given LinearLayout, selecting the dot at
        // selectedPosition; a null or empty list adds nothing.
        if (viewContainters != null && viewContainters.size() > 0) {
            // Only the tracking list is reset; dot views from an earlier call stay in the layout,
            // because this method does not remove children.
            guideViewList.clear();
            for (int i = 0; i < viewContainters.size(); i++) {
                View view = new View(mContext);
                view.setBackgroundResource(R.drawable.index_selector_guide_bg);
                view.setSelected(i == selectedPosition);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_width),
                        mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_heigh)
                );
                // Margins are raw pixels: 10 on the left to space the dots and 60 at the bottom,
                // unlike the size, which comes from dimension resources.
                params.setMargins(10, 0, 0, 60);
                viewByResouceId.addView(view, params);
                guideViewList.add(view);

            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; every picker branch builds parallel name and value lists from the
        // same option list, so index i in "names" and "ids" is one option.
        Intent intent = null;
        List<String> lists = null;
        List<String> postData = null;


        switch (v.getId()) {
            // Hides the keyboard first, then either leaves at once or asks before dropping typed
            // input.
            case R.id.iv_back:
                keyBoardCancle();
                isSavaDraft();
                break;
            /**
             * 供货发布
             */

            case R.id.bt_agree_release:
                //提交数据
                commit();
                break;
            // With a spec package chosen, the quantity is picked from packages (request 1009);
            // otherwise from units (request 1010), and isUnit records which was used.
            case R.id.tv_supply_goods_count_standard:
                //有规格包装时选择包装，否则选择单位
                lists = new ArrayList<>();
                postData = new ArrayList<String>();
                if (!standardStrValue.equals("")) {
                    isUnit = false;
                    for (int i = 0; i < pack.size(); i++) {
                        lists.add(pack.get(i).getName());
                        postData.add(pack.get(i).getValue());
                    }
                    intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (Serializable) postData);
                    intent.putExtra("names", (Serializable) lists);
                    intent.putExtra("selected", standardCountStrValue);
                    mContext.startActivityForResult(intent, 1009);

                } else if (!unitStrValue.equals("")) {
                    isUnit = true;
                    for (int i = 0; i < unit.size(); i++) {
                        lists.add(unit.get(i).getName());
                        postData.add(unit.get(i).getValue());
                    }
                    intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (Serializable) postData);
                    intent.putExtra("names", (Serializable) lists);
                    intent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(intent, 1010);
                } else {
                    isUnit = true;
                    for (int i = 0; i < unit.size(); i++) {
                        lists.add(unit.get(i).getName());
                        postData.add(unit.get(i).getValue());
                    }
                    intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (Serializable) postData);
                    intent.putExtra("names", (Serializable) lists);
                    intent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(intent, 1010);
                }
                break;
            case R.id.tv_supply_goods_unit:
                lists = new ArrayList<>();
                postData = new ArrayList<String>();
                // If the unit options have not arrived, a visible fetch starts and the tap ends
                // without opening a picker, so a second tap is needed once the list loads.
                if (unit == null || unit.size() <= 0) {
                    getDatas(1, 0);
                    return;
                }
                for (int i = 0; i < unit.size(); i++) {
                    lists.add(unit.get(i).getName());
                    postData.add(unit.get(i).getValue());
                }
                intent = new Intent();
                intent.setClass(mContext, SelectOneActivity.class);
                intent.putExtra("ids", (Serializable) postData);
                intent.putExtra("names", (Serializable) lists);
                intent.putExtra("selected", unitStrValue);
                // Request 1007 marks a spec unit pick, with the current value preselected.
                mContext.startActivityForResult(intent, 1007);
                break;
            case R.id.tv_supply_goods_standard:
                lists = new ArrayList<>();
                postData = new ArrayList<String>();
                // Same retry rule for package options when the list is still empty.
                if (pack == null || pack.size() <= 0) {
                    getDatas(1, 0);
                    return;
                }
                for (int i = 0; i < pack.size(); i++) {
                    lists.add(pack.get(i).getName());
                    postData.add(pack.get(i).getValue());
                }
                intent = new Intent();
                intent.setClass(mContext, SelectOneActivity.class);
                intent.putExtra("ids", (Serializable) postData);
                intent.putExtra("names", (Serializable) lists);
                intent.putExtra("selected", standardStrValue);
                // Request 1008 marks a spec package pick.
                mContext.startActivityForResult(intent, 1008);
                break;
            /**
             * 中间部分供货发布指导
             */
            case R.id.bt_begin_purchase:
                // All three guide controls hide the guide and store true, which stops the
                // constructor from building it on later launches.
                mReleaseQuoteView.rl_purchase_guid.setVisibility(View.GONE);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;

            case R.id.iv_close:
                mReleaseQuoteView.rl_purchase_guid.setVisibility(View.GONE);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;
            case R.id.tv_close:
                mReleaseQuoteView.rl_purchase_guid.setVisibility(View.GONE);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;


        }
    }

    /**
     * 监听返回键
     *
     */

    public void isSavaDraft() {
        // Reads the seven text fields; leaving is immediate only when every one of them is empty
        // after trimming.
        String supplyGoods = mReleaseQuoteView.et_supply_goods_specification.getText().toString().trim();
        String supplyGoodsCount = mReleaseQuoteView.et_supply_goods_count.getText().toString().trim();
        String supplyGoodsPurity = mReleaseQuoteView.et_supply_goods_purity.getText().toString().trim();
        String supplyGoodsPeriod = mReleaseQuoteView.et_stock_goods_period.getText().toString().trim();
        String trademark = mReleaseQuoteView.et_trademark.getText().toString().trim();
        String myQuote = mReleaseQuoteView.et_my_quote.getText().toString().trim();
        String explain = mReleaseQuoteView.et_quote_explain.getText().toString().trim();
        // For example, a space-only brand trims to "" and counts as empty, while any visible
        // character in any field brings up the confirm dialog.
        if (supplyGoods.length() <= 0 && supplyGoodsCount.length() <= 0 && supplyGoodsPurity.length() <= 0 && explain.length() <= 0 && supplyGoodsPeriod.length() <= 0 && trademark.length() <= 0 && myQuote.length() <= 0) {
            mContext.finish();
        } else {
            showAlertDialog();
        }
    }

    public void showAlertDialog() {
        // Asks whether to abandon editing: confirm finishes the activity, cancel closes only the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.is_fang_qi_bian_ji));
        builder.setPositiveButton(mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Nothing is written to the draft cache on this path, so the typed values are
                // lost.
                mContext.finish();
            }
        });

        builder.setNegativeButton(mContext.getResources().getString(R.string.button_delete_cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 保存在草稿箱
     */

    private void saveThisPageData(DialogInterface dialog) {
        // Snapshots every field and both label-value pairs into a draft object, stores it in the
        // cache, then dismisses the passed dialog and finishes the activity, so the dialog
        // argument must be non-null.
        ReleaseQuoteDraftInfo releaseQuoteDraftInfo = new ReleaseQuoteDraftInfo();
        String supplyGoods = mReleaseQuoteView.et_supply_goods_specification.getText().toString().trim();
        releaseQuoteDraftInfo.setSupplyGoods(supplyGoods);
        releaseQuoteDraftInfo.setUnitStrValue(unitStrValue);
        String unitText = mReleaseQuoteView.tv_supply_goods_unit.getText().toString().trim();
        releaseQuoteDraftInfo.setUnitStrName(unitText);
        releaseQuoteDraftInfo.setStandardStrValue(standardStrValue);
        String standText = mReleaseQuoteView.tv_supply_goods_standard.getText().toString().trim();
        releaseQuoteDraftInfo.setStandardStrName(standText);
        String supplyGoodsCount = mReleaseQuoteView.et_supply_goods_count.getText().toString().trim();
        releaseQuoteDraftInfo.setSupplyGoodsCount(supplyGoodsCount);
        String standardCountText = mReleaseQuoteView.tv_supply_goods_count_standard.getText().toString().trim();
        // Syncs the quantity label into the unit name when no package is set, or into the package
        // name otherwise, so the draft stores the name actually on screen.
        if (standardStrValue.length()==0){
            unitCountStrName = standardCountText;
        }else {
            standardCountStrName =standardCountText;
        }
        releaseQuoteDraftInfo.setUnitCountStrName(unitCountStrName);
        releaseQuoteDraftInfo.setUnitCountStrValue(unitCountStrValue);
        releaseQuoteDraftInfo.setStandardCountStrName(standardCountStrName);
        releaseQuoteDraftInfo.setStandardCountStrValue(standardCountStrValue);

        String supplyGoodsPurity = mReleaseQuoteView.et_supply_goods_purity.getText().toString().trim();
        releaseQuoteDraftInfo.setSupplyGoodsPurity(supplyGoodsPurity);
        String supplyGoodsPeriod = mReleaseQuoteView.et_stock_goods_period.getText().toString().trim();
        releaseQuoteDraftInfo.setSupplyGoodsPeriod(supplyGoodsPeriod);
        String trademark = mReleaseQuoteView.et_trademark.getText().toString().trim();
        releaseQuoteDraftInfo.setTrademark(trademark);
        String myQuote = mReleaseQuoteView.et_my_quote.getText().toString().trim();
        releaseQuoteDraftInfo.setMyQuote(myQuote);
        String explain = mReleaseQuoteView.et_quote_explain.getText().toString().trim();
        releaseQuoteDraftInfo.setExplain(explain);

        // This key is shared with the cache read and clearCaChe, so a later save replaces the
        // earlier draft.
        ACache.get(mContext).put("releaseQuoteDraftInfo", releaseQuoteDraftInfo);
        dialog.dismiss();
        mContext.finish();

    }

    /**
     * 提交报价的选项
     */
    private void commit() {
        // Validates fields top to bottom, stops at the first failure with a toast, and only then
        // sends the request; spec, brand and explanation may be empty, the other four may not.
        String goodsName = mReleaseQuoteView.et_supply_goods_specification.getText().toString().trim();
        if (goodsName != null && goodsName.length() > 0) {
            // The spec is optional, but once entered it must be greater than zero and needs both a
            // unit and a package value.
            if (Float.parseFloat(goodsName) <= 0) {
                ToastUtils.showError(mContext, "供货规格不能为0");
                return;
            }

            if (unitStrValue.length() == 0) {
                ToastUtils.showError(mContext, "供货规格单位不能为空");
                return;
            }

            if (standardStrValue.length() == 0) {
                ToastUtils.showError(mContext, "供货规格包装不能为空");
                return;
            }
        }

        // The length limit is checked even for an empty spec, where it passes trivially.
        if (goodsName != null && goodsName.length() > 50) {
            ToastUtils.showError(mContext, "供货规格不能超过50个字符");
            return;
        }

        // Quantity is required, must parse to more than zero and must fit in 20 characters; for
        // example "0.0" fails with the zero message.
        String purchaseCount = mReleaseQuoteView.et_supply_goods_count.getText().toString().trim();
        if (purchaseCount == null) {
            ToastUtils.showError(mContext, "供货数量不能为空");
            return;
        }
        if (purchaseCount.length() == 0) {
            ToastUtils.showError(mContext, "供货数量不能为空");
            return;
        }
        if (purchaseCount != null && purchaseCount.length() > 0) {
            if (Float.parseFloat(purchaseCount) <= 0) {
                ToastUtils.showError(mContext, "供货数量不能为0");
                return;
            }
        }
        if (purchaseCount != null && purchaseCount.length() > 20) {
            ToastUtils.showError(mContext, "供货数量不能超过20个字符");
            return;
        }
        // Checks only the quantity value for the picker last used: unit value when isUnit is true,
        // package value otherwise.
        if (isUnit) {
            if (unitCountStrValue.length() == 0) {
                ToastUtils.showError(mContext, "供货数量单位不能为空");
                return;
            }
        } else {
            if (standardCountStrValue.length() == 0) {
                ToastUtils.showError(mContext, "供货数量包装不能为空");
                return;
            }
        }

        String purchasePurity = mReleaseQuoteView.et_supply_goods_purity.getText().toString().trim();
        if (purchasePurity == null) {
            ToastUtils.showError(mContext, "供货纯度不能为空");
            return;
        }
        if (purchasePurity.length() == 0) {
            ToastUtils.showError(mContext, "供货纯度不能为空");
            return;
        }
        // This check must come before the split: "12." splits into just ["12"], so the two-decimal
        // rule alone would let it pass.
        if (purchasePurity.endsWith(".")) {
            ToastUtils.showError(mContext, "供货纯度不能以小数点结尾");
            return;
        }
        if (purchasePurity.contains(".")) {
            // The dot is escaped because split takes a regex; "12.345" gives ["12","345"], and its
            // last part of length 3 is rejected.
            String[] str = purchasePurity.split("\\.");
            if (str != null && str[str.length - 1].length() > 2) {
                ToastUtils.showError(mContext, "供货纯度小数点后最多两位");
                return;
            }
        }

        // Purity must lie strictly between 0 and 100: "99.99" passes, while "100" and "0" are
        // rejected.
        if (purchasePurity != null && purchasePurity.length() > 0) {
            double aDouble = Double.parseDouble(purchasePurity);
            if (aDouble <= 0) {
                ToastUtils.showError(mContext, "供货纯度不能为0");
                return;
            } else if (aDouble >= 100) {
                ToastUtils.showError(mContext, "供货纯度不能超过100");
                return;
            }

        }

        // Length cap on the raw purity text, checked after the numeric range.
        if (purchasePurity.length() > 12) {
            ToastUtils.showError(mContext, "供货纯度不能超过12个字符");
            return;
        }



        String supplyReserve = mReleaseQuoteView.et_stock_goods_period.getText().toString().trim();
        if (supplyReserve == null) {
            ToastUtils.showError(mContext, "备货周期不能为空");
            return;
        }
        if (supplyReserve.length() == 0) {
            ToastUtils.showError(mContext, "备货周期不能为空");
            return;
        }
        // Stocking period is required free text, at most 20 characters.
        if (supplyReserve.length() > 20) {
            ToastUtils.showError(mContext, "备货周期不能超过20个字符");
            return;
        }

        // Brand is optional and only length-limited.
        String brand = mReleaseQuoteView.et_trademark.getText().toString().trim();
        if (brand != null) {

            if (brand.length() > 20) {
                ToastUtils.showError(mContext, "品牌不能超过20个字符");
                return;
            }
        }

        String myQuotedPrice = mReleaseQuoteView.et_my_quote.getText().toString().trim();
        if (myQuotedPrice == null) {
            ToastUtils.showError(mContext, "我的报价不能为空");
            return;
        }
        if (myQuotedPrice.length() == 0) {
            ToastUtils.showError(mContext, "我的报价不能为空");
            return;
        }
        // Same two-decimal rule as purity: "10.5" passes, "10.555" fails.
        if (myQuotedPrice.contains(".")) {
            String[] str = myQuotedPrice.split("\\.");
            if (str != null && str[str.length - 1].length() > 2) {
                ToastUtils.showError(mContext, "我的报价小数点后最多两位");
                return;
            }
        }
        if (myQuotedPrice != null && myQuotedPrice.length() > 0) {
            double aDouble = Double.parseDouble(myQuotedPrice);
            if (aDouble <= 0) {
                ToastUtils.showError(mContext, "我的报价不能为0");
                return;
            } else if (aDouble >= 9999999999.99) {
                ToastUtils.showError(mContext, "我的报价不能超过9999999999.99");
                return;
            }

        }

        // Explanation is optional, at most 200 characters.
        String description = mReleaseQuoteView.et_quote_explain.getText().toString().trim();
        if (description != null) {
            if (description.length() > 200) {
                ToastUtils.showError(mContext, "说明长度不能超过200个字符");
                return;
            }
        }
        // Unit and package values are sent as they are even when the spec is empty, together with
        // both quantity values, so the server receives whichever of the pair is set.
        Call<BaseResponse> call = MBRetrofitClient.getInstance().getGoodsPriceAdd(
                PreferenceManager.getCurrentSNAPI(), mId, goodsName, unitStrValue, standardStrValue,
                purchaseCount, unitCountStrValue, standardCountStrValue, purchasePurity, supplyReserve, brand,
                myQuotedPrice, description);

        call.enqueue(new MBJsonCallback<BaseResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);

            }

            @Override
            public void onSuccess(BaseResponse response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // Success shows the server message and closes the screen; any other code shows the
                // message and keeps the form for correction.
                if ("20000".equals(code)) {
                    ToastUtils.showSuccess(mContext, msg);
                   mContext.finish();
                } else{
                    ToastUtils.showError(mContext, msg);
                }
            }


            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });
    }

/*
* 跳转至成功页面
* */
private void goReleaseSuccessPage(BuyGoodsAddInfo response) {
    // Opens the success page with the add response as an extra and closes this screen; a null
    // response does nothing.
    if (response != null) {
        Intent intent = new Intent(mContext,ReleasePurchaseSucActivity.class);
        intent.putExtra("buyGoodsAddInfo", response);
        mContext.startActivity(intent);
        mContext.finish();
    }

}

    /**
     * Loads unit and package options; isDatas equal to 1 marks a fetch triggered by a tap, which
     * shows a progress dialog and a network error toast, while 0 stays silent.
     */
    private void getDatas(final int isDatas, final int type) {
        Call<GetBuyGoodsGetOptions> getBuyGoodsGetOptionsCall = MBRetrofitClient.getInstance().getBuyGoodsGetOptions(PreferenceManager.getCurrentSNAPI());
        getBuyGoodsGetOptionsCall.enqueue(new MBJsonCallback<GetBuyGoodsGetOptions>() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opens only for visible fetches, which keeps the dismiss in
                // onSuccess and onFailure paired with it.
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
                if ("20000".equals(code)) {
                    // The response is stored in the field and passed on; with a code other than
                    // "20000" the existing lists stay as they are.
                    retval = response.getRetval();
                    setDatas(retval, isDatas, type);
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsGetOptions> call, Throwable t) {
                super.onFailure(call, t);
                // A silent fetch that fails leaves both lists empty, so the next tap on a picker
                // starts a visible retry.
                if (1 == isDatas) {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showError(mContext, "网络错误");
                }
            }
        });


    }

    /**
     * Replaces both option lists at once; a null payload keeps the previous lists.
     */
    private void setDatas(BuyGoodsGetOptions retval, int isDatas, int type) {
        if (retval != null) {
            unit = retval.getUnit();
            pack = retval.getPack();
        }
    }


    /**
     * Applies a quantity pick: unitOrPack 1 stores a package value, any other number a unit value,
     * then the matching name updates the label and the price suffix.
     */
    public void setPurchaseCount(String standardCountStr, int unitOrPack) {
        if (unitOrPack == 1) {//规格包装
            standardCountStrValue = standardCountStr;
            // Linear scan in which the last matching value wins; with no match the previous name
            // remains on the label while the new value is stored.
            for (int i = 0; i < pack.size(); i++) {
                if (standardCountStr.equals(pack.get(i).getValue())) {
                    standardCountStrName = pack.get(i).getName();
                }
            }
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(standardCountStrName);
            mReleaseQuoteView.tv_price_unit.setText("/" + standardCountStrName);
        } else {//规格单位
            unitCountStrValue = standardCountStr;
            for (int i = 0; i < unit.size(); i++) {
                if (standardCountStr.equals(unit.get(i).getValue())) {
                    unitCountStrName = unit.get(i).getName();
                }
            }
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(unitCountStrName);
            mReleaseQuoteView.tv_price_unit.setText("/" + unitCountStrName);
        }
        // A quantity pick can complete the required set, so the submit button state is recomputed
        // here as well as on text changes.
        stateButton(isHaveDatas());

    }


    /**
     * Applies a spec package pick and makes the quantity follow it; an empty value resets the
     * quantity to "kg" instead.
     */
    public void setStandard(String standardStr) {
        standardStrValue = standardStr;
        for (int i = 0; i < pack.size(); i++) {
            if (standardStr.equals(pack.get(i).getValue())) {
                standardStrName = pack.get(i).getName();
            }
        }
        mReleaseQuoteView.tv_supply_goods_standard.setText(standardStrName);
        // For example, picking "桶" shows "桶" as the quantity with "/桶" as the price suffix, while
        // clearing the package gives "kg" and "/kg".
        if (standardStrValue == null || standardStrValue.length() == 0) {
            mReleaseQuoteView.tv_supply_goods_count_standard.setText("kg");
            standardCountStrName = "kg";
            standardCountStrValue = "kg";
            mReleaseQuoteView.tv_price_unit.setText("/kg");
        } else {
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(standardStrName);
            standardCountStrName = standardStrName;
            standardCountStrValue = standardStrValue;
            mReleaseQuoteView.tv_price_unit.setText("/" + standardStrName);
        }
    }

    /**
     * Applies a spec unit pick, with the same last-match lookup as the other setters.
     */
    public void setUnit(String str) {
        unitStrValue = str;
        for (int i = 0; i < unit.size(); i++) {
            if (str.equals(unit.get(i).getValue())) {

                unitStrName = unit.get(i).getName();

            }
        }
        mReleaseQuoteView.tv_supply_goods_unit.setText(unitStrName);

        //没有规格包装时，数量单位跟随规格单位
        if (standardStrValue == null || standardStrValue.length() == 0) {
            // Only without a package does the quantity follow the unit: picking "kg" then sets the
            // quantity label to "kg" and the price suffix to "/kg".
            mReleaseQuoteView.tv_supply_goods_count_standard.setText(unitStrName);
            mReleaseQuoteView.tv_price_unit.setText("/" + unitStrName);
            standardCountStrName = unitStrName;
            standardCountStrValue = unitStrValue;
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the submit button on every keystroke in any field this watcher is attached
        // to.
        stateButton(isHaveDatas());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean isEditText;

    /**
     * Returns true only when quantity, purity, stocking period and price are all non-empty after
     * trimming; spec, brand and explanation do not matter here.
     */
    public boolean isHaveDatas() {
        boolean isHaveDatas = false;
        String supplyGoodsCount = mReleaseQuoteView.et_supply_goods_count.getText().toString().trim();
        String standardCountText = mReleaseQuoteView.tv_supply_goods_count_standard.getText().toString().trim();
        // Side effect: copies the quantity label into the unit or package name depending on
        // whether a spec package is set, keeping the names in step with the screen.
        if (standardStrValue.length()==0){
            unitCountStrName = standardCountText;
        }else {
            standardCountStrName =standardCountText;
        }
        String supplyGoodsPurity = mReleaseQuoteView.et_supply_goods_purity.getText().toString().trim();
        String supplyGoodsPeriod = mReleaseQuoteView.et_stock_goods_period.getText().toString().trim();
        String myQuote = mReleaseQuoteView.et_my_quote.getText().toString().trim();
        if (supplyGoodsCount.length() > 0 && supplyGoodsPurity.length() > 0
                && supplyGoodsPeriod.length() > 0 && myQuote.length() > 0) {
            isHaveDatas = true;
        }
        return isHaveDatas;
    }

    /**
     * 提交按钮状态
     */


    public void stateButton(boolean isHaveDatas) {
        // Disables submit by removing the click listener and greying the background, not through
        // setEnabled, so the button stays tappable but does nothing.
        if (isHaveDatas) {
            mReleaseQuoteView.bt_agree_release.setBackground(mContext.getResources().getDrawable(R.drawable.login_btn_bg_selector));
            mReleaseQuoteView.bt_agree_release.setOnClickListener(this);
        } else {
            mReleaseQuoteView.bt_agree_release.setBackgroundColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
            mReleaseQuoteView.bt_agree_release.setOnClickListener(null);
        }


    }


    /**
     * Removes the stored draft so the next cache read finds none.
     */
    private void clearCaChe() {
        ACache aCache = ACache.get(mContext);
        aCache.remove("releaseQuoteDraftInfo");


    }


    public void setEditDateInfo(String i) {

    }

    /**
     * 开启子线程获取数据
     */
    private void getDataFromAChe() {
        // The progress dialog opens here and is closed by the handler for both outcomes, so each
        // path must post a message.
        ProgressDialogUtils.create(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache aCache = ACache.get(mContext);
                // The cache read runs off the calling thread and leaves its result in
                // releaseQuoteDraftInfo, which setAcheDatas reads after the handler callback.
                releaseQuoteDraftInfo = (ReleaseQuoteDraftInfo) aCache.getAsObject("releaseQuoteDraftInfo");
                if (releaseQuoteDraftInfo != null) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * 如果有草稿，显示
     */

    private void isGetDataFromAChe() {
        // Offers a choice about an existing draft: starting a new quote deletes it, while
        // continuing fills the form from it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.have_quote_in_draft_and_not_releaseed_and_go_on_edit));
        builder.setPositiveButton(mContext.getResources().getString(R.string.new_create_quote), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //新建报价时删除草稿
                dialog.dismiss();
                // Only the cache entry is removed; the in-memory draft object stays set but is no
                // longer shown.
                clearCaChe();
            }
        });

        builder.setNegativeButton(mContext.getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //显示上次保存在草稿箱的界面
                setAcheDatas();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示上次保存在草稿箱的界面
     */

    private void setAcheDatas() {
        // Copies the loaded draft into the form and into the stored values, so a later submit
        // sends the restored selections.
        if (releaseQuoteDraftInfo != null) {
            String supplyGoods = releaseQuoteDraftInfo.getSupplyGoods();
            mReleaseQuoteView.et_supply_goods_specification.setText(supplyGoods);

            mReleaseQuoteView.tv_supply_goods_unit.setText(releaseQuoteDraftInfo.getUnitStrName());
            unitStrValue = releaseQuoteDraftInfo.getUnitStrValue();

            mReleaseQuoteView.tv_supply_goods_standard.setText(releaseQuoteDraftInfo.getStandardStrName());
            standardStrValue = releaseQuoteDraftInfo.getStandardStrValue();
            String supplyGoodsCount = releaseQuoteDraftInfo.getSupplyGoodsCount();
            mReleaseQuoteView.et_supply_goods_count.setText(supplyGoodsCount);
            // The stored package value decides which quantity pair is restored, matching the rule
            // saveThisPageData used when writing the draft.
            if (standardStrValue.length() == 0) {
                mReleaseQuoteView.tv_supply_goods_count_standard.setText(releaseQuoteDraftInfo.getUnitCountStrName());
                unitCountStrValue = releaseQuoteDraftInfo.getUnitCountStrValue();
            }else {
                mReleaseQuoteView.tv_supply_goods_count_standard.setText(releaseQuoteDraftInfo.getStandardCountStrName());
                standardCountStrValue = releaseQuoteDraftInfo.getStandardCountStrValue();
            }

            String supplyGoodsPurity = releaseQuoteDraftInfo.getSupplyGoodsPurity();
            mReleaseQuoteView.et_supply_goods_purity.setText(supplyGoodsPurity);
            String supplyGoodsPeriod = releaseQuoteDraftInfo.getSupplyGoodsPeriod();
            mReleaseQuoteView.et_stock_goods_period.setText(supplyGoodsPeriod);
            String trademark = releaseQuoteDraftInfo.getTrademark();
            mReleaseQuoteView.et_trademark.setText(trademark);
            String myQuote = releaseQuoteDraftInfo.getMyQuote();
            mReleaseQuoteView.et_my_quote.setText(myQuote);
            String explain = releaseQuoteDraftInfo.getExplain();
            mReleaseQuoteView.et_quote_explain.setText(explain);

        }

    }

    public String getCasNum() {
        return casNum;
    }

    public void setCasNum(String casNum) {
        this.casNum = casNum;
    }

    /**
     * Hides the soft keyboard for this window; peekDecorView returns null before the window's
     * decor view exists, in which case nothing is done.
     */
    public void keyBoardCancle() {
        //收起软键盘
        View view = mContext.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext
                    .getSystemService(mContext.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
