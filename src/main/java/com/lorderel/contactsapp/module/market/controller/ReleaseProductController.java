/*
 * Runs the publish-product form: it loads the server's option lists, fills the form from a product
 * being edited or from a saved draft, checks the input and sends it to the publish endpoint. The
 * constructor starts the chain with getDatas(0, 0). On success, setDatas stores the options and
 * then calls either getProductDatas (edit mode) or getDataFromAChe (new product); a missing draft
 * leads on to location lookup. Background threads never touch the views directly; they post codes
 * to the handler, which updates the three shared image lists and the adapter. The back button
 * either asks to discard the edit or offers to save a draft; commit validates, builds the
 * multipart image map and opens the share page on success.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ReleaseProductSucsEvent;
import com.lorderel.contactsapp.module.common.activity.SelectOneActivity;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessShareActivity;
import com.lorderel.contactsapp.module.market.activity.PurchaseProductsNameActivity;
import com.lorderel.contactsapp.module.market.activity.ReleaseProductActivityOld;
import com.lorderel.contactsapp.module.market.activity.SelectProductClassifyActivity;
import com.lorderel.contactsapp.module.market.adapter.MyHorizontalListAdapter;
import com.lorderel.contactsapp.module.market.view.ReleaseProductView;
import com.lorderel.contactsapp.module.work.activity.CustomProvinceActivity;
import com.lorderel.contactsapp.module.work.activity.SelectListItemActivity;
import com.lorderel.contactsapp.module.work.view.CunstomAdrInfo;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.GoodsGetDataInfo;
import com.lorderel.contactsapp.protocol.model.GoodsGetOptions;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsCategoryInfo;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.GoodsPublishInfo;
import com.lorderel.contactsapp.protocol.model.InquiryOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;
import com.lorderel.contactsapp.protocol.model.ReleaseProductDraftInfo;
import com.lorderel.contactsapp.protocol.model.ReleaseSuccessInfo;
import com.lorderel.contactsapp.protocol.response.GetGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.GetGoodsPublish;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ACache;
import com.lorderel.contactsapp.tools.BitmapLoader;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.imagelib.view.ImageSelectorActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 发布商品Controller
 **/
public class ReleaseProductController implements View.OnClickListener, BDLocationListener, TextWatcher {


    /**
     * Host screen, used for dialogs, string resources, starting pickers with result codes, and
     * finishing the page.
     */
    private ReleaseProductActivityOld mContext;
    private LocationClient mLocClient;
    public static final int PIC_CODE = 1001;
    /**
     * Request code passed to ImageSelectorActivity.start in pickPhoto.
     */
    public static final int REQUEST_IMAGE = 2;

    /**
     * Holder of every widget this controller reads at commit and draft time and writes when
     * restoring edit or draft data.
     */
    private ReleaseProductView mReleaseProductView;

    private LocationClientOption option;
    /**
     * Has no input widget here. It comes from setCasNum, the edited product or a draft, and is
     * sent unchanged at publish time, so it may still be null.
     */
    private String casNum;//CAS号;
    /**
     * Province and city are filled by location, edit data, a draft or the setters; the address
     * label shows them joined by one space.
     */
    private String mCurrentProviceName;//省份；
    private String mCurrentCityName;//城市;

    private CunstomAdrInfo cunstomAdrInfo;
    /**
     * Backing list shared with the adapter. Its last entry is normally the placeholder isFirstPic,
     * with local image paths before it; handler code 6 removes the placeholder for a while and
     * re-adds it at the end.
     */
    private List<String> imageUrlList = new ArrayList<String>();
    /**
     * Compressed copies written by BitmapLoader.saveBitmapToLocal. These are what commit uploads
     * and what a draft stores, and their indexes line up with imageUrlList minus the placeholder.
     */
    private ArrayList<String> listImagePath = new ArrayList<String>();
    /**
     * listImagePath plus a trailing placeholder, in the form handed to the adapter through
     * setPaths.
     */
    private ArrayList<String> imageURLs = new ArrayList<String>();
    /**
     * Multipart parts keyed by part name. A TreeMap orders them by key string, and commit rebuilds
     * the map on each call.
     */
    private Map<String, RequestBody> images = new TreeMap<String, RequestBody>();
    private Call<GetGoodsPublish> call;
    /**
     * Option lists from the options endpoint. unit and pack feed the unit and package pickers, and
     * priceUnits is unit followed by each pack entry whose value is non-empty.
     */
    private List<GoodsOptionsInfo> unit = new ArrayList<>();
    private List<GoodsOptionsInfo> pack = new ArrayList<>();
    private List<GoodsOptionsInfo> priceUnits = new ArrayList<>();
    private ArrayList<InquiryOptionsInfo> productLevel = new ArrayList<>();
    private List<GoodsOptionsCategoryInfo> category = new ArrayList<>();
    private List<GoodsOptionsInfo> children = new ArrayList<>();
    private String unitStr = "kg"; //单位；
    /**
     * Each choice keeps a Name for the label and a Value to send. Both start the same; a pick sets
     * the Value and looks up the matching option's Name.
     */
    private String unitStrName = "kg"; //单位;
    private String unitStrValue = "kg"; //单位；
    private String standardStr = "桶"; //规格；
    private String standardStrName = "桶"; //规格；
    private String standardStrValue = "桶"; //规格；

    /**
     * Price unit, shown and sent separately from the purchase unit; it can be linked to the unit
     * and package through setUnit, setStandard and setPurchaseCount.
     */
    private String priceStandardStrName = "kg"; //销售单价规格；
    private String priceStandardStrValue = "kg"; //销售单价规格；
    /**
     * Server value of the product level. commit derives it again from the level label just before
     * sending.
     */
    private String levelValue;

    private final MyHorizontalListAdapter myHorizontalListAdapter;
    /**
     * Number of remote image downloads handled so far by handler code 6; compared with
     * urlList.size() to know when the last one has arrived.
     */
    private int urlsCount = 0;
    /**
     * The value "edit" switches to edit mode: the options load leads to getProductDatas, back asks
     * to discard, and is_add becomes "0".
     */
    private String mType;
    /**
     * Draft read from ACache on a worker thread; the handler reads it when code 3 arrives.
     */
    private ReleaseProductDraftInfo releaseProductDraftInfo;
    /**
     * Product id used to fetch edit data, and passed unchanged to both publish calls.
     */
    private String mId;
    /**
     * Image URLs of the product being edited; its size is the number of downloads handler code 6
     * waits for.
     */
    private List<String> urlList;
    private String is_add;
    /**
     * Marker string for the add-image tile; set once in the constructor and appended at the end of
     * the image lists.
     */
    private final String isFirstPic;
    /**
     * Most recent options response, kept from setDatas.
     */
    private GoodsGetOptions retval;//商品选项数据；
    private String classifyName;//分类名字；
    /**
     * The parent value is kept for drafts; classifyChildValue is the one sent as the product
     * category.
     */
    private String classifyValue;//分类id;
    private String classifyChildName;//分类子名字；
    private String classifyChildValue;//分类子id;
    /**
     * When true, setUnit and setStandard also rewrite the price unit; no code shown here sets it.
     */
    private boolean priceIsChangeWithPurchase;//销售单价是否随采购单位改变；
    /**
     * Edit response kept so that a later options refetch (setDatas with type 1) can still resolve
     * its category into a classification label.
     */
    private GoodsGetDataInfo goodsGetDataInfoRetval;
    /**
     * When true, onReceiveLocation ignores results; changed only through setNotLocation.
     */
    private boolean isNotLocation;//默认定位；

