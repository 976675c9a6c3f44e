/*
 * Drives a form that publishes a product supply listing or saves it as a draft. initData reads
 * Intent extras, asks ReleaseProductActivityRequest for dropdown options and may restore cached
 * input. onDownData fills the option lists and the label-to-value maps that onClick later uses to
 * turn selected labels into submitted values. Draft contents arrive through the
 * "event_draft_product" EventBus event and are copied into the form widgets. Saving sends filled
 * fields plus a few fixed keys. Publishing first validates every required field, then sends all
 * fields, caches the form under a per-user ACache key and relies on onProductSuccess or the
 * dismiss callback to end the progress dialog.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.PreferenceManager;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.adapter.PostArticleImgAdapter;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsDetailResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleaseProductDownActivityResponse;
import com.lorderel.contactsapp.module.dynamic.bean.RequestPublicDataResponse;
import com.lorderel.contactsapp.module.dynamic.request.ReleaseProductActivityRequest;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessShareActivity;
import com.lorderel.contactsapp.module.dynamic.widget.RecyclerViewChangeImage;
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
import com.lorderel.contactsapp.widget.purchase.PurchaseSixLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseThreeLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseTwoLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the ARouter path "/main/product"; ReleaseProductActivity$$ARouter$$Autowired
 * fills cas and name from extras with those keys. Serves as the listener for image removal in the
 * adapter and for callbacks from ReleaseProductActivityRequest.
 */
@Route(path = "/main/product")
public class ReleaseProductActivity extends CommonActivity implements PostArticleImgAdapter.OnClearItemListener, ReleaseProductActivityRequest.OnDialogDismissListener {

    private RecyclerView mRecyclerView;
    /**
     * Owns imageURLs, the list shown by postArticleImgAdapter; this class clears it, appends to it
     * and removes from it by index directly.
     */
    private RecyclerViewChangeImage mRecyclerViewChangeImage;
    public PurchaseZeroLayout mPurchaseZeroLayout;
    /**
     * Product-name input; onBackPressed passes its mEditText to back(), and the events and draft
     * restore write into it.
     */
    public PurchaseEightLayout mPurchaseOneLayout_one;
    public PurchaseOneLayout mPurchaseOneLayout_two;
    public PurchaseTwoLayout mPurchaseTwoLayout_one;
    public PurchaseOneLayout mPurchaseOneLayout_three;
    public PurchaseSixLayout mPurchaseSixLayout;
    public PurchaseTwoLayout mPurchaseTwoLayout_two;
    public PurchaseFiveLayout mPurchaseFiveLayout;
    public PurchaseThreeLayout mPurchaseThreeLayout;
    public PurchaseFourLayout mPurchaseFourLayout;
    /**
     * Its window token is used to hide the soft keyboard on back.
     */
    View rootView;
    /**
     * Snapshot of form values that saveData writes under release_purchase_* keys before caching it
     * as JSON; it is reused and overwritten on every publish.
     */
    HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Each of these maps a dropdown label to the value sent to the server and is filled by
     * onDownData. For example, if the server sends a level named A with value 3, selecting A makes
     * productLevelMap return "3" for product_level.
     */
    HashMap<String, String> productLevelMap = new HashMap<>();
    HashMap<String, String> purchaseMap = new HashMap<>();
    HashMap<String, String> purchasePackMap = new HashMap<>();
    /**
     * Holds the same entries as purchaseMap, because onDownData fills both from the unit list.
     */
    HashMap<String, String> priceMap = new HashMap<>();
    /**
     * Also read in reverse by getKey to turn a draft's stored period value back into its label.
     */
    HashMap<String, String> timeMap = new HashMap<>();
    /**
     * Publish button; initView wires it to onClick, where its case runs validation and the
     * request.
     */
    public TextView mTextView;
    private String requestId = "";
    /**
     * Banner hidden by the close_im case in onClick.
     */
    public RelativeLayout close_rl;
    public TopBarLayout mTopBarLayout;
    private ReleaseProductActivityRequest mReleaseProductActivityRequest;
    /**
     * Sent as is_add with both save and publish: "0" when launched with type "edit", otherwise
     * "1".
     */
    private String is_add = "1";
    /**
     * When non-empty, initData prefills both the name and CAS inputs and locks them.
     */
    @Autowired(name = "cas")
    String cas;
    @Autowired(name = "name")
    String name;
    /**
     * Sent as the id parameter on publish; it is null if the "productId" extra is absent.
     */
    private String productId = "";
    private SharedPreferences pref;
    /**
     * Draft being edited; passed to requestPublicDownData and sent as draft_id on save only when
     * non-empty.
     */
    public String draft_id = "";
    /**
     * Read from the "isFirst" preferences file; stays true only until the guide image has been
     * shown once.
     */
    private boolean isFirst = true;
    ImageView ivGuide;

