/*
 * Drives the form for publishing a purchase request: it fills the widgets of ReleasePurchaseView,
 * opens picker screens, validates input and sends a new or edited record through MBRetrofitClient.
 * The constructor sets up the one-time guide pager, then loads either an existing record (edit or
 * copy) or a saved draft, and always fetches the option lists for units, packages and purchase
 * types in the background. Each selection is kept as a name and value pair: names go to labels,
 * values go to the server, and setUnit, setStandard, setPurchaseCount and setPurchaseType keep the
 * pairs in step. A Handler brings results from the draft thread and the network callbacks back
 * together, and the publish button reacts only while isHaveDatas reports the required fields
 * filled. Leaving the page offers to store the form as a draft in ACache, and the next opening can
 * restore it.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.lorderel.contactsapp.module.Event.common.ReleasePurchaseSucsEvent;
import com.lorderel.contactsapp.module.common.activity.SelectOneActivity;
import com.lorderel.contactsapp.module.market.activity.PurchaseProductsNameActivity;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseActivityOld;
import com.lorderel.contactsapp.module.market.activity.ReleasePurchaseSucActivity;
import com.lorderel.contactsapp.module.market.adapter.VPPurchaseGuidanceAdapter;
import com.lorderel.contactsapp.module.market.view.ReleasePurchaseView;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.activity.SelectListItemActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.BuyGoodsAddInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetDataInfo;
import com.lorderel.contactsapp.protocol.model.BuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.model.BuyGoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ReleasePurchaseDraftInfo;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsAdd;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 发布采购业务层
 */

public class ReleasePurchaseController implements View.OnClickListener, BDLocationListener, TextWatcher {
    /**
     * Widget holder for the page; every read and write of form text in this class goes through its
     * public fields.
     */
    private ReleasePurchaseView mReleasePurchaseView;
    /**
     * Hosting activity. It serves as Context and is also used for finish, startActivityForResult
     * and its startTimeSelectActivity entry point.
     */
    private ReleasePurchaseActivityOld mContext;
    private LocationClient mLocClient;
    /**
     * Province and city sent with the publish call. They are filled from location, a restored
     * draft, an edited record or the setters near the end of the class.
     */
    private String mCurrentProviceName;
    private String mCurrentCityName;
    private LocationClientOption option;
    private String casNum;
    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Set when the city picker is opened, so that isSavaDraft asks about a draft even when no text
     * field holds text.
     */
    private boolean isEditText;
    /**
     * Holds the most recent publish request built by commit; each attempt replaces it.
     */
    private Call<GetBuyGoodsAdd> call;
    /*采购类型*/
    private ArrayList<InquiryOptionsInfo> buy_type = new ArrayList<>();
    /**
     * The name is only for display and is looked up again from buy_type by handler message 2.
     * purchaseTypeValue is what commit requires and sends.
     */
    private String purchaseTypeName;
    private String purchaseTypeValue;

    /**
     * 缓存
     */
    private ReleasePurchaseDraftInfo releasePurchaseDraftInfo;
    /**
     * Last option lists returned by the server; setDatas copies its unit, pack and buy_type lists
     * into the fields above.
     */
    private BuyGoodsGetOptions retval;

    /*单位*/
    private ArrayList<BuyGoodsOptionsInfo> unit = new ArrayList<>();
    /*包装*/
    private ArrayList<BuyGoodsOptionsInfo> pack = new ArrayList<>();
    /**
     * Each choice has a display name for its label and a value for the draft and the server. Unit
     * defaults to kg and package to 桶, so a fresh form starts with a complete specification
     * measure.
     */
    private String unitStr = "kg";
    private String unitStrName = "kg";
    private String unitStrValue = "kg";
    private String standardStr = "桶";
    private String standardStrName = "桶";
    private String standardStrValue = "桶";
    /**
     * The purchase quantity is measured either in a package (the standardCount fields) or, when no
     * package is chosen, in a unit (the unitCount fields). It starts as the default package.
     */
    private String standardCountStr = "桶";
    private String standardCountStrName = "桶";
    private String standardCountStrValue = "桶";
    /**
     * Empty until a unit is picked for the quantity, or until a record or draft supplies one.
     */
    private String unitCountStrName = "";
    private String unitCountStrValue = "";
    /**
     * Set by the last tap on the quantity label. True means the unit list was offered, so commit
     * checks unitCountStrValue instead of standardCountStrValue. It starts false, so the package
     * check applies first.
     */
    private boolean isUnit = false;
    /**
     * Record id and mode from the caller. Mode "edit" or "copy" loads that record, and only "edit"
     * with a non-empty id is published as an update.
     */
    private String mId;
    private String mType;

    /**
     * 引导页
     */
    private ArrayList<View> viewContainter = new ArrayList<View>();
    /**
     * One indicator dot per guide page, in page order; onPageSelected marks the dot at the same
     * index as selected.
     */
    private List<View> guideViewList = new ArrayList<>();