    /**
     * Order matters: the labels show the defaults before any data arrives, and the adapter is
     * built around imageUrlList and the handler so tile taps and deletes come back as messages.
     * The placeholder goes in at index 0 while the list is still empty, so the list becomes
     * [firstImage]. getDatas(0, 0) then starts the options, then edit data or draft, then location
     * chain.
     */
    public ReleaseProductController(ReleaseProductActivityOld context, ReleaseProductView releaseProductView, String type, String id) {
        this.mContext = context;
        this.mReleaseProductView = releaseProductView;
        this.mType = type;
        this.mId = id;
        mReleaseProductView.tv_product_unit.setText(unitStrName);
        mReleaseProductView.tv_product_standard.setText(standardStrName);
        mReleaseProductView.tv_price_unit.setText(priceStandardStrName);

        myHorizontalListAdapter = new MyHorizontalListAdapter(mContext, imageUrlList, handler);
        isFirstPic = "firstImage";
        imageUrlList.add(0, isFirstPic);
        mReleaseProductView.setAdapter(myHorizontalListAdapter);
        getDatas(0, 0);
    }

    /**
     * 进入编辑页面；
     */
    private void getProductDatas() {
        // With no id nothing is fetched and the form keeps its defaults.
        if (mId != null && mId.length() > 0) {
            MBRetrofitClient.getInstance().getGoodsGetData(PreferenceManager.getCurrentSNAPI(), mId).enqueue(new MBJsonCallback<GetGoodsGetData>() {
                @Override
                public void onStart() {
                    super.onStart();
                    ProgressDialogUtils.create(mContext);

                }

                @Override
                public void onSuccess(GetGoodsGetData response) {
                    ProgressDialogUtils.dismiss();
                    String code = response.getCode();
                    String msg = response.getMsg();
                    // "20000" is the success code checked by every request here; any other code is
                    // dropped without a message.
                    if ("20000".equals(code)) {
                        goodsGetDataInfoRetval = response.getRetval();
                        if (goodsGetDataInfoRetval != null) {
                            setProductDatas(goodsGetDataInfoRetval);
                        }
                    }

                }

                @Override
                public void onFailure(Call<GetGoodsGetData> call, Throwable t) {
                    super.onFailure(call, t);
                    ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
                }
            });

        }
    }