    /**
     * Hides the soft keyboard before the confirmation dialog or the finish in back().
     */
    @Override
    public void onBackPressed() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmanger != null) {
            inputmanger.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
        back(this, mPurchaseOneLayout_one.mEditText);
    }

    /**
     * Asks for confirmation only when the field holds non-blank text after trimming. The positive
     * button finishes the given activity and the negative one only dismisses. An empty field
     * finishes the activity at once.
     */
    public void back(Activity activity, TextView editText) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.release_quit_edit);
            builder.setPositiveButton(R.string.release_quit,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    });
            builder.setNegativeButton(R.string.button_delete_cancle,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            activity.finish();
        }

    }

    @Override
    protected void initView() {
        ivGuide = (ImageView) findViewById(R.id.iv_guide);
        // The flag is written false with commit() as soon as the guide is shown, so later launches
        // skip it even if the user never taps it.
        pref = getSharedPreferences("isFirst", MODE_PRIVATE);
        isFirst = pref.getBoolean("isFirstInMainReleaseProduct", true);
        if (isFirst) {
            ivGuide.setImageResource(R.drawable.img_guide_release_product);
            ivGuide.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstInMainReleaseProduct", false);
            editor.commit();
        } else {
            ivGuide.setVisibility(View.GONE);
        }
        // Tapping the guide hides it; the listener is set in both branches but only has an effect
        // when the guide is visible.
        ivGuide.setOnClickListener(view -> ivGuide.setVisibility(View.GONE));
        rootView = findViewById(R.id.root_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_img);
        mRecyclerViewChangeImage = new RecyclerViewChangeImage();
        mRecyclerViewChangeImage.initRecyclerView(mRecyclerView, this);
        // The adapter's clear callbacks route to onClearItem, which removes entries from imageURLs
        // by position.
        mRecyclerViewChangeImage.postArticleImgAdapter.setOnClearItemListener(this);

        mTopBarLayout = (TopBarLayout) findViewById(R.id.top_bar_layout);
        mPurchaseZeroLayout = (PurchaseZeroLayout) findViewById(R.id.purchase_zero_layout_one);
        mPurchaseOneLayout_one = (PurchaseEightLayout) findViewById(R.id.purchase_one_layout_one);
        mPurchaseOneLayout_two = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_two);
        mPurchaseTwoLayout_one = (PurchaseTwoLayout) findViewById(R.id.purchase_two_layout_one);
        mPurchaseOneLayout_three = (PurchaseOneLayout) findViewById(R.id.purchase_one_layout_three);
        mPurchaseSixLayout = (PurchaseSixLayout) findViewById(R.id.purchase_six_layout_one);
        mPurchaseTwoLayout_two = (PurchaseTwoLayout) findViewById(R.id.purchase_two_layout_two);
        mPurchaseFiveLayout = (PurchaseFiveLayout) findViewById(R.id.purchase_five_layout_one);
        mPurchaseThreeLayout = (PurchaseThreeLayout) findViewById(R.id.purchase_three_layout_one);
        mPurchaseFourLayout = (PurchaseFourLayout) findViewById(R.id.purchase_four_layout_one);
        mTextView = (TextView) findViewById(R.id.querenfabu_tv);

        close_rl = (RelativeLayout) findViewById(R.id.close_rl);

        // Only the publish button and the banner close icon are wired here; the other cases in
        // onClick depend on this activity being passed as listener to mTopBarLayout and
        // mPurchaseOneLayout_one in initData.
        addOnClickListeners(this, R.id.querenfabu_tv, R.id.close_im);
    }

    /**
     * Runs on the main thread, so widgets are updated directly. purchase_data fills the name and,
     * when present, the CAS; purchase_data_text fills only the name and ignores empty text;
     * event_draft_product copies each non-empty draft field into its widget.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(final EventCenter eventCenter) {
        switch (eventCenter.getType()) {
            case "purchase_data":
                InquirySearchInfo data = (InquirySearchInfo) eventCenter.getObj();
                if (null != data) {
                    mPurchaseOneLayout_one.mEditText.setText(data.getName_cn());
                    if (null != data.getCas() && data.getCas().length() > 0)
                        mPurchaseOneLayout_two.setDefaultText(data.getCas());
                }
                break;
            case "purchase_data_text":
                String name = (String) eventCenter.getObj();
                if (!TextUtils.isEmpty(name)) {
                    mPurchaseOneLayout_one.mEditText.setText(name);
                }
                break;
            case "event_draft_product":
                // The response and its getDraft() are dereferenced without null checks, so this
                // event must carry a populated DraftsDetailResponse.
                DraftsDetailResponse mDraftResponse = (DraftsDetailResponse) eventCenter.getObj();
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getName())) {
                    mPurchaseOneLayout_one.mEditText.setText(mDraftResponse.getDraft().getName());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getCas())) {
                    mPurchaseOneLayout_two.mEditText.setText(mDraftResponse.getDraft().getCas());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getSpec_count())) {
                    mPurchaseSixLayout.imput_num_edit(mDraftResponse.getDraft().getSpec_count());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getSpec_unit())) {
                    mPurchaseSixLayout.imput_g_text(mDraftResponse.getDraft().getSpec_unit());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getSpec_package())) {
                    mPurchaseSixLayout.imput_g_textTwo(mDraftResponse.getDraft().getSpec_package());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getPurity())) {
                    mPurchaseTwoLayout_one.imput_num_edit(mDraftResponse.getDraft().getPurity());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getBrand())) {
                    mPurchaseOneLayout_three.mEditText.setText(mDraftResponse.getDraft().getPurity());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getPrice())) {
                    mPurchaseTwoLayout_two.imput_num_edit(mDraftResponse.getDraft().getPrice());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getProduct_level_text())) {
                    mPurchaseTwoLayout_one.imput_g_text(mDraftResponse.getDraft().getProduct_level_text());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getInfo())) {
                    mPurchaseFourLayout.setExitTextValue(mDraftResponse.getDraft().getInfo());
                }
                // The province is set, then selected with type 1, then set again. The city branch
                // repeats the province selection before setCityData, so the city is applied after
                // its province.
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getProvince())) {
                    mPurchaseThreeLayout.setProvinceData(mDraftResponse.getDraft().getProvince());
                    mPurchaseThreeLayout.type = 1;
                    mPurchaseThreeLayout.onSelectedData(mDraftResponse.getDraft().getProvince());
                    mPurchaseThreeLayout.setProvinceData(mDraftResponse.getDraft().getProvince());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getCity())) {
                    mPurchaseThreeLayout.type = 1;
                    mPurchaseThreeLayout.onSelectedData(mDraftResponse.getDraft().getProvince());
                    mPurchaseThreeLayout.setProvinceData(mDraftResponse.getDraft().getProvince());
                    mPurchaseThreeLayout.setCityData(mDraftResponse.getDraft().getCity());
                }
                // The draft stores the period value, not its label, so getKey looks the label up
                // in timeMap; onDownData must have filled timeMap by then.
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getPeriod())) {
                    getKey(timeMap, mDraftResponse.getDraft().getPeriod());
                }
                if (!TextUtils.isEmpty(mDraftResponse.getDraft().getBrand())) {
                    mPurchaseOneLayout_three.mEditText.setText(mDraftResponse.getDraft().getBrand());
                }


                // A resource URI is appended after the draft's images, which modifies the list
                // returned by getImages(). The result then replaces the contents of imageURLs, and
                // the adapter is told to redraw.
                if (null != mDraftResponse.getDraft().getImages() && mDraftResponse.getDraft().getImages().size() > 0) {
                    List<String> images = mDraftResponse.getDraft().getImages();
                    images.add("android.resource://mipmap/");
                    mRecyclerViewChangeImage.imageURLs.removeAll(mRecyclerViewChangeImage.imageURLs);
                    mRecyclerViewChangeImage.imageURLs.addAll(new ArrayList<>(images));

                    mRecyclerViewChangeImage.postArticleImgAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Reverse lookup: collects every timeMap key whose value equals period and shows the first one
     * in mPurchaseFiveLayout. With entries {A→1, B→2} and period "2", keys becomes [B] and B is
     * shown. When several keys share the value, HashMap iteration order decides which comes first.
     * At least one match is required, otherwise keys.get(0) throws IndexOutOfBoundsException. The
     * parameter shadows the field of the same name.
     */
    private void getKey(Map<String, String> timeMap, String period) {
        Set<Map.Entry<String, String>> mSet = timeMap.entrySet();
        List<String> keys = new ArrayList<>();
        for (Map.Entry mEntry : mSet) {
            if (mEntry.getValue().equals(period)) {
                keys.add((String) mEntry.getKey());
            }
        }
        mPurchaseFiveLayout.setText(keys.get(0));
    }

    /**
     * Lets the user choose a fresh form, which calls isGetCacheData(false), or continue the cached
     * one, which calls isGetCacheData(true); both buttons dismiss the dialog first.
     */
    private void isGetDataFromAChe() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.have_purchase_in_draft_and_not_releaseed_and_go_on_edit));
        builder.setPositiveButton(getResources().getString(R.string.new_create_release), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mReleaseProductActivityRequest.isGetCacheData(false);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.go_on_edit), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mReleaseProductActivityRequest.isGetCacheData(true);

            }
        }).show();
    }


    /**
     * Dialog about the publish limit for unverified users; the positive button opens
     * VipVerifyActivity and the negative one only dismisses.
     */
    public void isGetToVip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("已经达到未认证用户发布供应条数上限了！但是，免费加V认证后可以再提升5条哦~");
        builder.setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setClass(ReleaseProductActivity.this, VipVerifyActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Uses the widgets found in initView, so it must run after initView.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        draft_id = getIntent().getStringExtra("draft_id");
        productId = intent.getStringExtra("productId");
        String type = intent.getStringExtra("type");
        String tag = intent.getStringExtra("tag");
        // Any type other than "edit", including a missing extra, is treated as a new listing.
        if (null != type && type.equals("edit")) {
            is_add = "0";
        } else {
            is_add = "1";
        }
        requestId = intent.getStringExtra("id");

        // Requests dropdown options for this draft; onDownData handles the response and fills the
        // label-to-value maps that save and publish depend on.
        mReleaseProductActivityRequest = new ReleaseProductActivityRequest(this);
        mReleaseProductActivityRequest.setOnDialogDismissListener(this);
        mReleaseProductActivityRequest.requestPublicDownData(draft_id);

        mTopBarLayout.setTitleText("发布供应");
        mTopBarLayout.setTextRightText(true, "保存");
        mTopBarLayout.setOnClick(this);


        mPurchaseZeroLayout.setTitleText("供应信息");
        mPurchaseZeroLayout.setFTitleText(true);

        mPurchaseOneLayout_one.setTitleText("商品名称");
        mPurchaseOneLayout_one.setClick(this);
        mPurchaseOneLayout_two.setTitleText("CAS号");
        mPurchaseTwoLayout_one.purchase_num_title("纯度");
        mPurchaseTwoLayout_one.setErrorValue("请输入正确的纯度");
        mPurchaseTwoLayout_one.setStr();
        mPurchaseTwoLayout_one.unit_num_title("级别");
        mPurchaseTwoLayout_one.setGoneTag(false);
        mPurchaseOneLayout_three.setTitleText("品牌");
        mPurchaseSixLayout.purchase_num_title("供货规格");
        mPurchaseSixLayout.setInputNumber();
        mPurchaseTwoLayout_two.purchase_num_title("售价");
        mPurchaseTwoLayout_two.setInputNumber();
        mPurchaseTwoLayout_two.isError(View.GONE);
        mPurchaseTwoLayout_two.center_text(true);
        mPurchaseTwoLayout_two.money_right(true);

        mPurchaseFiveLayout.setText_title("货期");

        mPurchaseThreeLayout.setTitle_area("货品地区");

        mPurchaseFourLayout.setText_view("详细描述");

        // Both inputs are disabled and made unfocusable, so a product opened with a CAS keeps its
        // name and CAS fixed.
        if (!TextUtils.isEmpty(cas)) {
            mPurchaseOneLayout_one.mEditText.setText(name);
            mPurchaseOneLayout_one.mEditText.setEnabled(false);
            mPurchaseOneLayout_one.mEditText.setFocusable(false);
            mPurchaseOneLayout_two.mEditText.setText(cas);
            mPurchaseOneLayout_two.mEditText.setEnabled(false);
            mPurchaseOneLayout_two.mEditText.setFocusable(false);
        }
        // Tag "8" restores the cached form and the images that saveData cached under the per-user
        // key. The images are recompressed only when more than one entry was cached. Any other
        // tag, or none, starts without cache.
        if (TextUtils.equals("8", tag)) {
            mReleaseProductActivityRequest.isGetCacheData(true);
            ArrayList<String> mList = (ArrayList<String>) GsonUtils.fromJsonType(ACache.get(ContactsApplication.getInstance()).getAsString("ReleaseProductActivity_data_image" + PreferenceManager.getInstance().getCurrentUID()), new TypeToken<ArrayList<String>>() {
            }.getType());
            if (null != mList && mList.size() > 1) {
                mRecyclerViewChangeImage.compressImage(mList, mRecyclerViewChangeImage.postArticleImgAdapter);
            }
        } else {
            mReleaseProductActivityRequest.isGetCacheData(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_product_new;
    }

    /**
     * Dispatches by view id: back, save as draft, publish, close the banner and open the
     * product-name input.
     */
    @Override
    public void onClick(View v) {
        Map<String, String> map1;
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.save_tv:
                // Saving needs only a name or a CAS number; every other field is optional.
                if (TextUtils.isEmpty(mPurchaseOneLayout_one.getData()) && TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) {
                    ToastUtils.showError(this, "请至少输入商品名称或CAS号任一项才能保存噢");
                    return;
                }
                // Only non-empty values are added, except draft_type, country and is_add, which
                // are always sent. draft_id is present only when a draft is being edited.
                Map<String, String> map = new HashMap<>();
                if (!TextUtils.isEmpty(draft_id)) {
                    map.put("draft_id", draft_id);
                }
                map.put("draft_type", "2");

                if (!TextUtils.isEmpty(mPurchaseOneLayout_one.getData())) {
                    map.put("name", mPurchaseOneLayout_one.getData());
                }
                if (!TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) {
                    map.put("cas", mPurchaseOneLayout_two.getData());
                }

                if (!TextUtils.isEmpty(mPurchaseTwoLayout_one.getEditTextValue())) {
                    map.put("purity", mPurchaseTwoLayout_one.getEditTextValue());
                }

                if (!TextUtils.isEmpty(mPurchaseOneLayout_one.getData())) {
                    map.put("name", mPurchaseOneLayout_one.getData());
                }
                if (!TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) {
                    map.put("cas", mPurchaseOneLayout_two.getData());
                }
                if (!TextUtils.isEmpty(mPurchaseSixLayout.getEditTextValue())) {
                    map.put("spec_count", mPurchaseSixLayout.getEditTextValue());
                }
                // Dropdown labels are turned into server values through the maps filled by
                // onDownData. For example, if the unit list held name kg with value 2, choosing kg
                // stores spec_unit "2". For spec_unit and product_level, a label missing from its
                // map gives null and the key is skipped.
                map1 = purchaseMap;
                if (!TextUtils.isEmpty(map1.get(mPurchaseSixLayout.getImput_g_text())))
                    map.put("spec_unit", map1.get(mPurchaseSixLayout.getImput_g_text()));
                if (!TextUtils.isEmpty(mPurchaseTwoLayout_two.getImput_g_text()))
                    map.put("price_unit", priceMap.get(mPurchaseTwoLayout_two.getImput_g_text()));
                if (!TextUtils.isEmpty(mPurchaseSixLayout.getImput_g_textTwo()))
                    map.put("spec_package", purchasePackMap.get(mPurchaseSixLayout.getImput_g_textTwo()));
                if (!TextUtils.isEmpty(mPurchaseOneLayout_three.getData()))
                    map.put("brand", mPurchaseOneLayout_three.getData());
                if (!TextUtils.isEmpty(mPurchaseTwoLayout_two.getEditTextValue()))
                    map.put("price", mPurchaseTwoLayout_two.getEditTextValue());
                map1 = productLevelMap;
                if (!TextUtils.isEmpty(map1.get(mPurchaseTwoLayout_one.getImput_g_text())))
                    map.put("product_level", map1.get(mPurchaseTwoLayout_one.getImput_g_text()));


                // A period label with no entry in timeMap leaves period out of the draft.
                if (!TextUtils.isEmpty(timeMap.get(mPurchaseFiveLayout.getData())))
                    map.put("period", timeMap.get(mPurchaseFiveLayout.getData()));

                if (!TextUtils.isEmpty(mPurchaseFourLayout.getEditTextValue()))
                    map.put("info", mPurchaseFourLayout.getEditTextValue());

                map.put("country", "中国");

                // A province or city that still shows the picker's placeholder text counts as
                // unset.
                if (!TextUtils.isEmpty(mPurchaseThreeLayout.getProvinceData()) && !mPurchaseThreeLayout.getProvinceData().contains("请选择")) {
                    map.put("province", mPurchaseThreeLayout.getProvinceData());
                }

                if (!TextUtils.isEmpty(mPurchaseThreeLayout.getCityData()) && !mPurchaseThreeLayout.getCityData().contains("请选择")) {
                    map.put("city", mPurchaseThreeLayout.getCityData());
                }
                map.put("is_add", is_add);
                // When imageURLs has any entry, the draft is saved together with the image list;
                // otherwise only the fields are sent.
                if (null != mRecyclerViewChangeImage.imageURLs && mRecyclerViewChangeImage.imageURLs.size() >= 1) {
                    mReleaseProductActivityRequest.saveDataToDrafts(map, mRecyclerViewChangeImage.imageURLs);
                } else {
                    mReleaseProductActivityRequest.saveDrafts(map);
                }
                break;
            case R.id.querenfabu_tv:
                // The checks run in this fixed order and stop at the first failure, so the user
                // sees one toast at a time. The name/CAS check also fails when both fields still
                // return the placeholder text.
                if ((TextUtils.isEmpty(mPurchaseOneLayout_one.getData()) && TextUtils.isEmpty(mPurchaseOneLayout_two.getData())) || (TextUtils.equals("必填一项", mPurchaseOneLayout_one.getData()) && TextUtils.equals("必填一项", mPurchaseOneLayout_two.getData()))) {
                    toast("请输入商品名称或CAS号");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseSixLayout.getEditTextValue())) {
                    toast("请输入规格-数量");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseSixLayout.getImput_g_text())) {
                    toast("请输入规格-单位");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseTwoLayout_two.getImput_g_text())) {
                    toast("请输入售价-单位");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseSixLayout.getImput_g_textTwo())) {
                    toast("请输入规格-包装");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseTwoLayout_one.getEditTextValue())) {
                    toast("请输入纯度");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseTwoLayout_two.getEditTextValue())) {
                    toast("请输入售价");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseTwoLayout_one.getImput_g_text())) {
                    toast("请输入商品级别");
                    return;
                }

                if (TextUtils.isEmpty(mPurchaseFiveLayout.getData()) || mPurchaseFiveLayout.getData().contains("请选择")) {
                    toast("请输入货期");
                    return;
                }

                if (TextUtils.isEmpty(mPurchaseThreeLayout.getProvinceData()) || mPurchaseThreeLayout.getProvinceData().contains("请选择")) {
                    toast("请输入货品地区");
                    return;
                }
                if (TextUtils.isEmpty(mPurchaseThreeLayout.getCityData()) || mPurchaseThreeLayout.getCityData().contains("请选择")) {
                    toast("请输入货品地区");
                    return;
                }

                // The purity layout's own isError flag is checked last, after all the emptiness
                // checks have passed.
                if (mPurchaseTwoLayout_one.isError) {
                    toast("请输入正确的纯度");
                    return;
                }
                // Unlike the draft map, every key is set regardless of its value; a label not
                // found in its map puts null.
                HashMap<String, String> mParams = new HashMap<>();

                mParams.put("name", mPurchaseOneLayout_one.getData());
                mParams.put("cas", mPurchaseOneLayout_two.getData());
                mParams.put("spec_count", mPurchaseSixLayout.getEditTextValue());
                mParams.put("spec_unit", purchaseMap.get(mPurchaseSixLayout.getImput_g_text()));
                mParams.put("price_unit", priceMap.get(mPurchaseTwoLayout_two.getImput_g_text()));
                mParams.put("spec_package", purchasePackMap.get(mPurchaseSixLayout.getImput_g_textTwo()));
                mParams.put("purity", mPurchaseTwoLayout_one.getEditTextValue());
                mParams.put("brand", mPurchaseOneLayout_three.getData());
                mParams.put("price", mPurchaseTwoLayout_two.getEditTextValue());
                mParams.put("product_level", productLevelMap.get(mPurchaseTwoLayout_one.getImput_g_text()));


                mParams.put("period", timeMap.get(mPurchaseFiveLayout.getData()));
                mParams.put("info", mPurchaseFourLayout.getEditTextValue());

                mParams.put("country", "中国");
                mParams.put("province", mPurchaseThreeLayout.getProvinceData());
                mParams.put("city", mPurchaseThreeLayout.getCityData());
                mParams.put("is_add", is_add);
                mParams.put("id", productId);
                LogUtil.e("发布供应的请求参数 = ", GsonUtils.toJson(mParams));
                // SN_API is added after the log call, so the logged JSON leaves it out.
                mParams.put("SN_API", PreferenceManager.getInstance().getCurrentSNAPI());
                // The progress dialog opened here is closed by OnDialogDismissListener or
                // onDestroy.
                ProgressDialogUtils.create(this);
                // Images go with the request only when imageURLs holds more than one entry, the
                // same threshold initData applies to cached images.
                if (mRecyclerViewChangeImage.imageURLs.size() > 1) {
                    mReleaseProductActivityRequest.requestPublicData(mParams, mRecyclerViewChangeImage.imageURLs);
                } else {
                    mReleaseProductActivityRequest.requestPublicData(mParams);
                }
                //进行缓存数据
                saveData();

                break;
            case R.id.close_im:
                close_rl.setVisibility(View.GONE);
                break;
            // Opens the name input screen seeded with the current name, and sends an empty string
            // in place of blank text or the placeholder.
            case R.id.rl_ed:
                Intent mIntent = new Intent(this, InputProductsNameActivity.class);
                String data = mPurchaseOneLayout_one.mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(data) || data.contains("必填一项")) {
                    data = "";
                }
                mIntent.putExtra("productName", data);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Serialises the fourteen form values as JSON into ACache under ReleaseProductActivity_data
     * plus the current UID, so each user has a separate entry. The stored values are display
     * labels, not server values. Images are cached under the image key that initData reads for tag
     * 8, but only when the list is non-empty; otherwise the earlier image cache is left as it is.
     */
    private void saveData() {
        hashMap.put("release_purchase_one", mPurchaseOneLayout_one.getData());
        hashMap.put("release_purchase_two", mPurchaseOneLayout_two.getData());
        hashMap.put("release_purchase_three", mPurchaseTwoLayout_one.getEditTextValue());
        hashMap.put("release_purchase_four", mPurchaseTwoLayout_one.getImput_g_text());
        hashMap.put("release_purchase_five", mPurchaseOneLayout_three.getData());
        hashMap.put("release_purchase_six", mPurchaseSixLayout.getEditTextValue());
        hashMap.put("release_purchase_seven", mPurchaseSixLayout.getImput_g_text());
        hashMap.put("release_purchase_eight", mPurchaseSixLayout.getImput_g_textTwo());
        hashMap.put("release_purchase_nine", mPurchaseTwoLayout_two.getEditTextValue());
        hashMap.put("release_purchase_ten", mPurchaseTwoLayout_two.getImput_g_text());

        hashMap.put("release_purchase_eleven", mPurchaseFiveLayout.getData());
        hashMap.put("release_purchase_twelve", mPurchaseThreeLayout.getProvinceData());
        hashMap.put("release_purchase_thirteen", mPurchaseThreeLayout.getCityData());
        hashMap.put("release_purchase_fourteen", mPurchaseFourLayout.getEditTextValue());


        ACache.get(ContactsApplication.getInstance()).put("ReleaseProductActivity_data" + PreferenceManager.getInstance().getCurrentUID(), GsonUtils.toJson(hashMap));
        ArrayList<String> imageUrls = mRecyclerViewChangeImage.imageURLs;
        if (null != imageUrls && !imageUrls.isEmpty() && !imageUrls.isEmpty()) {
            ACache.get(ContactsApplication.getInstance()).put("ReleaseProductActivity_data_image" + PreferenceManager.getInstance().getCurrentUID(), GsonUtils.toJson(imageUrls));
        }

    }

    /**
     * Request code 1002 returns the picked image paths under outputList, and those paths are
     * compressed into the adapter. Other request codes and results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths = (ArrayList<String>) data.getSerializableExtra("outputList");
                    LogUtil.e("选择照片返回", GsonUtils.toJson(imagePaths));
                    mRecyclerViewChangeImage.compressImage(imagePaths, mRecyclerViewChangeImage.postArticleImgAdapter);
                }
                break;
        }
    }

    /**
     * Removes by position, so i must be a valid index into imageURLs; notifyDataSetChanged then
     * redraws the whole list.
     */
    @Override
    public void onClearItem(int i) {
        mRecyclerViewChangeImage.imageURLs.remove(i);
        mRecyclerViewChangeImage.postArticleImgAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Closes a progress dialog that is still open when the activity is destroyed mid-request, and
     * forwards onDestroy to three of the layouts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProgressDialogUtils.dismiss();
        mPurchaseTwoLayout_two.onDestroy();
        mPurchaseThreeLayout.onDestroy();
        mPurchaseFiveLayout.onDestroy();
    }

    /**
     * Exceptions from the dismiss are printed and swallowed, so this callback does not throw back
     * into the request.
     */
    @Override
    public void OnDialogDismissListener() {
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-empty option list becomes a label list for its dropdown and label-to-value entries
     * in a map. The unit list feeds both the spec and price dropdowns and both purchaseMap and
     * priceMap. A duplicate label keeps the later value in the map but appears twice in the
     * dropdown. A null response or retval changes nothing.
     */
    @Override
    public void onDownData(ReleaseProductDownActivityResponse mResponse) {

        if (null != mResponse && null != mResponse.retval) {
            if (null != mResponse.retval.product_level && !mResponse.retval.product_level.isEmpty()) {
                ArrayList<String> mProductLevel = new ArrayList<>();
                for (int i = 0; i < mResponse.retval.product_level.size(); i++) {
                    ReleaseProductDownActivityResponse.Retval.Product_level mLevel = mResponse.retval.product_level.get(i);
                    productLevelMap.put(mLevel.name, mLevel.value);
                    mProductLevel.add(mLevel.name);
                }
                mPurchaseTwoLayout_one.setData(mProductLevel);

            }
            if (null != mResponse.retval.unit && !mResponse.retval.unit.isEmpty()) {
                ArrayList<String> mLevel = new ArrayList<>();
                for (int i = 0; i < mResponse.retval.unit.size(); i++) {
                    ReleaseProductDownActivityResponse.Retval.Unit mUnit = mResponse.retval.unit.get(i);
                    purchaseMap.put(mUnit.name, mUnit.value);
                    priceMap.put(mUnit.name, mUnit.value);
                    mLevel.add(mUnit.name);
                }
                mPurchaseSixLayout.setUnitData(mLevel);
                mPurchaseTwoLayout_two.setData(mLevel);
            }
            if (null != mResponse.retval.pack && !mResponse.retval.pack.isEmpty()) {
                ArrayList<String> mLevel = new ArrayList<>();
                for (int i = 0; i < mResponse.retval.pack.size(); i++) {
                    ReleaseProductDownActivityResponse.Retval.Pack mPack = mResponse.retval.pack.get(i);
                    purchasePackMap.put(mPack.name, mPack.value);
                    mLevel.add(mPack.name);
                }
                mPurchaseSixLayout.setPackData(mLevel);
            }

            if (null != mResponse.retval.period && !mResponse.retval.period.isEmpty()) {
                ArrayList<String> mLevel = new ArrayList<>();
                for (int i = 0; i < mResponse.retval.period.size(); i++) {
                    ReleaseProductDownActivityResponse.Retval.Period mPeriod = mResponse.retval.period.get(i);
                    timeMap.put(mPeriod.name, mPeriod.value);
                    mLevel.add(mPeriod.name);
                }
                mPurchaseFiveLayout.setData(mLevel);
            }
        }
    }

    /**
     * Broadcasts PUBLIC_DATA_PRODUCT_SUCCESS and opens the share screen with the response and tag
     * "2". It then finishes this activity, so going back does not return to the filled form.
     */
    @Override
    public void onProductSuccess(RequestPublicDataResponse response) {
        EventBus.getDefault().post(new EventCenter("PUBLIC_DATA_PRODUCT_SUCCESS"));
        Intent intent = new Intent(this, PublishSuccessShareActivity.class);
        intent.putExtra("data_product", response);
        intent.putExtra("tag", "2");
        startActivity(intent);
        finish();
    }
}
