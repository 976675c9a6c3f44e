/*
 * Lets the user pick tags for a card in one of two modes, chosen by the intent's "type" extra: 1
 * edits followed products with a cap of 20, and any other value edits industry tags with a cap of
 * 10. initData reads the current selection from the intent and asks the presenter for the full
 * catalogue, which comes back through getProducts or getIndustrys. Each mode keeps a selected list
 * and a catalogue list. Tag taps and purchase_data events change the selected list and call
 * refreshTags, which redraws both flow layouts. The save button joins the selected keys and hands
 * them to the presenter.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.ProgressDialogUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.business.di.component.DaggerBusinessAddTagComponent;
import com.lorderel.contactsapp.module.business.mvp.contract.BusinessAddTagContract;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Products;
import com.lorderel.contactsapp.module.business.mvp.presenter.BusinessAddTagPresenter;
import com.lorderel.contactsapp.module.work.activity.InputProductsNameActivity;
import com.lorderel.contactsapp.protocol.model.InquirySearchInfo;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessAddTagActivity extends BaseActivity<BusinessAddTagPresenter> implements BusinessAddTagContract.View {
    @BindView(R.id.message_title)
    TextView message_title;
    @BindView(R.id.register_title)
    TextView register_title;
    @BindView(R.id.tv_num_max)
    TextView tv_num_max;
    @BindView(R.id.tv_tag_title)
    TextView tv_tag_title;
    @BindView(R.id.tag_layout_select)
    TagFlowLayout tag_layout_select;
    @BindView(R.id.tag_layout_all)
    TagFlowLayout tag_layout_all;
    int type = 1;//1:加关注标签，2：加行业标签
    /**
     * Selected industry tags, read from the "tags" extra. This can be null until a catalogue tap
     * creates it.
     */
    List<BusinessCard.ValueData> valueDatas;
    /**
     * Full industry catalogue. getIndustrys appends to it, and initAllLayout filters it against
     * valueDatas on each redraw.
     */
    List<BusinessCard.ValueData> valueAllDatas = new ArrayList<>();
    /**
     * Selected products, read from the same "tags" extra as valueDatas. Only the list that matches
     * type is used afterwards.
     */
    List<BusinessCard.ProductsData> productDatas;
    List<BusinessCard.ProductsData> productAllDatas = new ArrayList<>();
    /**
     * Card owner id from the intent, passed unchanged to the presenter on save.
     */
    String uid;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

        DaggerBusinessAddTagComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_business_add_tag;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(BusinessAddTagActivity.this, true);
        StatusBarUtil.setStatusBarColor(BusinessAddTagActivity.this, Color.WHITE);

        // Falls back to 1 when the extra is absent, so product mode is the default.
        type = getIntent().getIntExtra("type", 1);
        uid = getIntent().getStringExtra("uid");
        // Both selection fields are filled from one extra. Which one is read later depends only on
        // type.
        valueDatas = (List<BusinessCard.ValueData>) getIntent().getSerializableExtra("tags");
        productDatas = (List<BusinessCard.ProductsData>) getIntent().getSerializableExtra("tags");
        register_title.setText("保存");
        register_title.setTextColor(Color.parseColor("#3F6BDC"));

        if (type == 1) {
            message_title.setText("关注产品");
            tv_tag_title.setText("推荐产品");
            // The catalogue arrives later through getProducts, which draws tag_layout_all. Until
            // then only the selected row is shown.
            mPresenter.getProducts();
            // The GONE below does not stick: initProductLayout always runs and makes the row visible
            // again. So the add tag still shows with an empty or null list.
            if (productDatas != null && productDatas.size() > 0) {
                tv_num_max.setText("最多可选20个（" + productDatas.size() + "/20）");
            } else {
                tag_layout_select.setVisibility(View.GONE);
            }
            initProductLayout(productDatas, tag_layout_select);
        } else {
            message_title.setText("行业标签");
            tv_tag_title.setText("行业类型");
            // The industry catalogue arrives later through getIndustrys, which draws
            // tag_layout_all from valueAllDatas.
            mPresenter.getIndustrys();
            if (valueDatas != null && valueDatas.size() > 0) {
                tv_num_max.setText("最多可选10个（" + valueDatas.size() + "/10）");
                // In industry mode the selected row is drawn here only when it is non-empty.
                // refreshTags later calls initLayout unconditionally, after a tap or an event has
                // filled valueDatas.
                initLayout(valueDatas, tag_layout_select);
            } else {
                tag_layout_select.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the selected industry tags and updates the count out of 10. Tapping a tag removes it
     * from valueDatas and redraws both rows. datas must not be null, because the loop does not
     * check it.
     */
    private void initLayout(List<BusinessCard.ValueData> datas, TagFlowLayout mTagLayout) {
        // Copies the list into a snapshot so that the adapter and the click handler index a fixed
        // list while valueDatas changes. Each redraw builds a fresh snapshot.
        final List<BusinessCard.ValueData> finalDatas = new ArrayList<>();
        for (BusinessCard.ValueData tag : datas)
            finalDatas.add(tag);

        mTagLayout.setVisibility(View.VISIBLE);
        tv_num_max.setVisibility(View.VISIBLE);
        tv_num_max.setText("最多可选10个（" + finalDatas.size() + "/10）");

        mTagLayout.setAdapter(new TagAdapter<BusinessCard.ValueData>(finalDatas) {
            @Override
            public View getView(FlowLayout parent, int position, BusinessCard.ValueData o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_business_item, mTagLayout, false);
                tv.setText(finalDatas.get(position).value);
                return tv;
            }
        });
        mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The snapshot holds the same references as valueDatas, so remove finds the tapped
                // entry.
                valueDatas.remove(finalDatas.get(position));
                refreshTags();
                return true;
            }
        });
    }


    /**
     * Draws the selected products and, while there are fewer than 20, a trailing placeholder tag.
     * Tapping a real product removes it from productDatas and redraws. Tapping the placeholder
     * opens InputProductsNameActivity with addTag set to true.
     */
    private void initProductLayout(List<BusinessCard.ProductsData> datas, TagFlowLayout mTagLayout) {
        final List<BusinessCard.ProductsData> finalDatas = new ArrayList<>();
        // Accepts null, unlike initLayout, because initData calls this even when no products were
        // passed.
        if (datas != null)
            for (BusinessCard.ProductsData tag : datas)
                finalDatas.add(tag);

        mTagLayout.setVisibility(View.VISIBLE);
        tv_num_max.setVisibility(View.VISIBLE);
        // The count comes from real products only, because it is taken before the placeholder is
        // added. For example, 3 products show 3/20 while 4 tags are drawn, and 20 products show
        // 20/20 with no placeholder.
        tv_num_max.setText("最多可选20个（" + finalDatas.size() + "/20）");

        // trailing "add" tag that opens the product search
        if (finalDatas.size() < 20) {
            // The placeholder exists only in the snapshot and is never added to productDatas. Its
            // cas_no of "+" is what the adapter, the click handler and save check for.
            BusinessCard.ProductsData data = new BusinessCard.ProductsData();
            data.cn_name = "+ 添加";
            data.cas_no = "+";
            finalDatas.add(data);
        }

        mTagLayout.setAdapter(new TagAdapter<BusinessCard.ProductsData>(finalDatas) {
            @Override
            public View getView(FlowLayout parent, int position, BusinessCard.ProductsData o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_business_item, mTagLayout, false);
                // Gives the placeholder the gray border style, while real products keep the
                // layout's default look.
                if (finalDatas.get(position).cas_no.equals("+"))
                    tv.setBackgroundResource(R.drawable.tag_business_gray_border);
                tv.setText(finalDatas.get(position).cn_name);
                return tv;
            }
        });
        mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (!finalDatas.get(position).cas_no.equals("+")) {
                    productDatas.remove(finalDatas.get(position));
                    refreshTags();
                } else {
                    Intent intent = new Intent(getActivity(), InputProductsNameActivity.class);
                    intent.putExtra("addTag", true);
                    startActivity(intent);
                }
                return true;
            }
        });
    }

    /**
     * Draws the industry catalogue minus the tags already selected, matched by key. Tapping one
     * appends it to valueDatas if fewer than 10 are selected; otherwise the tap is ignored.
     */
    private void initAllLayout(List<BusinessCard.ValueData> relationDatas, TagFlowLayout mTagLayout) {
        final List<BusinessCard.ValueData> datas = new ArrayList<>();
        for (BusinessCard.ValueData tag : relationDatas)
            datas.add(tag);

        mTagLayout.setVisibility(View.VISIBLE);

        // hide tags that are already selected
        if (valueDatas != null) {
            // After remove(i), i-- makes the loop look again at the element that shifted into slot
            // i, and break moves on after the first match. For example, catalogue [A,B,C] with B
            // selected leaves [A,C].
            for (int i = 0; i < datas.size(); i++) {
                for (int j = 0; j < valueDatas.size(); j++) {
                    if (datas.get(i).key.equals(valueDatas.get(j).key)) {
                        datas.remove(i);
                        i--;
                        break;
                    }
                }
            }
        }

        mTagLayout.setAdapter(new TagAdapter<BusinessCard.ValueData>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, BusinessCard.ValueData o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_business_item, mTagLayout, false);
                tv.setText("+ " + datas.get(position).value);
                tv.setBackgroundResource(R.drawable.tag_business_gray_border);
                tv.setTextColor(Color.parseColor("#666666"));
                return tv;
            }
        });
        mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Creates the selection on the first add, since initData may have left it null.
                if (valueDatas == null) {
                    valueDatas = new ArrayList<>();
                }
                // At 10 selected tags the tap still returns true but changes nothing, so the user
                // sees no reaction.
                if (valueDatas.size() < 10) {
                    valueDatas.add(datas.get(position));
                    refreshTags();
                }
                return true;
            }
        });
    }

    /**
     * The product version of initAllLayout: it hides catalogue entries whose cas_no matches a
     * selected product and adds tapped entries up to a cap of 20.
     */
    private void initAllProductLayout(List<BusinessCard.ProductsData> relationDatas, TagFlowLayout mTagLayout) {
        final List<BusinessCard.ProductsData> datas = new ArrayList<>();
        for (BusinessCard.ProductsData tag : relationDatas)
            datas.add(tag);

        mTagLayout.setVisibility(View.VISIBLE);

        // hide products that are already selected
        if (productDatas != null) {
            for (int i = 0; i < productDatas.size(); i++) {
                for (int j = 0; j < datas.size(); j++) {
                    if (productDatas.get(i).cas_no.equals(datas.get(j).cas_no)) {
                        datas.remove(j);
                    }
                }
            }
        }

        mTagLayout.setAdapter(new TagAdapter<BusinessCard.ProductsData>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, BusinessCard.ProductsData o) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.tag_business_item, mTagLayout, false);
                tv.setText("+ " + datas.get(position).cn_name);
                tv.setBackgroundResource(R.drawable.tag_business_gray_border);
                tv.setTextColor(Color.parseColor("#666666"));
                return tv;
            }
        });
        mTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Creates the selection on the first add when the intent carried no products.
                if (productDatas == null) {
                    productDatas = new ArrayList<>();
                }
                if (productDatas.size() < 20) {
                    productDatas.add(datas.get(position));
                    refreshTags();
                }
                return true;
            }
        });
    }

    /**
     * Rebuilds both layouts for the current mode from the lists as they are now. removeAllViews
     * clears the old tag views first, and each call builds new snapshots, adapters and click
     * listeners.
     */
    private void refreshTags() {
        tag_layout_select.removeAllViews();
        tag_layout_all.removeAllViews();
        if (type == 1) {
            initProductLayout(productDatas, tag_layout_select);
            initAllProductLayout(productAllDatas, tag_layout_all);
        } else {
            initLayout(valueDatas, tag_layout_select);
            initAllLayout(valueAllDatas, tag_layout_all);
        }

    }

    /**
     * Runs on the main thread for EventCenter posts. On purchase_data it turns the
     * InquirySearchInfo into a tag for the current mode, using cas as the key and name_cn as the
     * label, then redraws. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(EventCenter eventCenter) {
        // This local type is the event name and hides the mode field, so the mode is read as
        // this.type below.
        String type = eventCenter.getType();
        switch (type) {
            case "purchase_data":
                InquirySearchInfo info = (InquirySearchInfo) eventCenter.getObj();
                if (info != null) {
                    if (this.type == 1) {
                        BusinessCard.ProductsData data = new BusinessCard.ProductsData();
                        // The cas value becomes cas_no, which is the key that save sends and that
                        // the catalogue filter compares.
                        data.cas_no = info.getCas();
                        data.cn_name = info.getName_cn();
                        if (productDatas == null) {
                            productDatas = new ArrayList<>();
                        }
                        productDatas.add(data);
                    } else {
                        BusinessCard.ValueData data = new BusinessCard.ValueData();
                        // In industry mode the cas value is stored as the tag key, so save sends
                        // it alongside catalogue keys.
                        data.key = info.getCas();
                        data.value = info.getName_cn();
                        valueDatas.add(data);
                    }
                    refreshTags();
                }

                break;
            default:

                break;
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogUtils.create(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void getProducts(Products products) {
        // A response with no product list leaves the catalogue row undrawn.
        if (products.products == null) {
            return;
        }
        for (Products.Produce allTag : products.products) {
            BusinessCard.ProductsData data = new BusinessCard.ProductsData();
            // The catalogue entry's url becomes cas_no, which is the value compared against the
            // selection and sent on save.
            data.cas_no = allTag.url;
            data.cn_name = allTag.name;
            // Entries are appended to any already in productAllDatas.
            productAllDatas.add(data);
        }
        initAllProductLayout(productAllDatas, tag_layout_all);
    }

    @Override
    public void getIndustrys(Industry industry) {
        // A response with no industry list leaves the catalogue row undrawn.
        if (industry.industry_types == null) {
            return;
        }
        for (Industry.Industry_types allTag : industry.industry_types) {
            BusinessCard.ValueData data = new BusinessCard.ValueData();
            data.key = allTag.key;
            data.value = allTag.value;
            valueAllDatas.add(data);
        }
        initAllLayout(valueAllDatas, tag_layout_all);
    }

    /**
     * The back button (black) closes without saving. register_title saves the current mode's
     * selection through the presenter, which decides what happens next.
     */
    @OnClick({R.id.black, R.id.register_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.register_title:
                // ids is comma-joined with a trailing comma: keys "a" and "b" give "a,b,". It
                // stays empty when nothing is selected or the current mode's list is null.
                String ids = "";
                if (type == 1 ? productDatas != null : valueDatas != null) {
                    if (type == 1) {
                        for (BusinessCard.ProductsData tag : productDatas)
                            if (!tag.cas_no.equals("+"))
                                ids += tag.cas_no + ",";
                    } else {
                        for (BusinessCard.ValueData tag : valueDatas)
                            ids += tag.key + ",";
                    }
                }
                // Reads the current SN API value from preferences and sends it with uid. The
                // industry save also passes a fixed "2".
                String sn_api = PreferenceManager.getCurrentSNAPI();
                if (type == 1) {
                    mPresenter.setProducts(sn_api, uid, ids);
                } else {
                    mPresenter.setIndustries(sn_api, uid, "2", ids);
                }
                break;
        }
    }
}