    /**
     * 编辑进入页面
     *
     * @param retval
     */
    private void setProductDatas(GoodsGetDataInfo retval) {
        // Fills the form from an existing product. Labels, text fields and the matching state
        // fields are set together, so a later draft save or commit sends what the user sees.
        String name = retval.getName();//产品名称
        mReleaseProductView.tv_product_name.setText(name);

        casNum = retval.getCas();

        String purity = retval.getPurity();
        mReleaseProductView.et_product_purity.setText(purity);

        String spec_count = retval.getSpec_count();//产品规格
        mReleaseProductView.et_product_specification.setText(spec_count);

        // The server returns one string for the unit and one for the package, so each is stored as
        // both Name and Value; an empty one makes its label show the fallback text instead.
        unitStrName = retval.getSpec_unit();
        unitStrValue = retval.getSpec_unit();
        standardStrValue = retval.getSpec_package();
        standardStrName = retval.getSpec_package();
        if (unitStrName != null && unitStrName.length() > 0) {
            mReleaseProductView.tv_product_unit.setText(unitStrName);
        } else {
            mReleaseProductView.tv_product_unit.setText("无");
        }
        if (standardStrName != null && standardStrName.length() > 0) {
            mReleaseProductView.tv_product_standard.setText(standardStrName);
        } else {
            mReleaseProductView.tv_product_standard.setText("无");
        }
        String brand = retval.getBrand();
        mReleaseProductView.et_trademark.setText(brand);

        // Maps the stored level value to its display name. This works because getProductDatas runs
        // only after setDatas has filled productLevel. Example: levelValue "2" matches the option
        // whose value is "2", and that option's name is shown; with no match the label is empty.
        levelValue = retval.getProduct_level();
        String level = "";
        if (productLevel != null) {
            for (int index = 0; index < productLevel.size(); index++) {
                if (productLevel.get(index).getValue().equals(levelValue)) {
                    level = productLevel.get(index).getName();
                    break;
                }
            }
        }
        mReleaseProductView.et_level.setText(level);

        String price = retval.getPrice();
        mReleaseProductView.et_sell_unit_price.setText(price);
        priceStandardStrName = retval.getPrice_unit();
        priceStandardStrValue = retval.getPrice_unit();
        mReleaseProductView.tv_price_unit.setText(retval.getPrice_unit());
        String info = retval.getInfo();
        mReleaseProductView.et_describe.setText(info);
        urlList = retval.getImages();
        // One thread per URL, because Picasso's get() loads synchronously and must stay off the
        // handler's thread. Each thread posts code 6 with the bitmap, or with null on IOException.
        // Example: three URLs give three threads and three messages, and the third message
        // triggers the rebuild of the image lists.
        for (int index = 0; index < urlList.size(); index++) {
            String url = urlList.get(index);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = null;

                    try {
                        bmp = Picasso.with(mContext).load(url).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 6;
                    message.obj = bmp;
                    handler.sendMessage(message);

                }
            }).start();
        }
        mCurrentProviceName = retval.getProvince();
        mCurrentCityName = retval.getCity();
        mReleaseProductView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);

        String address = retval.getAddress();
        mReleaseProductView.et_detail_address.setText(address);
        // Finds the child option whose value equals the product's category and records it with its
        // parent. There is no break, so a later match overwrites an earlier one. If the options
        // are not loaded yet, getDatas(1, 0) refetches them, and setDatas resolves the category
        // from goodsGetDataInfoRetval.
        String category = retval.getCategory();
        if (this.category != null && this.category.size() > 0) {

            for (int i = 0; i < this.category.size(); i++) {
                String categoryValue = this.category.get(i).getValue();
                String categoryName = this.category.get(i).getName();
                ArrayList<GoodsOptionsInfo> children = this.category.get(i).getChildren();
                if (children != null) {
                    for (int j = 0; j < children.size(); j++) {
                        String childValue = children.get(j).getValue();
                        String childName = children.get(j).getName();
                        if (childValue.equals(category)) {
                            classifyValue = categoryValue;
                            classifyName = categoryName;
                            classifyChildValue = childValue;
                            classifyChildName = childName;
                            mReleaseProductView.tv_product_classify.setText(categoryName + " " + childName);

                        }
                    }
                }

            }
        } else {
            getDatas(1, 0);
        }
        is_add = "0";//代表编辑；

    }

    /**
     * 从缓存拿出数据；
     */

    private void getDataFromAChe() {
        // The dialog opened here is dismissed by the handler under code 3 or code 4. The cache is
        // read on a worker thread; only the message code goes back, and the draft itself travels
        // through the field.
        ProgressDialogUtils.create(mContext);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ACache aCache = ACache.get(mContext);
                releaseProductDraftInfo = (ReleaseProductDraftInfo) aCache.getAsObject("releaseProductDraftInfo");
                if (releaseProductDraftInfo != null) {
                    Message message = new Message();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }
        }).start();


    }


    /**
     * type 1 is a refetch the user caused, with a progress dialog and an error toast; type 0 is
     * the quiet first load, which then goes on into edit data or draft lookup. editDataType is
     * passed along unchanged.
     */
    private void getDatas(int type, int editDataType) {
        MBRetrofitClient.getInstance().getGoodsGetOptions(PreferenceManager.getCurrentSNAPI()).enqueue(new MBJsonCallback<GetGoodsGetOptions>() {
            @Override
            public void onStart() {
                super.onStart();
                if (1 == type) {
                    ProgressDialogUtils.create(mContext);
                }
            }

            @Override
            public void onSuccess(GetGoodsGetOptions response) {
                if (1 == type) {
                    ProgressDialogUtils.dismiss();
                }
                String code = response.getCode();
                String msg = response.getMsg();
                if ("20000".equals(code)) {
                    retval = response.getRetval();
                    setDatas(retval, type, editDataType);
                }

            }

            @Override
            public void onFailure(Call<GetGoodsGetOptions> call, Throwable t) {
                super.onFailure(call, t);
                if (1 == type) {
                    ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
                }

            }
        });
    }

    /**
     * Stores the option lists. Example for priceUnits: unit [A, B] and pack [empty, C] give [A, B,
     * C], because pack entries with null or empty values are skipped. If unit or pack is null,
     * priceUnits keeps its earlier contents.
     */
    private void setDatas(GoodsGetOptions retval, int type, int editDataType) {
        if (retval != null) {
            unit = retval.getUnit();//单位
            pack = retval.getPack();//规格
            if (unit != null && pack != null) {
                priceUnits = new ArrayList<>(unit);
                for (int index = 0; index < pack.size(); index++) {
                    String value = pack.get(index).getValue();
                    if (value == null || "".equals(value)) {//过滤掉包装规格中的空数据；
                    } else {
                        GoodsOptionsInfo goodsOptionsInfo = pack.get(index);
                        priceUnits.add(goodsOptionsInfo);
                    }

                }
            }
            category = retval.getCategory();//分类

            // Only a refetch (type 1) with edit data present resolves the category here; it covers
            // the case where setProductDatas ran before the categories existed.
            if (category != null && category.size() > 0 && type == 1) {//如果是编辑进来的；
                if (goodsGetDataInfoRetval != null) {
                    String category = goodsGetDataInfoRetval.getCategory();
                    for (int i = 0; i < this.category.size(); i++) {
                        String categoryValue = this.category.get(i).getValue();
                        String categoryName = this.category.get(i).getName();
                        ArrayList<GoodsOptionsInfo> children = this.category.get(i).getChildren();
                        if (children != null) {
                            for (int j = 0; j < children.size(); j++) {
                                String childValue = children.get(j).getValue();
                                String childName = children.get(j).getName();
                                if (childValue.equals(category)) {
                                    classifyValue = categoryValue;
                                    classifyName = categoryName;
                                    classifyChildValue = childValue;
                                    classifyChildName = childName;
                                    mReleaseProductView.tv_product_classify.setText(categoryName + " " + childName);

                                }
                            }
                        }

                    }
                }
            }
            productLevel = retval.getProduct_level();//级别
            // Only the first load moves on, so refetches from the pickers do not reload edit data
            // or ask about the draft again.
            if (type == 0) {
                if (mType != null && "edit".equals(mType)) {
                    getProductDatas();
                } else {
                    getDataFromAChe();

                }
            }
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        List<String> names;
        List<String> range;
        switch (v.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before a dialog or finish, so it is not left over the
                // page.
                keyBoardCancle();
                if (mType != null && mType.equals("edit")) {
                    showAlertDialogEdit();
                } else {
                    isSavaDraft();

                }
                break;
            case R.id.bt_agree_release:  //发布；
                commit();
                break;
            case R.id.tv_product_unit://选取产品单位；
                // ids and names are parallel lists, and "selected" carries the current value so
                // the picker can mark it; the choice returns to the host under request code 1007.
                names = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                if (unit != null && unit.size() > 0) {
                    for (int i = 0; i < unit.size(); i++) {
                        names.add(unit.get(i).getName());
                        ids.add(unit.get(i).getValue());

                    }
                    Intent intent = new Intent();

                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (Serializable) ids);
                    intent.putExtra("names", (Serializable) names);
                    intent.putExtra("selected", unitStrValue);
                    mContext.startActivityForResult(intent, 1007);
                } else {
                    getDatas(1, 0);
                }

                break;
            case R.id.tv_product_standard://商品规格
                names = new ArrayList<>();
                range = new ArrayList<>();
                if (pack != null && pack.size() > 0) {
                    for (int i = 0; i < pack.size(); i++) {
                        names.add(pack.get(i).getName());
                        range.add(pack.get(i).getValue());
                    }
                    Intent intent = new Intent();
                    intent.setClass(mContext, SelectOneActivity.class);
                    intent.putExtra("ids", (Serializable) range);
                    intent.putExtra("names", (Serializable) names);
                    intent.putExtra("selected", standardStrValue);

                    mContext.startActivityForResult(intent, 1008);
                } else {
                    getDatas(1, 0);
                }

                break;
            case R.id.rl_product_name://商品名称
                // The current name is passed in so the name screen can start from it; the result
                // returns under code 1002.
                Intent intent = new Intent(mContext, PurchaseProductsNameActivity.class);
                String productName = mReleaseProductView.tv_product_name.getText().toString().trim();
                if (productName == null) productName = "";
                intent.putExtra("productName", productName);
                mContext.startActivityForResult(intent, 1002);
                break;
            case R.id.rl_select_address://选择城市
                // Country name and id are fixed values passed both in the address object and as
                // separate extras. The screen is started without a result code.
                CunstomAdrInfo cunstomAdrInfo = new CunstomAdrInfo();
                cunstomAdrInfo.setCountryName("中国");
                cunstomAdrInfo.setCountryId("336");
                Intent intentPro = new Intent(mContext, CustomProvinceActivity.class);
                intentPro.putExtra("cunstomAdrInfo", cunstomAdrInfo);
                intentPro.putExtra("mCountryName", "中国");
                intentPro.putExtra("mCountryId", "336");
                mContext.startActivity(intentPro);
                break;
            case R.id.tv_price_unit://销售单价改变；
                // Offers the merged priceUnits list, so the price can be per purchase unit or per
                // package; the result returns under code 1011.
                names = new ArrayList<>();
                range = new ArrayList<>();
                if (priceUnits != null && priceUnits.size() > 0) {
                    for (int i = 0; i < priceUnits.size(); i++) {
                        names.add(priceUnits.get(i).getName());
                        range.add(priceUnits.get(i).getValue());
                    }
                    Intent priceUnitItent = new Intent();
                    priceUnitItent.setClass(mContext, SelectOneActivity.class);
                    priceUnitItent.putExtra("ids", (Serializable) range);
                    priceUnitItent.putExtra("names", (Serializable) names);
                    priceUnitItent.putExtra("selected", priceStandardStrValue);

                    mContext.startActivityForResult(priceUnitItent, 1011);
                } else {
                    getDatas(1, 0);
                }

                break;
            case R.id.rl_level://级别
                // Marks the option whose name equals the current label as checked and clears all
                // others, so the list opens on the current level. This changes the shared
                // productLevel items, and the result returns under code 1012.
                String levelStr = mReleaseProductView.et_level.getText().toString().trim();
                if (levelStr == null) levelStr = "";
                if (productLevel != null && productLevel.size() > 0) {
                    for (int i = 0; i < productLevel.size(); i++) {
                        String name = productLevel.get(i).getName();
                        if (name != null && levelStr.equals(name)) {
                            productLevel.get(i).setCheck(true);
                        } else {
                            productLevel.get(i).setCheck(false);
                        }

                    }
                    Intent leveIntent = new Intent(mContext, SelectListItemActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", productLevel);
                    leveIntent.putExtras(bundle);
                    leveIntent.putExtra("typeStr", "级别");
                    mContext.startActivityForResult(leveIntent, 1012);
                } else {
                    getDatas(1, 0);
                }

                break;
            case R.id.rl_product_classify://分类
                // Passes the whole category tree. No result code is used; the choice comes back
                // through setProductCLassify.
                if (category != null && category.size() > 0) {
                    Intent classifyIntent = new Intent(mContext, SelectProductClassifyActivity.class);
                    classifyIntent.putExtra("category", (Serializable) category);
                    mContext.startActivity(classifyIntent);
                } else {
                    getDatas(1, 0);
                }
                break;

        }
    }


    /**
     * 编辑商品的弹框；
     */
    public void showAlertDialogEdit() {
        // Confirm leaves without saving anything; cancel only closes the dialog and keeps the form
        // open.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.is_fang_qi_bian_ji));
        builder.setPositiveButton(mContext.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
                dialog.dismiss();
                mContext.finish();
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.button_delete_cancle), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
    }


    /**
     * 判断用户是否保存草稿
     */
    public void isSavaDraft() {
        // Closes at once when all ten checked values are empty. The unit, package and price-unit
        // labels and the address are not checked, since they start with defaults or are filled by
        // location.
        String productnamestr = mReleaseProductView.tv_product_name.getText().toString().trim();
        String cascodestr = (casNum == null) ? "" : casNum;
        String productionpuritystr = mReleaseProductView.et_product_purity.getText().toString().trim();
        String productstandardstr = mReleaseProductView.et_product_specification.getText().toString().trim();
        String trademarkstr = mReleaseProductView.et_trademark.getText().toString().trim();
        String productLeveStr = mReleaseProductView.et_level.getText().toString().trim();
        String productUnitPriceStr = mReleaseProductView.et_sell_unit_price.getText().toString().trim();
        String describestr = mReleaseProductView.et_describe.getText().toString().trim();
        int imageSize = listImagePath.size();
        String classify = mReleaseProductView.tv_product_classify.getText().toString().trim();

        if (productnamestr.length() <= 0 && cascodestr.length() <= 0
                && productionpuritystr.length() <= 0 && productstandardstr.length()
                <= 0 && trademarkstr.length() <= 0 && productLeveStr.length() <= 0 &&
                productUnitPriceStr.length() <= 0 && describestr.length() <= 0 && imageSize <= 0 && classify.length() <= 0) {
            mContext.finish();
        } else {
            showAlertDialog();
        }


    }

    /**
     * "Yes" saves a snapshot and leaves; "no" deletes any stored draft and leaves, so an old draft
     * is not offered again.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.is_save_that_draft));
        builder.setPositiveButton(mContext.getResources().getString(R.string.yes_save), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
                saveThisPageData(dialog);
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.no_save), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int id) {
                VdsAgent.onClick(this, dialog, id);
                dialog.dismiss();
                clearCaChe();
                mContext.finish();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);

    }

    private void saveThisPageData(DialogInterface isSaveDialog) {

        // Snapshot of the form stored under the same cache key that getDataFromAChe reads and
        // clearCaChe removes. is_add is fixed to "1" because drafts exist only in new-product
        // mode.
        ReleaseProductDraftInfo releaseProductDraftInfo = new ReleaseProductDraftInfo();
        String nameValue = mReleaseProductView.tv_product_name.getText().toString().trim();

        releaseProductDraftInfo.setProductName(nameValue); //商品名称
        releaseProductDraftInfo.setCasNums(casNum); //CAS号
        releaseProductDraftInfo.setProducePurity(mReleaseProductView.et_product_purity.getText().toString().trim());//产品纯度
        releaseProductDraftInfo.setProduceStandard(mReleaseProductView.et_product_specification.getText().toString().trim()); //产品规格
        releaseProductDraftInfo.setUnitStrName(unitStrName);
        releaseProductDraftInfo.setUnitStrValue(unitStrValue);

        releaseProductDraftInfo.setStandardStrName(standardStrName);
        releaseProductDraftInfo.setStandardStrValue(standardStrValue);
        releaseProductDraftInfo.setTrademark(mReleaseProductView.et_trademark.getText().toString().trim());//品牌；
        releaseProductDraftInfo.setLevel(mReleaseProductView.et_level.getText().toString().trim());
        releaseProductDraftInfo.setPrice(mReleaseProductView.et_sell_unit_price.getText().toString().trim());//销售单价
        releaseProductDraftInfo.setPriceUnitName(priceStandardStrName);
        releaseProductDraftInfo.setPriceUnitValue(priceStandardStrValue);

        releaseProductDraftInfo.setDesc(mReleaseProductView.et_describe.getText().toString().trim());//描述；
        // 存储图片进来;
        if (listImagePath.size() >= 1) {
            releaseProductDraftInfo.setListImagePath(listImagePath);
        }

        releaseProductDraftInfo.setmCurrentProviceName(mCurrentProviceName);//省份
        releaseProductDraftInfo.setmCurrentCityName(mCurrentCityName);//城市

        releaseProductDraftInfo.setDatailAddress(mReleaseProductView.et_detail_address.getText().toString().trim());
        // The classification label text is stored next to its four parts, and setCopyDatas
        // restores the label from this text directly.
        releaseProductDraftInfo.setClassify(mReleaseProductView.tv_product_classify.getText().toString().trim());

        releaseProductDraftInfo.setClassifyName(classifyName);
        releaseProductDraftInfo.setClassifyValue(classifyValue);
        releaseProductDraftInfo.setClassifyChildName(classifyChildName);
        releaseProductDraftInfo.setClassifyChildValue(classifyChildValue);
        releaseProductDraftInfo.setIs_add("1");//1:新增 0:编辑

        ACache.get(mContext).put("releaseProductDraftInfo", releaseProductDraftInfo);
        isSaveDialog.dismiss();
        mContext.finish();
    }

    /**
     * 清楚ACache;
     */
    private void clearCaChe() {
        ACache.get(mContext).remove("releaseProductDraftInfo");

    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, so nothing is
     * sent. Purity is required, must not end in ".", may have at most two digits after the last
     * dot, must satisfy 0 < value < 100, and may be at most 12 characters. Examples: "99.5"
     * passes, "99.555" fails the decimal rule, "100" fails the range.
     */
    private void commit() {
        String name = mReleaseProductView.tv_product_name.getText().toString().trim();
        if (name == null) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        } else if (name.length() == 0) {
            ToastUtils.showError(mContext, "产品名称不能为空");
            return;
        }

        String cas = casNum;
        String purity = mReleaseProductView.et_product_purity.getText().toString().trim();
        if (purity == null) {
            ToastUtils.showError(mContext, "商品纯度不能为空");
            return;
        } else if (purity.length() == 0) {
            ToastUtils.showError(mContext, "商品纯度不能为空");
            return;
        } else if (purity.endsWith(".")) {
            ToastUtils.showError(mContext, "商品纯度不能以小数点结尾");
            return;
        } else if (purity.contains(".")) {//如果包含小数点；
            // Only the piece after the last dot is measured: "1.2.345" splits into ["1", "2",
            // "345"], and "345" has three digits, so it fails.
            String[] split = purity.split("\\.");
            if (split != null) {
                String substring = split[split.length - 1];
                if (substring.length() > 2) {
                    ToastUtils.showError(mContext, "商品纯度小数点后最多两位");
                    return;
                }

            }

        }
        if (purity != null && purity.length() > 0) {//如果不为空；
            double v = Double.parseDouble(purity);
            if (v <= 0) {
                ToastUtils.showError(mContext, "商品纯度不能为0");
                return;
            }
            if (v >= 100) {
                ToastUtils.showError(mContext, "商品纯度不能超过100");
                return;
            }
        }
        if (purity.length() > 12) {
            ToastUtils.showError(mContext, "商品纯度不能超过12个字符");
            return;
        }

        // The spec is optional, but when given it must be above zero, at most 50 characters, and
        // have both a unit and a package value chosen.
        String spec = mReleaseProductView.et_product_specification.getText().toString().trim();
        if (spec != null && spec.length() > 0) {
            float v = Float.parseFloat(spec);
            if (v <= 0) {
                ToastUtils.showError(mContext, "产品规格不能为0");
                return;
            }
        }
        if (spec != null && spec.length() > 50) {
            ToastUtils.showError(mContext, "产品规格不能超过50个字符");
            return;
        }

        if (spec != null && spec.length() > 0 && (unitStrValue.length() == 0 || standardStrValue.length() == 0)) {

            ToastUtils.showError(mContext, "产品规格单位或规格不能为空");
            return;
        }
        String brand = mReleaseProductView.et_trademark.getText().toString().trim();
        if (brand != null && brand.length() > 20) {
            ToastUtils.showError(mContext, "品牌不能超过20个字符");
            return;
        }
        // Turns the level label back into its server value. The loop writes "" for each
        // non-matching option until a match breaks. Example: label "B" with options [A, B] gives
        // "" after A and B's value after B. An unknown label ends as "", and an empty productLevel
        // leaves the earlier value.
        String levelStr = mReleaseProductView.et_level.getText().toString().trim();
        if (productLevel != null) {
            for (int i = 0; i < productLevel.size(); i++) {
                if (productLevel.get(i).getName().equals(levelStr)) {
                    levelValue = productLevel.get(i).getValue();
                    break;
                } else {
                    levelValue = "";
                }

            }
        }


        // Price and price unit are both required. The price may have at most two decimals and must
        // satisfy 0 < value < 9999999999.99; example: "12.50" passes, "0" fails.
        String price = mReleaseProductView.et_sell_unit_price.getText().toString().trim();
        String priceUnit = priceStandardStrValue;

        if (price == null) {

            ToastUtils.showError(mContext, "销售单价不能为空");
            return;
        } else if (price.length() == 0) {
            ToastUtils.showError(mContext, "销售单价不能为空");
            return;
        } else if (priceUnit == null) {
            ToastUtils.showError(mContext, "销售单价单位不能为空");
            return;
        } else if (priceUnit.length() == 0) {
            ToastUtils.showError(mContext, "销售单价单位不能为空");
            return;
        } else if (price.contains(".")) {//如果包含小数点；
            String[] split = price.split("\\.");
            if (split != null) {
                String substring = split[split.length - 1];
                if (substring.length() > 2) {
                    ToastUtils.showError(mContext, "销售单价小数点后最多两位");
                    return;
                }

            }

        }

        if (price != null && price.length() > 0) {//如果不为空；
            double v = Double.parseDouble(price);
            if (v <= 0) {
                ToastUtils.showError(mContext, "销售单价不能为0");
                return;
            } else if (v >= 9999999999.99) {
                ToastUtils.showError(mContext, "销售单价不能超过9999999999.99");
                return;
            }
        }

        String describe = mReleaseProductView.et_describe.getText().toString().trim();
        if (describe != null && describe.length() > 200) {
            ToastUtils.showError(mContext, "描述长度不能超过200个字符");
            return;
        }
        // Each key puts a filename clause after the part name imageFiles[], so every part carries
        // a file name. The index prefix keeps keys distinct when two files share a name. With at
        // most nine images the indexes are single digits, so the TreeMap's string order matches
        // their order.
        if (listImagePath.size() >= 1) {//如果用户有上传图片
            images.clear();
            for (int index = 0; index < listImagePath.size(); index++) {
                File file = new File(listImagePath.get(index)); //声明一个File对象
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                images.put("imageFiles[]\"; filename=\"" + index + file.getName(), requestBody);
            }

        } else {//如果用户没有上传图片
            images.clear();
        }

        String detailAddress = mReleaseProductView.et_detail_address.getText().toString().trim();
        // The classification is checked after the image map is built, so a missing classification
        // still returns before any request.
        String classify = mReleaseProductView.tv_product_classify.getText().toString().trim();
        if (classify == null) {
            ToastUtils.showError(mContext, "分类不能为空");
            return;
        } else if (classify.length() == 0) {
            ToastUtils.showError(mContext, "分类不能为空");
            return;
        }
        if (mType != null && mType.equals("edit")) {
            is_add = "0";//代表编辑；
        } else {
            is_add = "1";//1:新增 0:编辑
        }

        // Two endpoints: the multipart one when images exist, and the text one with "none" in the
        // image slot otherwise. Both receive classifyChildValue as the category.
        if (images != null && images.size() > 0) {//如果有图片
            call = MBRetrofitClient.getInstance().getGoodsPublish(PreferenceManager.getCurrentSNAPI(), name, cas, purity, spec, unitStrValue, standardStrValue,
                    brand, price, describe, mCurrentProviceName, mCurrentCityName, images, is_add, mId, classifyChildValue, priceUnit, levelValue, detailAddress);
        } else {//如果没有图片
            call = MBRetrofitClient.getInstance().getGoodsPublishText(PreferenceManager.getCurrentSNAPI(), name, cas, purity, spec, unitStrValue, standardStrValue,
                    brand, price, describe, mCurrentProviceName, mCurrentCityName, "none", is_add, mId, classifyChildValue, priceUnit, levelValue, detailAddress);
        }
        call.enqueue(new MBJsonCallback<GetGoodsPublish>() {
            @Override
            public void onStart() {
                super.onStart();
                ProgressDialogUtils.create(mContext);
            }

            @Override
            public void onSuccess(GetGoodsPublish response) {
                ProgressDialogUtils.dismiss();
                String code = response.getCode();
                String msg = response.getMsg();
                // On success the draft is deleted, listeners are told through the event bus, and
                // the share page opens. Other codes show the server's message and keep the form.
                if ("20000".equals(code)) {
                    clearCaChe();
                    EventBus.getDefault().post(new ReleaseProductSucsEvent());
                    GoodsPublishInfo retval = response.getRetval();
                    goReleaseSuccessPage(retval);


                } else {
                    ToastUtils.showError(mContext, msg);
                }

            }

            @Override
            public void onFailure(Call<GetGoodsPublish> call, Throwable t) {
                super.onFailure(call, t);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(mContext, mContext.getString(R.string.net_or_server_error));
            }
        });
    }

    /**
     * 去到分享页面；
     *
     * @param retval;
     */

    private void goReleaseSuccessPage(GoodsPublishInfo retval) {
        // Copies the publish result's fields into the share model and closes this page. With a
        // null result nothing happens and the form stays open.
        if (retval != null) {
            ReleaseSuccessInfo releaseSuccessInfo = new ReleaseSuccessInfo();
            releaseSuccessInfo.setId(retval.getId());
            releaseSuccessInfo.setName(retval.getName());
            releaseSuccessInfo.setBuy_count(retval.getSpec_count());
            releaseSuccessInfo.setBuy_unit(retval.getSpec_unit());
            releaseSuccessInfo.setBuy_package(retval.getSpec_package());
            releaseSuccessInfo.setPurity(retval.getPurity());
            releaseSuccessInfo.setShare_url(retval.getShare_url());//分享链接
            releaseSuccessInfo.setImage(retval.getImages());//图片；
            Intent intent = new Intent(mContext, PublishSuccessShareActivity.class);
            intent.putExtra("releaseSuccessInfo", releaseSuccessInfo);
            intent.putExtra("type", "product");
            intent.putExtra("info", mContext.getResources().getString(R.string.share_my_product));
            mContext.startActivity(intent);
            mContext.finish();
        }
    }

    /**
     * Sets the package value and looks up its name; with no match the name keeps its earlier
     * value, and with several matches the last one wins. When the price follows the purchase
     * choice, an empty package resets the price unit to kg; otherwise the price unit takes the
     * package.
     */
    public void setStandard(String standard) {

        standardStrValue = standard;
        for (int i = 0; i < pack.size(); i++) {
            if (standard.equals(pack.get(i).getValue())) {
                standardStrName = pack.get(i).getName();
            }
        }
        mReleaseProductView.tv_product_standard.setText(standardStrName);
        if (priceIsChangeWithPurchase) {//如果销售单价随着采购规格变化：
            if (standardStrValue == null || standardStrValue.length() == 0) {//如果采购包装规格为空；
                mReleaseProductView.tv_price_unit.setText("kg");
                priceStandardStrName = "kg";
                priceStandardStrValue = "kg";
            } else {
                mReleaseProductView.tv_price_unit.setText(standardStrName);
                priceStandardStrName = standardStrName;//销售价格单位跟采购规格一致
                priceStandardStrValue = standardStrValue;
            }
        }

    }

    /**
     * The price unit follows the unit only when linking is on and no package value is set, because
     * a package takes priority as the price basis in setStandard.
     */
    public void setUnit(String unit) {
        unitStrValue = unit;
        for (int i = 0; i < this.unit.size(); i++) {
            if (unit.equals(this.unit.get(i).getValue())) {
                unitStrName = this.unit.get(i).getName();
            }
        }
        mReleaseProductView.tv_product_unit.setText(unitStrName);
        if (priceIsChangeWithPurchase) {//如果销售单价随着采购规格变化：
            if (standardStrValue == null || standardStrValue.length() == 0) {//如果采购包装规格为空；
                mReleaseProductView.tv_price_unit.setText(unitStrName);
                priceStandardStrName = unitStrName;
                priceStandardStrValue = unitStrValue;
            }
        }
    }

    /**
     * 采购包装和规格产品单位单位随着变化；
     *
     * @param purchase
     * @param is_check
     */
    public void setPurchaseCount(String purchase, int is_check) {
        if (is_check == 1) {//如果是采购包装规格单位改变；
            priceStandardStrValue = purchase;
            for (int i = 0; i < pack.size(); i++) {
                if (purchase.equals(pack.get(i).getValue())) {
                    priceStandardStrName = pack.get(i).getName();
                }
            }
            mReleaseProductView.tv_price_unit.setText(priceStandardStrName);
        } else {//如果是产品规格单位改变；
            priceStandardStrValue = purchase;
            for (int i = 0; i < unit.size(); i++) {
                if (purchase.equals(unit.get(i).getValue())) {
                    priceStandardStrName = unit.get(i).getName();
                }
            }
            mReleaseProductView.tv_price_unit.setText(priceStandardStrName);
        }
    }

    /**
     * 单独改变销售价格单位；
     */
    public void setOnlyPriceStader(String priceUnit) {
        // Looks only in unit, so a package value passed here keeps the earlier name while the new
        // value is sent.
        priceStandardStrValue = priceUnit;
        for (int i = 0; i < unit.size(); i++) {
            if (priceStandardStrValue.equals(unit.get(i).getValue())) {
                priceStandardStrName = unit.get(i).getName();
            }
        }
        mReleaseProductView.tv_price_unit.setText(priceStandardStrName);
    }

    /**
     * The three TextWatcher callbacks do nothing, so attaching this controller as a watcher has no
     * effect on the form.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * A null result is ignored; otherwise the four parts and the label change together, keeping
     * the sent category and the display in step.
     */
    public void setProductCLassify(ProductClassifyValueInfo productClassifyValueInfo) {
        if (productClassifyValueInfo != null) {
            classifyName = productClassifyValueInfo.getClassifyName();
            classifyValue = productClassifyValueInfo.getClassifyValue();
            classifyChildName = productClassifyValueInfo.getClassifyChildName();
            classifyChildValue = productClassifyValueInfo.getClassifyChildValue();
            mReleaseProductView.tv_product_classify.setText(classifyName + " " + classifyChildName);
        }

    }


    /**
     * 草稿设置；
     *
     * @param datas
     */
    private void setCopyDatas(ReleaseProductDraftInfo datas) {
        // Restores a draft into the form and state fields. Images: the trailing placeholder is
        // removed, the draft's paths are appended and the placeholder re-added. Example:
        // [firstImage] becomes [p1, p2, firstImage], and imageURLs becomes the same. The paths are
        // used as stored, without compressing them again.
        String name = datas.getProductName();
        mReleaseProductView.tv_product_name.setText(name);
        casNum = datas.getCasNums();
        String purity = datas.getProducePurity();
        mReleaseProductView.et_product_purity.setText(purity);
        String standard = datas.getProduceStandard();
        mReleaseProductView.et_product_specification.setText(standard);
        unitStrName = datas.getUnitStrName();
        unitStrValue = datas.getUnitStrValue();
        standardStrName = datas.getStandardStrName();
        standardStrValue = datas.getStandardStrValue();

        mReleaseProductView.tv_product_unit.setText(unitStrName);
        mReleaseProductView.tv_product_standard.setText(standardStrName);
        String brand = datas.getTrademark();
        mReleaseProductView.et_trademark.setText(brand);
        String level = datas.getLevel();
        mReleaseProductView.et_level.setText(level);
        String price = datas.getPrice();
        mReleaseProductView.et_sell_unit_price.setText(price);
        priceStandardStrValue = datas.getPriceUnitValue();
        priceStandardStrName = datas.getPriceUnitName();
        mReleaseProductView.tv_price_unit.setText(priceStandardStrName);
        String desc = datas.getDesc();
        mReleaseProductView.et_describe.setText(desc);

        // The draft's list object becomes listImagePath itself, so later deletes change that list.
        listImagePath = datas.getListImagePath();
        if (imageUrlList.size() > 0) {
            imageUrlList.remove(imageUrlList.size() - 1);
        }
        for (String str : listImagePath) {
            imageUrlList.add(str);
        }
        imageUrlList.add(imageUrlList.size(), isFirstPic);
        imageURLs.addAll(listImagePath);
        imageURLs.add(imageURLs.size(), isFirstPic);
        myHorizontalListAdapter.setPaths(imageURLs);

        mCurrentProviceName = datas.getmCurrentProviceName();//省份；
        mCurrentCityName = datas.getmCurrentCityName();//城市
        mReleaseProductView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);
        String address = datas.getDatailAddress();
        mReleaseProductView.et_detail_address.setText(address);
        String classify = datas.getClassify();
        mReleaseProductView.tv_product_classify.setText(classify);
        classifyName = datas.getClassifyName();
        classifyValue = datas.getClassifyValue();
        classifyChildName = datas.getClassifyChildName();
        classifyChildValue = datas.getClassifyChildValue();
        is_add = "1";//1:新增 0:编辑;
    }

    /**
     * Only the value is stored. commit later derives levelValue again from the level label, which
     * overwrites this value whenever productLevel has entries.
     */
    public void setProductLevel(String levelName, String levelValue) {
        this.levelValue = levelValue;//产品级别；
    }

    /**
     * Requests bd09ll coordinates with address details, GPS first. The scan span 1000 * 60 * 60 is
     * 3,600,000 ms, one hour between repeat fixes. It is started only from handler code 4, when
     * the address label is still empty.
     */
    private void initLocation() {
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(this);
        option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000 * 60 * 60);
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setPriority(LocationClientOption.GpsFirst);
        mLocClient.setLocOption(option);
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    /**
     * The page calls this when it is destroyed, so the location client stops and lets it go.
     */
    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(this);
            mLocClient.stop();
        }
    }


    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation location) {
        VdsAgent.onReceiveLocation(this, location);
        if (location == null)
            return;
        Log.d("map", "On location change received:" + location);
        Log.d("map", "addr:" + location.getAddrStr());
        String countryName = location.getCountry();
        if (!isNotLocation) {//如果能定位；
            mCurrentProviceName = location.getProvince();
            if (mCurrentProviceName != null) {
                if (mCurrentProviceName.equals("上海市") || mCurrentProviceName.equals("北京市") || mCurrentProviceName.equals("天津市") || mCurrentProviceName.equals("重庆市")) {
                    mCurrentCityName = location.getDistrict();


                } else {
                    mCurrentCityName = location.getCity();
                }

            }
            mReleaseProductView.tv_products_address.setText(mCurrentProviceName + " " + mCurrentCityName);

        }

    }


    /**
     * 挑选图片；
     *
     * @param PicPathSelectCode
     * @return
     */
    public boolean pickPhoto(int PicPathSelectCode) {

        int selectedMode = 1;
        boolean isShow = true;

        int maxNum = 9;
        if (imageUrlList.size() > 1) {
            maxNum = maxNum - imageUrlList.size() + 1;
        }
        ImageSelectorActivity.start(mContext, maxNum, selectedMode, isShow, true, false, REQUEST_IMAGE, 0);
        return true;
    }

    /**
     * 选取图片后的路径
     *
     * @param data
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void getPath(ArrayList<String> data) {

        if (imageUrlList.size() > 0) {
            imageUrlList.remove(imageUrlList.size() - 1);
        }
        for (String str : data) {
            imageUrlList.add(str);
        }
        imageUrlList.add(imageUrlList.size(), isFirstPic);
        Message message = new Message();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Message codes: 0 deletes a tile, 1 taps a tile, 2 handles picked images, 3 means a draft was
     * found, 4 means there is no draft, and 6 means one remote image download has finished.
     * Background threads post here, so the list and view updates run on the handler's thread.
     */
    Handler handler = new Handler() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://点击删除
                    // The same index is removed from all three lists, which only works while their
                    // entries stay aligned with the placeholder last.
                    int imageIndex = (int) msg.obj;
                    imageUrlList.remove(imageIndex);
                    listImagePath.remove(imageIndex);
                    imageURLs.remove(imageIndex);
                    myHorizontalListAdapter.setPaths(imageURLs);
                    break;
                case 1:
                    // Only a tap on the last tile, the placeholder, opens the picker. Example:
                    // with size 4, index 3 opens it; indexes 0 to 2 do nothing.
                    int index = (int) msg.obj;
                    if (index + 1 == imageUrlList.size()) {
                        pickPhoto(PIC_CODE);
                    }

                    break;
                case 2:  //选取图片
                    // Rebuilds listImagePath from every entry except the trailing placeholder,
                    // including images compressed before. Each one is decoded within 720 x 1080
                    // and rotated by its stored degree when that is not zero.
                    listImagePath.clear();
                    imageURLs.clear();
                    File baseDir = new File(Environment.getExternalStorageDirectory(), "/lorderel/imgCache");
                    if (!baseDir.exists()) {
                        baseDir.mkdirs();
                    }
                    for (int i = 0; i < imageUrlList.size() - 1; i++) {
                        int degree = BitmapSaveUtils.readPictureDegree(imageUrlList.get(i));
                        Bitmap bitmap;
                        if (degree == 0) {
                            bitmap = BitmapLoader.getBitmapFromFile(imageUrlList.get(i), 720, 1080);
                        } else {
                            Bitmap bitmapFromFile = BitmapLoader.getBitmapFromFile(imageUrlList.get(i), 720, 1080);
                            bitmap = BitmapSaveUtils.toturn(bitmapFromFile, degree);
                        }

                        File file2 = new File(baseDir, "product" + i + ".png");
                        if (file2.exists()) {//如果图片已经存在;
                            file2.delete();
                        }
                        // A random number plus the index makes the saved file name, so saves do
                        // not reuse names.
                        int index1 = (int) (Math.random() * 1000000);
                        String savePath = BitmapLoader.saveBitmapToLocal(bitmap, mContext, "product" + String.valueOf(index1) + i, 10);
                        listImagePath.add(i, savePath);
                    }
                    imageURLs.addAll(listImagePath);
                    imageURLs.add(imageURLs.size(), isFirstPic);
                    myHorizontalListAdapter.setPaths(imageURLs);
                    break;
                case 3://草稿拿出来；
                    ProgressDialogUtils.dismiss();
                    // Positive discards the cached draft and starts a new form; negative fills the
                    // form from the draft.
                    if (releaseProductDraftInfo != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.have_purchase_in_draft_and_not_releaseed_and_go_on_edit));
                        builder.setPositiveButton(mContext.getResources().getString(R.string.new_create_release), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int id) {
                                VdsAgent.onClick(this, dialog, id);
                                dialog.dismiss();
                                clearCaChe();
                            }
                        });
                        builder.setNegativeButton(mContext.getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int id) {
                                VdsAgent.onClick(this, dialog, id);
                                dialog.dismiss();
                                setCopyDatas(releaseProductDraftInfo);
                            }
                        });
                        AlertDialog alertDialog = builder.show();
                        VdsAgent.showAlertDialogBuilder(builder, alertDialog);
                    }
                    break;
                case 4://定位；
                    ProgressDialogUtils.dismiss();
                    // Location is requested only when no address came from elsewhere, such as a
                    // draft.
                    String addressStr = mReleaseProductView.tv_products_address.getText().toString().trim();
                    if (addressStr == null || addressStr.length() == 0) {//如果没有取到；
                        initLocation();
                    }
                    break;
                case 6://网络图片下载完成
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // The first finished download removes the placeholder. The list stays without
                    // it until every remote image has been handled, and then it is appended again
                    // below.
                    if (urlsCount == 0) {
                        imageUrlList.remove(imageUrlList.size() - 1);
                    }

                    urlsCount = urlsCount + 1;

                    // A failed download still counts toward urlsCount, so the final rebuild still
                    // runs, just without that image.
                    if (bitmap == null) {
                        ToastUtils.showError(mContext, "错误错误错误");
                    } else {
                        // Downloaded bitmaps are written to files first, so the rebuild below can
                        // treat them like picked images.
                        File file = BitmapSaveUtils.getAbsoluteImagePath(mContext, bitmap, "products" + String.valueOf((long) (Math.random() * 1000000)) + urlsCount);
                        String path = file.getPath();
                        imageUrlList.add(path);
                    }

                    // This runs only once the count of finished downloads equals the number of
                    // remote URLs. Images are added in arrival order, because each download runs
                    // on its own thread.
                    if (urlsCount == urlList.size()) {
                        listImagePath.clear();
                        imageURLs.clear();

                        File baseDir2 = new File(Environment.getExternalStorageDirectory(), "/lorderel/imgCache");
                        if (!baseDir2.exists()) {
                            baseDir2.mkdirs();
                        }

                        // The placeholder is out of the list at this point, so every entry is
                        // compressed, unlike code 2, which stops one entry short.
                        for (int i = 0; i < imageUrlList.size(); i++) {
                            int degree = BitmapSaveUtils.readPictureDegree(imageUrlList.get(i));
                            Bitmap bitmapFile1; //待取得的Bitmap
                            if (degree == 0) {
                                bitmapFile1 = BitmapLoader.getBitmapFromFile(imageUrlList.get(i), 720, 1080);
                            } else {
                                Bitmap bitmapFromFile = BitmapLoader.getBitmapFromFile(imageUrlList.get(i), 720, 1080);
                                bitmapFile1 = BitmapSaveUtils.toturn(bitmapFromFile, degree);
                            }
                            int index1 = (int) (Math.random() * 1000000);
                            String savePath = BitmapLoader.saveBitmapToLocal(bitmapFile1, mContext, "product" + String.valueOf(index1) + i, 10);
                            listImagePath.add(i, savePath);
                        }

                        imageUrlList.add(imageUrlList.size(), isFirstPic);
                        imageURLs.addAll(listImagePath);
                        imageURLs.add(imageURLs.size(), isFirstPic);
                        myHorizontalListAdapter.setPaths(imageURLs);
                    }
                    break;
            }
        }
    };


    /**
     * Hides the soft keyboard using the decor view's window token; nothing happens while the
     * window has no decor view.
     */
    public void keyBoardCancle() {
        View view = mContext.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getCasNum() {
        return casNum;
    }

    /**
     * Besides edit data and drafts, this is the only way casNum gets a value.
     */
    public void setCasNum(String casNum) {
        this.casNum = casNum;
    }

    public ReleaseProductView getmReleaseProductView() {
        return mReleaseProductView;
    }

    public void setmReleaseProductView(ReleaseProductView mReleaseProductView) {
        this.mReleaseProductView = mReleaseProductView;
    }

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

    public CunstomAdrInfo getCunstomAdrInfo() {
        return cunstomAdrInfo;
    }

    /**
     * Stored for callers only; the controller's own address pick builds a separate local object.
     */
    public void setCunstomAdrInfo(CunstomAdrInfo cunstomAdrInfo) {
        this.cunstomAdrInfo = cunstomAdrInfo;
    }


    public boolean isNotLocation() {
        return isNotLocation;
    }

    /**
     * Passing true makes later location results leave province and city untouched.
     */
    public void setNotLocation(boolean notLocation) {
        isNotLocation = notLocation;
    }
}