    /**
     * Starts the page's loading in a fixed order. Labels get their defaults first, so restored or
     * loaded values can overwrite them later. The guide is built only while the preference
     * isShowPurchasePage is false. Next comes one of two loads: getEditDatas for "edit" or "copy",
     * or getDataFromAChe for a draft. getDatas(0, 0) runs last in every case and fetches the
     * option lists without a progress dialog or error toast.
     */
    public ReleasePurchaseController(ReleasePurchaseActivityOld mContext, ReleasePurchaseView releasePurchaseView, String id, String type) {
        this.mContext = mContext;
        this.mReleasePurchaseView = releasePurchaseView;
        this.mId = id;
        this.mType = type;

        mReleasePurchaseView.tv_unit.setText(unitStrName);
        mReleasePurchaseView.tv_standard.setText(standardStrName);
        mReleasePurchaseView.tv_count_standard.setText(standardCountStrName);
        // Once any close control has saved true under this key, the guide stays hidden on every
        // later opening.
        if (PreferencesUtils.getBoolean(this.mContext, "isShowPurchasePage", false)) {
            mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
            mReleasePurchaseView.rl_purchase_guid.setClickable(false);
        } else {
            mReleasePurchaseView.rl_purchase_guid.setVisibility(View.VISIBLE);
            mReleasePurchaseView.rl_purchase_guid.setClickable(true);
            // All three pages are inflated from the same layout and differ only in the texts and
            // images set below.
            RelativeLayout guidePage1 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);
            RelativeLayout guidePage2 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);
            RelativeLayout guidePage3 = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.vp_purchase_guid_adapter, null);

            ImageView imageView1 = (ImageView) guidePage1.findViewById(R.id.iv_guid_src);
            TextView textView1 = (TextView) guidePage1.findViewById(R.id.tv_gid);
            TextView purchase_guide_description1 = (TextView) guidePage1.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase1 = (Button) guidePage1.findViewById(R.id.bt_begin_purchase);
            textView1.setText(mContext.getResources().getText(R.string.release_purchase));
            purchase_guide_description1.setText(mContext.getResources().getText(R.string.release_purchase_yin_dao_1));
            imageView1.setImageResource(R.drawable.purchase_temp_1);
            ImageView imageView2 = (ImageView) guidePage2.findViewById(R.id.iv_guid_src);
            TextView textView2 = (TextView) guidePage2.findViewById(R.id.tv_gid);
            TextView purchase_guide_description2 = (TextView) guidePage2.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase2 = (Button) guidePage2.findViewById(R.id.bt_begin_purchase);
            textView2.setText(mContext.getResources().getText(R.string.release_purchase_just_talk));
            purchase_guide_description2.setText(mContext.getResources().getText(R.string.release_purchase_yin_dao_2));
            imageView2.setImageResource(R.drawable.purchase_temp_2);
            ImageView imageView3 = (ImageView) guidePage3.findViewById(R.id.iv_guid_src);
            TextView textView3 = (TextView) guidePage3.findViewById(R.id.tv_gid);
            TextView purchase_guide_description3 = (TextView) guidePage3.findViewById(R.id.tv_detail_gid);
            Button bt_begin_purchase3 = (Button) guidePage3.findViewById(R.id.bt_begin_purchase);
            textView3.setText(mContext.getResources().getText(R.string.release_purchase_every_share));
            purchase_guide_description3.setText(mContext.getResources().getText(R.string.release_purchase_yin_dao_3));
            // Only the third page's own button closes the guide from inside the pager, and it
            // stores the same preference as tv_close and iv_close.
            bt_begin_purchase3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                    mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                    PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                }
            });
            imageView3.setImageResource(R.drawable.purchase_temp_3);
            viewContainter.add(guidePage1);
            viewContainter.add(guidePage2);
            viewContainter.add(guidePage3);
            // With three pages added, the dots are always created. Index 0 starts selected to
            // match the pager's first page.
            if (viewContainter != null && viewContainter.size() > 1) {
                addGuideView(mReleasePurchaseView.guideGroup, 0, viewContainter);
            }
            mReleasePurchaseView.setViewPageAdapter(new VPPurchaseGuidanceAdapter(mContext, viewContainter));
            mReleasePurchaseView.tv_close.setVisibility(View.VISIBLE);
            mReleasePurchaseView.viewpage_purchase_guidance.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // The last page shows its own start button. The view's bt_begin_purchase is
                    // hidden whatever page is selected.
                    if (position == (viewContainter.size() - 1)) {
                        mReleasePurchaseView.bt_begin_purchase.setVisibility(View.GONE);
                        bt_begin_purchase3.setVisibility(View.VISIBLE);
                    } else {
                        mReleasePurchaseView.bt_begin_purchase.setVisibility(View.GONE);
                    }
                    // Keeps exactly one dot selected: the one whose index equals the new page.
                    for (int i = 0; i < guideViewList.size(); i++) {
                        guideViewList.get(i).setSelected(i == position);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Edit and copy both fill the form from the server record instead of the draft. Copy
        // differs only later, in commit, where it is sent through the add call as a new record.
        if (mType != null) {
            if (mType.equals("edit")) {
                getEditDatas();
            } else if (mType.equals("copy")) {
                getEditDatas();
            } else {
                getDataFromAChe();
            }
        } else {
            getDataFromAChe();
        }
        // Silent fetch: isDatas 0 suppresses the progress dialog and the error toast. When a list
        // is still empty, the pickers in onClick retry with getDatas(1, 0).
        getDatas(0, 0);
    }

    /**
     * Handles every clickable view that has this controller as its listener, switching on the view
     * id. The publish button reaches commit only while stateButton has registered this controller
     * on it.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                // Hides the soft keyboard first, then either asks about a draft or closes the
                // page.
                keyBoardCancle();
                isSavaDraft();
                break;
            case R.id.rl_product_name://跳转产品名称
                // Passes the current name so the picker can show it. Request code 1001 marks its
                // result apart from the other pickers.
                Intent intent = new Intent(mContext, PurchaseProductsNameActivity.class);
                String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
                if (productName == null) {
                    productName = "";
                }
                intent.putExtra("productName", productName);
                mContext.startActivityForResult(intent, 1001);
                break;
            case R.id.bt_agree_release://同意规则并发布。
                commit();
                break;
            /*采购有效期日历*/
            case R.id.rl_purchase_deadline:
                // Request code 2000 marks the returned result as the deadline date.
                mContext.startTimeSelectActivity(2000);
                break;
            /*收货地址选择*/
            case R.id.select_city:
                // Marks the form as touched, so leaving it asks about a draft. The country is
                // fixed to the values given here. startActivity is used, so this picker returns no
                // result through onActivityResult.
                isEditText = true;
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("中国");
                cunstomAdrInfo.setCountryId("336");
                Intent intentadr = new Intent(mContext, CustomProvinceActivity.class);
                intentadr.putExtra("cunstomAdrInfo", cunstomAdrInfo);
                intentadr.putExtra("mCountryName", "中国");
                intentadr.putExtra("mCountryId", "336");
                mContext.startActivity(intentadr);
                break;
            // All three close controls hide the overlay, stop it from taking clicks, and store the
            // preference that keeps the guide from showing again.
            case R.id.tv_close:
                mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;
            case R.id.bt_begin_purchase:
                mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;
            case R.id.iv_close:
                mReleasePurchaseView.rl_purchase_guid.setVisibility(View.GONE);
                mReleasePurchaseView.rl_purchase_guid.setClickable(false);
                PreferencesUtils.saveBoolean(mContext, "isShowPurchasePage", true);
                break;
            /*采购单位*/
            case R.id.tv_unit:
                // Builds parallel lists, where titles[i] names ids[i], and passes the current unit
                // value as the preselected id under request code 1007. With no list yet, it only
                // refetches the options with a dialog, and the user has to tap again once they
                // arrive.
                List titles = new ArrayList<>();
                List ids = new ArrayList<>();
                if (unit != null && unit.size() > 0) {
                    for (int i = 0; i < unit.size(); i++) {
                        titles.add(unit.get(i).getName());
                        ids.add(unit.get(i).getValue());
                    }

                    Intent oneIntent = new Intent();
                    oneIntent.setClass(mContext, SelectOneActivity.class);
                    oneIntent.putExtra("ids", (Serializable) ids);
                    oneIntent.putExtra("names", (Serializable) titles);
                    oneIntent.putExtra("selected", unitStrValue);
                    mContext.startActivityForResult(oneIntent, 1007);
                } else {
                    getDatas(1, 0);
                }
                break;
            /*采购包装*/
            case R.id.tv_standard:
                // Same flow as the unit picker but for packages: request code 1008, with
                // standardStrValue preselected.
                List packTitles = new ArrayList<>();
                List packIds = new ArrayList<>();
                if (pack != null && pack.size() > 0) {
                    for (int i = 0; i < pack.size(); i++) {
                        packTitles.add(pack.get(i).getName());
                        packIds.add(pack.get(i).getValue());
                    }
                    Intent oneIntent = new Intent();
                    oneIntent.setClass(mContext, SelectOneActivity.class);
                    oneIntent.putExtra("ids", (Serializable) packIds);
                    oneIntent.putExtra("names", (Serializable) packTitles);
                    oneIntent.putExtra("selected", standardStrValue);
                    mContext.startActivityForResult(oneIntent, 1008);
                } else {
                    getDatas(1, 0);
                }
                break;
            /*采购数量单位包装*/
            case R.id.tv_count_standard:
                // With a non-empty standardStrValue (the default 桶, for example), isUnit becomes
                // false and the package list opens under request code 1009. With an empty package
                // value, isUnit becomes true and the unit list opens under 1010 with
                // unitCountStrValue preselected. These branches use the lists as they stand,
                // without refetching.
                List packTitle = new ArrayList<>();
                List packId = new ArrayList<>();
                if (!standardStrValue.equals("")) {
                    isUnit = false;
                    for (int i = 0; i < pack.size(); i++) {
                        packTitle.add(pack.get(i).getName());
                        packId.add(pack.get(i).getValue());
                    }
                    Intent oneIntent = new Intent();
                    oneIntent.setClass(mContext, SelectOneActivity.class);
                    oneIntent.putExtra("ids", (Serializable) packId);
                    oneIntent.putExtra("names", (Serializable) packTitle);
                    oneIntent.putExtra("selected", standardCountStrValue);
                    mContext.startActivityForResult(oneIntent, 1009);
                } else if (!unitStrValue.equals("")) {
                    List titleUnit = new ArrayList<>();
                    List idUnit = new ArrayList<>();
                    isUnit = true;
                    for (int i = 0; i < unit.size(); i++) {
                        titleUnit.add(unit.get(i).getName());
                        idUnit.add(unit.get(i).getValue());
                    }
                    Intent oneIntent = new Intent();
                    oneIntent.setClass(mContext, SelectOneActivity.class);
                    oneIntent.putExtra("ids", (Serializable) idUnit);
                    oneIntent.putExtra("names", (Serializable) titleUnit);
                    oneIntent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(oneIntent, 1010);
                } else {
                    isUnit = true;
                    List titleUnit = new ArrayList<>();
                    List idUnit = new ArrayList<>();
                    for (int i = 0; i < unit.size(); i++) {
                        titleUnit.add(unit.get(i).getName());
                        idUnit.add(unit.get(i).getValue());
                    }
                    Intent oneIntent = new Intent();
                    oneIntent.setClass(mContext, SelectOneActivity.class);
                    oneIntent.putExtra("ids", (Serializable) idUnit);
                    oneIntent.putExtra("names", (Serializable) titleUnit);
                    oneIntent.putExtra("selected", unitCountStrValue);
                    mContext.startActivityForResult(oneIntent, 1010);
                }
                break;
            /*采购类型*/
            case R.id.rl_purchase_type:
                // Marks as checked the entry whose name equals the label text, so the list opens
                // with the current type ticked; all others are unchecked. An empty label leaves
                // every entry unchecked. The result comes back under request code 1012.
                String text_purchase_type = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();
                if (text_purchase_type == null) {
                    text_purchase_type = "";
                }
                if (buy_type != null && buy_type.size() > 0) {
                    for (int i = 0; i < buy_type.size(); i++) {
                        String typeName = buy_type.get(i).getName();
                        if (typeName != null && text_purchase_type.equals(typeName)) {
                            buy_type.get(i).setCheck(true);
                        } else {
                            buy_type.get(i).setCheck(false);
                        }
                    }
                    Intent buytypeIntent = new Intent(mContext, SelectListItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", buy_type);
                    buytypeIntent.putExtras(bundle);
                    buytypeIntent.putExtra("typeStr", "采购类型");
                    mContext.startActivityForResult(buytypeIntent, 1012);
                } else {
                    /*获取网络数据*/
                    getDatas(1, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击返回时，判断是保存草稿或者新建草稿
     */
    public void isSavaDraft() {
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        String cas = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchaseStandad = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        String purity = mReleasePurchaseView.et_purity.getText().toString().trim();
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        String detailAddress = mReleasePurchaseView.et_detail_address.getText().toString().trim();
        String typeP = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();
        // Any non-empty text field, or a visit to the city picker, counts as unsaved work and
        // brings up the save dialog. The unit, package and quantity-measure labels are not checked
        // because they start with defaults. An untouched form closes at once.
        if (productName.length() > 0
                || cas.length() > 0
                || purchaseStandad.length() > 0
                || purchaseCount.length() > 0
                || purity.length() > 0
                || purchaseTime.length() > 0
                || othersDesc.length() > 0
                || detailAddress.length() > 0 || isEditText
                || typeP.length() > 0) {
            showAlertDialog();
        } else {
            mContext.finish();
        }
    }

    /**
     * 退出判断是否保存草稿
     */
    public void showAlertDialog() {
        // Yes stores the form and closes. No deletes any stored draft and closes, so a draft that
        // was restored earlier is not offered again.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.is_save_that_draft));
        builder.setPositiveButton(mContext.getResources().getString(R.string.yes_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                saveThisPageData(dialog);
            }

        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.no_save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                clearCaChe();
                mContext.finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 保存草稿
     *
     * @param dialog
     */
    private void saveThisPageData(DialogInterface dialog) {
        // Copies every field into a new draft object, saving label texts as names and the
        // selection fields as values, so setAcheDatas can restore both. The draft goes under the
        // key releasePurchaseDraftInfo, the same key that getDataFromAChe reads and clearCaChe
        // removes. The page finishes only after the write.
        ReleasePurchaseDraftInfo releasePurchaseDraftInfo = new ReleasePurchaseDraftInfo();
        releasePurchaseDraftInfo.setProductName(mReleasePurchaseView.tv_product_name.getText().toString().trim());
        releasePurchaseDraftInfo.setCasName(mReleasePurchaseView.et_cas_num.getText().toString().trim());
        releasePurchaseDraftInfo.setPurchase(mReleasePurchaseView.et_purchase_specification.getText().toString().trim());
        releasePurchaseDraftInfo.setUnitStrValue(unitStrValue);
        releasePurchaseDraftInfo.setUnitStrName(mReleasePurchaseView.tv_unit.getText().toString().trim());
        releasePurchaseDraftInfo.setStandardStrValue(standardStrValue);
        releasePurchaseDraftInfo.setStandardStrName(mReleasePurchaseView.tv_standard.getText().toString().trim());
        releasePurchaseDraftInfo.setPurchaseCount(mReleasePurchaseView.et_purchase_count.getText().toString().trim());
        String text = mReleasePurchaseView.tv_count_standard.getText().toString().trim();
        // The local int named unit shadows the unit list field here and only holds the length of
        // standardStrValue. With no package value, the quantity label text is saved as the unit
        // name; otherwise it is saved as the package name.
        int unit = standardStrValue.length();
        if (unit == 0) {
            unitCountStrName = text;
        } else {
            standardCountStrName = text;
        }
        releasePurchaseDraftInfo.setUnitCountStrName(unitCountStrName);
        releasePurchaseDraftInfo.setUnitCountStrValue(unitCountStrValue);
        releasePurchaseDraftInfo.setStandardCountStrName(standardCountStrName);
        releasePurchaseDraftInfo.setStandardCountStrValue(standardCountStrValue);
        releasePurchaseDraftInfo.setPurity(mReleasePurchaseView.et_purity.getText().toString().trim());
        releasePurchaseDraftInfo.setPurchaseTypeName(mReleasePurchaseView.tv_purchase_type.getText().toString().trim());
        releasePurchaseDraftInfo.setPurchaseTypeValue(purchaseTypeValue);
        releasePurchaseDraftInfo.setPurchaseTime(mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim());
        releasePurchaseDraftInfo.setOthersDesc(mReleasePurchaseView.et_others_des.getText().toString().trim());
        releasePurchaseDraftInfo.setAddress(mReleasePurchaseView.tv_products_address.getText().toString().trim());
        releasePurchaseDraftInfo.setmCurrentProviceName(mCurrentProviceName);
        releasePurchaseDraftInfo.setmCurrentCityName(mCurrentCityName);
        releasePurchaseDraftInfo.setAddressDetail(mReleasePurchaseView.et_detail_address.getText().toString().trim());
        ACache.get(mContext).put("releasePurchaseDraftInfo", releasePurchaseDraftInfo);
        dialog.dismiss();
        mContext.finish();
    }

    /**
     * 发布采购
     */
    private void commit() {
        // Checks the fields from top to bottom and stops at the first failure with an error toast,
        // so each tap shows only one message.
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        if (productName == null) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        } else if (productName.length() == 0) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        }

        String cas = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchaseStandard = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        // The specification is optional. Once given, it must be a positive number, and both its
        // unit value and its package value must be set.
        if (purchaseStandard != null && purchaseStandard.length() > 0) {
            float purchaseNum = Float.parseFloat(purchaseStandard);
            if (purchaseNum <= 0) {
                ToastUtils.showError(mContext, "采购规格不能为0");
                return;
            }
            if (unitStrValue.length() == 0) {
                ToastUtils.showError(mContext, "采购规格单位不能为空");
                return;
            }
            if (standardStrValue.length() == 0) {
                ToastUtils.showError(mContext, "采购规格包装不能为空");
                return;
            }
        }
        // Length limits are checked after the numeric checks: at most 50 characters for the
        // specification and, below, 20 for the quantity.
        if (purchaseStandard != null && purchaseStandard.length() > 50) {
            ToastUtils.showError(mContext, "采购规格不能超过50个字符");
            return;
        }
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        if (purchaseCount == null) {
            ToastUtils.showError(mContext, "采购数量不能为空");
            return;
        } else if (purchaseCount.length() == 0) {
            ToastUtils.showError(mContext, "采购数量不能为空");
            return;
        }
        // The quantity is required and must parse to a number above zero.
        if (purchaseCount != null && purchaseCount.length() > 0) {
            float purchaseNumCount = Float.parseFloat(purchaseCount);
            if (purchaseNumCount <= 0) {
                ToastUtils.showError(mContext, "采购数量不能为0");
                return;
            }
        }

        if (purchaseCount != null && purchaseCount.length() > 20) {
            ToastUtils.showError(mContext, "采购数量不能超过20个字符");
            return;
        }
        // With no package, the quantity package value is blanked and its name set to 无, so only
        // the unit path can pass the check that follows.
        if (standardStrValue.length() == 0) {
            standardCountStrValue = "";
            standardCountStrName = "无";
        }
        // isUnit reflects the last tap on the quantity label. In the default state (isUnit false,
        // package 桶), the package value 桶 satisfies this check.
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
            ToastUtils.showError(mContext, "采购纯度不能为空");
            return;
        } else if (purity.length() == 0) {
            ToastUtils.showError(mContext, "采购纯度不能为空");
            return;
        }
        // Purity rules traced: "12." fails on the trailing dot. "12.345" is split on a literal dot
        // (the [.] class) into 12 and 345, and three decimals fail. "99.5" passes. "0" and "100"
        // fail the range check, which needs a value above 0 and below 100. Text longer than 12
        // characters fails last.
        if (purity.endsWith(".")) {
            ToastUtils.showError(mContext, "采购纯度不能以小数点结尾");
            return;
        }
        if (purity.contains(".")) {
            String[] split = purity.split("[.]");
            if (split != null) {
                int length = split[split.length - 1].length();
                if (length > 2) {
                    ToastUtils.showError(mContext, "采购纯度小数点后最多两位");
                    return;
                }
            }
        }

        if (purity != null && purity.length() > 0) {
            double v = Double.parseDouble(purity);
            if (v <= 0) {
                ToastUtils.showError(mContext, "采购纯度不能为0");
                return;
            }
            if (v >= 100.00) {
                ToastUtils.showError(mContext, "采购纯度不能超过100");
                return;
            }

        }
        if (purity.length() > 12) {
            ToastUtils.showError(mContext, "采购纯度不能超过12个字符");
            return;
        }
        String typeP = mReleasePurchaseView.tv_purchase_type.getText().toString().trim();
        // The type is judged by its stored value, not by the label, so label text without a
        // matching value still fails.
        if (purchaseTypeValue == null || purchaseTypeValue.length() == 0) {
            ToastUtils.showError(mContext, "采购类型不能为空");
            return;
        }

        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        if (purchaseTime == null) {
            ToastUtils.showError(mContext, "采购有效期不能为空");
            return;
        } else if (purchaseTime.length() == 0) {
            ToastUtils.showError(mContext, "采购有效期不能为空");
            return;
        }
        // The deadline must be tomorrow or later; getIsBigAsNowData does the comparison.
        boolean isBigAsNowData = getIsBigAsNowData(purchaseTime);
        if (!isBigAsNowData) {
            ToastUtils.showError(mContext, "采购有效期不能小于1天");
            return;
        }
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        // The description may be empty, but it may not exceed 200 characters.
        if (othersDesc != null && othersDesc.length() > 200) {
            ToastUtils.showError(mContext, "描述长度不能超过200个字符");
            return;
        }
        // Only the province-and-city label is required; the detail address may be empty.
        String tvProductsAddress = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        if (tvProductsAddress == null) {
            ToastUtils.showError(mContext, "收货地址不能为空");
            return;
        } else if (tvProductsAddress.length() == 0) {
            ToastUtils.showError(mContext, "收货地址不能为空");
            return;
        }
        String detailAdr = mReleasePurchaseView.et_detail_address.getText().toString().trim();
        // The update call is used only for mode edit with a non-empty id. Copy and new records
        // both go through the add call, which takes an extra empty argument before the type value.
        if (mId != null && mType != null && mId.length() > 0 && mType.equals("edit")) {
            call = MBRetrofitClient.getInstance().getBuyGoodsEit(PreferenceManager.getCurrentSNAPI(),
                    mId, productName, cas, purchaseStandard, unitStrValue, standardStrValue,
                    purchaseCount, unitCountStrValue, standardCountStrValue, purchaseTime, othersDesc, purity,
                    mCurrentProviceName, mCurrentCityName, detailAdr, purchaseTypeValue);
        } else {
            call = MBRetrofitClient.getInstance().getBuyGoodsAdd(PreferenceManager.getCurrentSNAPI(),
                    productName, cas, purchaseStandard, unitStrValue, standardStrValue,
                    purchaseCount, unitCountStrValue, standardCountStrValue, purchaseTime, othersDesc, purity,
                    mCurrentProviceName, mCurrentCityName, detailAdr, "", purchaseTypeValue);
        }

        // The progress dialog opens in onStart and is closed in both onSuccess and onFailure.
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
                // Only response code "20000" takes this branch. Listeners get a
                // ReleasePurchaseSucsEvent, the stored draft is removed so it is not offered
                // again, and the page moves on to the success screen. Any other code shows the
                // server's message and keeps the form as it is.
                if ("20000".equals(code)) {
                    EventBus.getDefault().post(new ReleasePurchaseSucsEvent());
                    /*发布成功跳转分享*/
                    clearCaChe();
                    BuyGoodsAddInfo buyGoodsAddInfo = response.getRetval();
                    goReleaseSuccessPage(buyGoodsAddInfo);
                } else {
                    ToastUtils.showError(mContext, msg);
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsAdd> call, Throwable e) {
                super.onFailure(call, e);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });
    }

    /**
     * 判断采购有效期是否大于当前时间
     *
     * @param purchaseTime
     * @return
     */
    private boolean getIsBigAsNowData(String purchaseTime) {
        // Expects year-month-day separated by dashes, with each part parsed as an int, so leading
        // zeros do not matter. Calendar.MONTH is zero-based, hence the +1. A later year passes.
        // Within the same year, a later month passes, or the same month with a day at least one
        // past today. Example: if today is day d, day d+1 of this month passes and day d fails. An
        // earlier month or year fails.
        String[] split = purchaseTime.split("-");

        int purchaseYear = Integer.parseInt(split[0]);
        int purchaseMonth = Integer.parseInt(split[1]);
        int purchaseDay = Integer.parseInt(split[2]);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (purchaseYear > year) {
            return true;
        } else if (purchaseYear == year) {
            if (purchaseMonth > month) {
                return true;
            } else if (purchaseMonth == month) {
                if (purchaseDay >= (day + 1)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Copies the returned fields into the object the success screen receives, with an empty image,
     * then finishes this page. A null result leaves the page open.
     */
    private void goReleaseSuccessPage(BuyGoodsAddInfo buyGoodsAddInfo) {
        if (buyGoodsAddInfo != null) {
            ReleaseSuccessInfo releaseSuccessInfo = new ReleaseSuccessInfo();
            releaseSuccessInfo.setId(buyGoodsAddInfo.getId());
            releaseSuccessInfo.setName(buyGoodsAddInfo.getName());
            releaseSuccessInfo.setBuy_count(buyGoodsAddInfo.getBuy_count());
            releaseSuccessInfo.setBuy_unit(buyGoodsAddInfo.getBuy_unit());
            releaseSuccessInfo.setBuy_package(buyGoodsAddInfo.getBuy_package());
            releaseSuccessInfo.setPurity(buyGoodsAddInfo.getPurity());
            releaseSuccessInfo.setShare_url(buyGoodsAddInfo.getShare_url());
            releaseSuccessInfo.setImage("");
            Intent intent = new Intent(mContext, ReleasePurchaseSucActivity.class);
            intent.putExtra("releaseSuccessInfo", releaseSuccessInfo);
            intent.putExtra("type", "purchase");
            intent.putExtra("info", mContext.getResources().getString(R.string.share_my_purchase));
            mContext.startActivity(intent);
            mContext.finish();

        }
    }

    /**
     * 判断发布按钮是否点击样式改变
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the publish button on every change in any field this controller watches.
        stateButton(isHaveDatas());
    }

    /**
     * 判断当前页面数据是否有值有则发布按钮变化
     */
    public boolean isHaveDatas() {
        // Besides answering, it copies the quantity label into the name field of the measure in
        // use, as saveThisPageData does. Product name, quantity, purity, deadline and the address
        // label are required. CAS, specification and description are not needed to enable the
        // button.
        String productName = mReleasePurchaseView.tv_product_name.getText().toString().trim();
        String cas = mReleasePurchaseView.et_cas_num.getText().toString().trim();
        String purchaseStandad = mReleasePurchaseView.et_purchase_specification.getText().toString().trim();
        String unit = mReleasePurchaseView.tv_unit.getText().toString().trim();
        String standard = mReleasePurchaseView.tv_standard.getText().toString().trim();
        String purchaseCount = mReleasePurchaseView.et_purchase_count.getText().toString().trim();
        String countStandard = mReleasePurchaseView.tv_count_standard.getText().toString().trim();
        String purity = mReleasePurchaseView.et_purity.getText().toString().trim();
        String purchaseTime = mReleasePurchaseView.tv_purchase_deadline.getText().toString().trim();
        String othersDesc = mReleasePurchaseView.et_others_des.getText().toString().trim();
        String tvProductsAddress = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        if (standardStrValue.length() == 0) {
            unitCountStrName = countStandard;
        } else {
            standardCountStrName = countStandard;
        }
        if (productName.length() > 0 && purchaseCount.length() > 0 && purity.length() > 0 && purchaseTime.length() > 0 && tvProductsAddress.length() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置按钮状态
     *
     * @param isActive
     */
    public void stateButton(boolean isActive) {
        // The inactive state also removes the click listener, so the gray button cannot reach
        // commit. The active state puts this controller back as its listener.
        if (isActive) {
            mReleasePurchaseView.bt_agree_release.setBackground(mContext.getResources().getDrawable(R.drawable.login_btn_bg_selector));
            mReleasePurchaseView.bt_agree_release.setOnClickListener(this);
        } else {
            mReleasePurchaseView.bt_agree_release.setBackgroundColor(mContext.getResources().getColor(R.color.lorderel_font_gray_2));
            mReleasePurchaseView.bt_agree_release.setOnClickListener(null);
        }

    }

    /**
     * 清空本页缓存数据
     */
    private void clearCaChe() {
        // Removes the draft stored under the same key that saveThisPageData writes.
        ACache.get(mContext).remove("releasePurchaseDraftInfo");
    }

    /**
     * 获取布局数据
     */
    private void getDatas(final int isDatas, final int type) {
        // isDatas 1 marks a fetch started by the user: only then does it show a progress dialog
        // and an error toast. Data with code "20000" goes to setDatas in either mode. Any other
        // code keeps the old lists.
        MBRetrofitClient.getInstance().getBuyGoodsGetOptions(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetBuyGoodsGetOptions>() {
            @Override
            public void onStart() {
                super.onStart();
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
                    retval = response.getRetval();
                    setDatas(retval, isDatas, type);
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsGetOptions> call, Throwable e) {
                super.onFailure(call, e);
                if (1 == isDatas) {
                    // 提示网络错误
                    ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
                }

            }
        });
    }

    /**
     * Replaces all three option lists and sends message 2, so the handler can name the current
     * purchase type from the fresh buy_type list. A null result leaves the lists unchanged.
     */
    private void setDatas(BuyGoodsGetOptions retval, int isDatas, int type) {
        if (retval != null) {
            unit = retval.getUnit();
            pack = retval.getPack();
            buy_type = retval.getBuy_type();
            handler.sendEmptyMessage(2);
        }

    }

    /**
     * 设置简单包装
     */
    public void setPurchaseCount(String id, int type) {
        // Type 1 stores a package value for the quantity; any other type stores a unit value. The
        // name comes from the entry in pack or unit whose value equals id. If none matches, the
        // label keeps the previous name. Example: an id of kg, with a unit entry valued kg, sets
        // unitCountStrName to that entry's name.
        if (type == 1) {
            this.standardCountStrValue = id;
            for (int i = 0; i < pack.size(); i++) {
                if (id.equals(pack.get(i).getValue())) {
                    standardCountStrName = pack.get(i).getName();
                }
            }
            mReleasePurchaseView.tv_count_standard.setText(standardCountStrName);
        } else {
            unitCountStrValue = id;
            for (int i = 0; i < unit.size(); i++) {
                if (id.equals(unit.get(i).getValue())) {
                    unitCountStrName = unit.get(i).getName();
                }
            }
            mReleasePurchaseView.tv_count_standard.setText(unitCountStrName);
        }
        stateButton(isHaveDatas());
    }


    /**
     * 设置产品包装
     */
    public void setStandard(String id) {
        // The quantity measure follows the package. A non-empty package also becomes the quantity
        // package. An empty one switches the quantity to the unit kg. If no pack entry matches id,
        // the package name keeps its previous text.
        this.standardStrValue = id;
        for (int i = 0; i < pack.size(); i++) {
            if (id.equals(pack.get(i).getValue())) {
                standardStrName = pack.get(i).getName();
            }
        }
        mReleasePurchaseView.tv_standard.setText(standardStrName);
        if (standardStrValue != null && standardStrValue.length() != 0) {
            mReleasePurchaseView.tv_count_standard.setText(standardStrName);
            standardCountStrName = standardStrName;
            standardCountStrValue = standardStrValue;
        } else {
            mReleasePurchaseView.tv_count_standard.setText("kg");
            unitCountStrValue = "kg";
            unitCountStrName = "kg";
        }

        stateButton(isHaveDatas());
    }

    /**
     * 设置单位
     */
    public void setUnit(String id) {
        // If no pack entry matches id, the unit name keeps its previous text. When no package is
        // set, the unit name is copied to the quantity label, and the unit name and value are
        // written into standardCountStrName and standardCountStrValue.
        this.unitStrValue = id;
        for (int i = 0; i < unit.size(); i++) {
            if (id.equals(unit.get(i).getValue())) {
                unitStrName = unit.get(i).getName();
            }
        }
        mReleasePurchaseView.tv_unit.setText(unitStrName);
        if (standardStrValue == null || standardStrValue.length() == 0) {
            mReleasePurchaseView.tv_count_standard.setText(unitStrName);
            standardCountStrName = unitStrName;
            standardCountStrValue = unitStrValue;
        }
        stateButton(isHaveDatas());
    }

    /**
     * 设置采购类型
     *
     * @param typeName
     * @param openId
     */
    public void setPurchaseType(String typeName, String openId) {
        // Stores a type's name and value without touching the label; only the value is checked and
        // sent by commit.
        this.purchaseTypeName = typeName;
        this.purchaseTypeValue = openId;
    }

    /**
     * 获取edit传过来的模型
     */
    private void getEditDatas() {
        // Loads the record for mId and, when the code is "20000" and a body is present, fills the
        // form. Any other code leaves the defaults in place without a message.
        MBRetrofitClient.getInstance().getBuyGoodsGetData(PreferenceManager.getCurrentSNAPI(), this.mId).enqueue(new MBJsonCallback<GetBuyGoodsGetData>() {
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
                    if (retval != null) {
                        setBuyGoodsGetDataInfo(retval);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBuyGoodsGetData> call, Throwable e) {
                super.onFailure(call, e);
                ToastUtils.showError(mContext, mContext.getResources().getString(R.string.net_or_server_error));
            }
        });
    }

    /**
     * 发布采购详情页跳转编辑，设置数据
     *
     * @param buyGoodsGetDataInfo
     */
    private void setBuyGoodsGetDataInfo(BuyGoodsGetDataInfo buyGoodsGetDataInfo) {
        // The server's spec and buy fields serve both as label text and as values, so each label
        // shows the stored value itself. An empty spec unit or package shows 无 on its label.
        String name = buyGoodsGetDataInfo.getName();
        mReleasePurchaseView.tv_product_name.setText(name);
        String cas = buyGoodsGetDataInfo.getCas();
        mReleasePurchaseView.et_cas_num.setText(cas);
        String spec_count = buyGoodsGetDataInfo.getSpec_count();
        mReleasePurchaseView.et_purchase_specification.setText(spec_count);
        if (buyGoodsGetDataInfo.getSpec_unit() != null && buyGoodsGetDataInfo.getSpec_unit().length() > 0) {
            mReleasePurchaseView.tv_unit.setText(buyGoodsGetDataInfo.getSpec_unit());
        } else {
            mReleasePurchaseView.tv_unit.setText("无");
        }

        unitStrValue = buyGoodsGetDataInfo.getSpec_unit();

        if (buyGoodsGetDataInfo.getSpec_package() != null && buyGoodsGetDataInfo.getSpec_package().length() > 0) {
            mReleasePurchaseView.tv_standard.setText(buyGoodsGetDataInfo.getSpec_package());
        } else {
            mReleasePurchaseView.tv_standard.setText("无");
        }

        standardStrValue = buyGoodsGetDataInfo.getSpec_package();
        String buy_count = buyGoodsGetDataInfo.getBuy_count();
        mReleasePurchaseView.et_purchase_count.setText(buy_count);

        unitCountStrValue = buyGoodsGetDataInfo.getBuy_unit();
        standardCountStrValue = buyGoodsGetDataInfo.getBuy_package();
        // A record with no quantity package is measured by unit, so its buy unit fills the
        // quantity label and unitCountStrName.
        if (standardCountStrValue.length() == 0) {
            mReleasePurchaseView.tv_count_standard.setText(buyGoodsGetDataInfo.getBuy_unit());
            unitCountStrName = buyGoodsGetDataInfo.getBuy_unit();
        } else {
            mReleasePurchaseView.tv_count_standard.setText(buyGoodsGetDataInfo.getBuy_package());
            standardCountStrName = buyGoodsGetDataInfo.getBuy_package();
        }
        String purity = buyGoodsGetDataInfo.getPurity();
        mReleasePurchaseView.et_purity.setText(purity);

        purchaseTypeValue = buyGoodsGetDataInfo.getBuy_type();

        // Names the type right away if the option lists have already loaded. Otherwise setDatas
        // sends the same message once they arrive, so either order of the two fetches ends with
        // the label set.
        handler.sendEmptyMessage(2);
        String expire_date = buyGoodsGetDataInfo.getExpire_date();
        mReleasePurchaseView.tv_purchase_deadline.setText(expire_date);
        String info = buyGoodsGetDataInfo.getInfo();
        mReleasePurchaseView.et_others_des.setText(info);
        mCurrentProviceName = buyGoodsGetDataInfo.getProvince();
        mCurrentCityName = buyGoodsGetDataInfo.getCity();
        // The address label is rebuilt as province, a space, then city, the same format the
        // location callback writes.
        mReleasePurchaseView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);
        stateButton(isHaveDatas());

        String tv_detail_address = buyGoodsGetDataInfo.getAddress();
        mReleasePurchaseView.et_detail_address.setText(tv_detail_address);

    }

    /**
     * 获取缓存数据
     */
    private void getDataFromAChe() {
        // Reads the draft off the main thread and reports back through handler: message 0 when a
        // draft exists, 1 when none does. handler is a field initializer, so it already exists
        // when the constructor calls this method. Either message closes the progress dialog opened
        // here.
        ProgressDialogUtils.create(mContext);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ACache aCache = ACache.get(mContext);
                releasePurchaseDraftInfo = (ReleasePurchaseDraftInfo) aCache.getAsObject("releasePurchaseDraftInfo");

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
        });
        thread.start();
    }

    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * constructs the controller. Message 0 offers the found draft. Message 1 starts location
     * lookup, which therefore happens only when the draft search found nothing. Message 2 looks up
     * the display name of purchaseTypeValue in buy_type.
     */
    Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ProgressDialogUtils.dismiss();
                    isGetDataFromAChe();
                    break;
                case 1:
                    ProgressDialogUtils.dismiss();
                    initLocation();
                    break;
                case 2:
                    // Needs both the option list and a chosen value. On a match, the label shows
                    // that entry's name; with no match, the label keeps its current text.
                    if (buy_type != null && purchaseTypeValue != null) {
                        if (buy_type.size() > 0) {
                            for (int i = 0; i < buy_type.size(); i++) {
                                String openId = buy_type.get(i).getValue();
                                if (openId != null && openId.equals(purchaseTypeValue)) {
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

    /**
     * 设置显示数据
     * 提示dialog，让用户选择是否继续编辑草稿
     */
    private void isGetDataFromAChe() {
        // The positive button starts fresh: it deletes the stored draft and leaves the form as it
        // is. The negative button restores the draft through setAcheDatas. In both cases, the
        // loaded draft object stays in the field.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.have_purchase_in_draft_and_not_releaseed_and_go_on_edit));
        builder.setPositiveButton(mContext.getResources().getString(R.string.new_create_release), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                clearCaChe();
            }

        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                setAcheDatas();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示缓存数据
     */
    private void setAcheDatas() {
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

            // The saved quantity name and value are read from the fields that match whether the
            // draft had a package value.
            if (standardStrValue.length() == 0) {
                mReleasePurchaseView.tv_count_standard.setText(releasePurchaseDraftInfo.getUnitCountStrName());
                unitCountStrValue = releasePurchaseDraftInfo.getUnitCountStrValue();
            } else {
                mReleasePurchaseView.tv_count_standard.setText(releasePurchaseDraftInfo.getStandardCountStrName());
                standardCountStrValue = releasePurchaseDraftInfo.getStandardCountStrValue();
            }

            String purity = releasePurchaseDraftInfo.getPurity();
            mReleasePurchaseView.et_purity.setText(purity);
            purchaseTypeName = releasePurchaseDraftInfo.getPurchaseTypeName();
            // Both the type name and value come back from the draft, so the label is set directly
            // without waiting for buy_type to load.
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
            // Re-checks the button, since the restored fields may complete the required set.
            stateButton(isHaveDatas());
        }

    }

    /**
     * Creates the location client with this controller as listener. It requests the bd09ll
     * coordinate type and address type all, so the province and city read in onReceiveLocation are
     * filled in. GpsFirst sets the locating priority.
     */
    private void initLocation() {
        // 初始化定位,并且登陆定位SDK
        mLocClient = new LocationClient(mContext);
        // 注册监听函数
        mLocClient.registerLocationListener(this);

        option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        // 设置定位模式
        option.setPriority(LocationClientOption.GpsFirst);
        mLocClient.setLocOption(option);
        if (mLocClient != null) {
            mLocClient.start();
        }

    }

    /**
     * 获取百度定位的省市
     *
     * @param bdLocation
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fills province and city only while the address label is empty, so a fix that arrives
        // after an address was chosen or restored does not overwrite it. For the four listed
        // province names, the district fills the city slot; for any other province, the city is
        // used.
        if (bdLocation == null) {
            return;
        }
        Log.d("map", "On location change received:" + bdLocation);
        Log.d("map", "addr:" + bdLocation.getAddrStr());
        bdLocation.getCountry();
        String currentPosition = mReleasePurchaseView.tv_products_address.getText().toString().trim();
        if (currentPosition == null || currentPosition.length() == 0) {
            mCurrentProviceName = bdLocation.getProvince();
            if (mCurrentProviceName != null) {
                if (mCurrentProviceName.equals("上海市") || mCurrentProviceName.equals("北京市") || mCurrentProviceName.equals("天津市") || mCurrentProviceName.equals("重庆市")) {
                    mCurrentCityName = bdLocation.getDistrict();
                } else {
                    mCurrentCityName = bdLocation.getCity();
                }
            }
            mReleasePurchaseView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);
        }
    }

    /**
     * 添加导航页小圆点
     */
    private void addGuideView(LinearLayout guideGrp, int currSel, ArrayList<View> aivList) {
        // Clears earlier dots first, so the list matches exactly the pages passed in. Each dot
        // uses the selector background, so setSelected changes how it looks. The margins are raw
        // pixels (10 left, 30 bottom), while the size comes from dimension resources.
        if (aivList != null && aivList.size() > 0) {
            View aiv = null;
            LinearLayout.LayoutParams lp;
            guideViewList.clear();
            for (int i = 0; i < aivList.size(); i++) {
                aiv = new View(mContext);
                aiv.setBackgroundResource(R.drawable.index_selector_guide_bg);
                if (i == currSel) {
                    aiv.setSelected(true);
                } else {
                    aiv.setSelected(false);
                }
                lp = new LinearLayout.LayoutParams(
                        mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_width),
                        mContext.getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                lp.setMargins(10, 0, 0, 30);
                guideGrp.addView(aiv, lp);
                guideViewList.add(aiv);
            }
        }
    }

    /**
     * commit later splits this text on dashes, so it must be in year-month-day form.
     */
    public void setEditDateInfo(String purchaseDate) {
        mReleasePurchaseView.tv_purchase_deadline.setText(purchaseDate);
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

    /**
     * Province and city accessors. The values reach the server through commit and the draft
     * through saveThisPageData.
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

    /**
     * 取消编辑焦点是隐藏键盘
     */
    public void keyBoardCancle() {
        // peekDecorView returns null before the window has a decor view; in that case there is no
        // window token, and nothing happens.
        View view = mContext.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Only onTextChanged reacts to edits. These two are required by TextWatcher and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
