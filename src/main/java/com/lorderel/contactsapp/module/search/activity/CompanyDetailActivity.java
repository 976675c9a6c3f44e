/*
 * Shows one company's details, fetched from the server using the "productId" intent extra.
 * initData reads that id and calls loadCompanyDatas. Its callback passes a non-null response to
 * setData, which fills the text views and keeps city, address, company and id for the address
 * screen. setData also builds the related-product tags. onClick expands or collapses the summary,
 * switches the tags between the first five and the full list, and opens the address or main
 * screen. The first time the screen is shown, a guide image appears; this is tracked under
 * "isFirstInCompany" in the "isFirst" preferences file.
 */
package com.lorderel.contactsapp.module.search.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.contacts.view.FlowLayout;
import com.lorderel.contactsapp.module.main.activity.MainActivity;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.CompanyDetailResponse;
import com.lorderel.contactsapp.protocol.response.ErrorResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CompanyDetailActivity extends CommonActivity implements View.OnClickListener {
    private TextView tv_company_name, tv_company_phone, tv_company_detail1, tv_company_detail2, tv_company_address;
    private TextView tv_company_content, tv_company_content_more;
    private TextView tv_products_all, tv_products_num;
    /**
     * Every related product name, built in setData; mTagsPart holds only the first five and is
     * filled only when there are more than five.
     */
    private String[] mTagsAll;
    private String[] mTagsPart;
    private LinearLayout ll_products_main, ll_products, ll_products_title;
    private FlowLayout mTagLayout;
    /**
     * True while the summary is expanded; only the more button flips it.
     */
    private boolean isOpenContent;
    private String productId;
    private String city;
    private String address;
    private String company;
    private String id;
    private SharedPreferences pref;
    /**
     * Starts true but is overwritten from preferences in initView before it is read.
     */
    private boolean isFirst = true;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initData() {
        // The id is sent as the "id" request parameter; if the extra is absent the map carries
        // null.
        productId = getIntent().getStringExtra("productId");
        loadCompanyDatas();
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void initView() {
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_phone = (TextView) findViewById(R.id.tv_company_phone);
        tv_company_detail1 = findViewById(R.id.tv_company_detail1);
        tv_company_detail2 = findViewById(R.id.tv_company_detail2);
        tv_company_address = findViewById(R.id.tv_company_address);
        tv_company_content = findViewById(R.id.tv_company_content);
        tv_company_content_more = findViewById(R.id.tv_company_content_more);
        tv_products_all = findViewById(R.id.tv_products_all);
        tv_products_num = findViewById(R.id.tv_products_num);
        ll_products_main = findViewById(R.id.ll_products_main);
        ll_products = findViewById(R.id.ll_products);
        ll_products_title = findViewById(R.id.ll_products_title);
        mTagLayout = findViewById(R.id.tag_layout);
        view = findViewById(R.id.view);
        pref = getSharedPreferences("isFirst", MODE_PRIVATE);
        isFirst = pref.getBoolean("isFirstInCompany", true);
        // Tapping the guide only hides it; the stored flag is already false by then.
        ivGuide.setOnClickListener(v -> ivGuide.setVisibility(View.GONE));
        if (isFirst) {
            ivGuide.setImageResource(R.drawable.img_guide_company);
            ivGuide.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("isFirstInCompany", false);
            // commit writes synchronously, so the flag is saved before this method returns and
            // later visits take the else branch.
            editor.commit();
        } else {
            ivGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_main:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case R.id.tv_company_content_more:
                Drawable drawable;
                // Collapsed shows two lines with a down arrow; expanded raises the limit to 1000
                // lines, which in practice removes it, and shows an up arrow.
                if (isOpenContent) {
                    tv_company_content_more.setText("展开详情");
                    drawable = getResources().getDrawable(R.drawable.arror_down);
                    tv_company_content.setMaxLines(2);
                    isOpenContent = false;
                } else {
                    tv_company_content_more.setText("收起");
                    drawable = getResources().getDrawable(R.drawable.arror_up);
                    tv_company_content.setMaxLines(1000);
                    isOpenContent = true;
                }
                // Arrow goes in the right-hand slot so it follows the label text.
                tv_company_content_more.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tv_company_content_more.setCompoundDrawablePadding(10);
                break;
            // The products row expands to the full list; the layout is cleared first, otherwise
            // the new tags would be appended after the five already shown.
            case R.id.ll_products:
                tv_products_all.setVisibility(View.VISIBLE);
                ll_products.setVisibility(View.GONE);
                mTagLayout.removeAllViews();
                initLayout(mTagsAll);
                break;
            // "All" collapses back to the first five; mTagsPart only exists when there were more
            // than five products, which is also the only case where the products row can be
            // clicked.
            case R.id.tv_products_all:
                tv_products_all.setVisibility(View.GONE);
                ll_products.setVisibility(View.VISIBLE);
                mTagLayout.removeAllViews();
                initLayout(mTagsPart);
                break;
            case R.id.tv_company_address:
                // city is only set in setData, so taps before the response arrives, or for a
                // company without a city, do nothing.
                if (!TextUtils.isEmpty(city)) {
                    Intent intent = new Intent(this, CompanyAddressActivity.class);
                    intent.putExtra("city", city);
                    intent.putExtra("address", address);
                    intent.putExtra("company", company);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 初始化标签
     */
    private void initLayout(String[] tags) {
        // Inflates one tag view per entry, in array order. Each tag opens MainSearchResultActivity
        // with its own text as "search" and type 0.
        for (int i = 0; i < tags.length; i++) {
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_products_item, mTagLayout, false);
            view.setText(tags[i]);
            // Copied into an effectively final local so the anonymous listener captures this
            // iteration's index.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CompanyDetailActivity.this, MainSearchResultActivity.class);
                    intent.putExtra("search", tags[finalI]);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
            });
            mTagLayout.addView(view);
        }
    }

    /**
     * Requests the company by productId. Every outcome dismisses the progress dialog; only a
     * non-null success fills the screen.
     */
    public void loadCompanyDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("id", productId);
        MBRetrofitClient.getInstance().getComanyDetail(map).enqueue(new MBJsonCallback<CompanyDetailResponse>() {

            @Override
            public void onStart() {
                // The dialog shown at start is dismissed in every one of the three result
                // callbacks below.
                ProgressDialogUtils.create(CompanyDetailActivity.this);
            }

            @Override
            public void onSuccess(CompanyDetailResponse data) {
                // A null body is treated as empty data and shown as a toast instead of being
                // passed to setData.
                if (data != null) {
                    ProgressDialogUtils.dismiss();
                    setData(data);
                } else {
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showShort(CompanyDetailActivity.this, "企业数据为空");
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                super.onError(error);
                ProgressDialogUtils.dismiss();
                ToastUtils.showError(CompanyDetailActivity.this, error.getError().getMessage());
            }

            @Override
            public void onFailure(Call<CompanyDetailResponse> call, Throwable throwable) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(CompanyDetailActivity.this, throwable);
            }
        });
    }

    private void setData(CompanyDetailResponse data) {
        // A has_store value of exactly 1 adds the VIP badge to the right of the name; other values
        // leave the name without it.
        if (data.has_store == 1) {
            tv_company_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.company_vip), null);
            tv_company_name.setCompoundDrawablePadding(20);
        }
        tv_company_name.setText(data.getCompany_name());
        tv_company_phone.setText(data.getTelephone());
        tv_company_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number from the response captured at bind time, not from the text
                // view.
                callPhone(data.getTelephone());
            }
        });
        // Joins non-empty parts with "·". For example, province P, capital C and date D give
        // "P·C·D"; an empty province gives "C·D".
        String tv_company_detail1Str = "";
        String tv_company_detail2Str = "";
        if (!TextUtils.isEmpty(data.getProvince())) {
            tv_company_detail1Str = tv_company_detail1Str + data.getProvince() + "·";
        }
        if (!TextUtils.isEmpty(data.getRegistered_capital())) {
            tv_company_detail1Str = tv_company_detail1Str + data.getRegistered_capital() + "·";
        }
        if (!TextUtils.isEmpty(data.getRegistered_date())) {
            tv_company_detail1Str = tv_company_detail1Str + data.getRegistered_date();
        }
        tv_company_detail1.setText(tv_company_detail1Str);
        // Second line follows the same pattern: kind K and organisation O give "K·O".
        if (!TextUtils.isEmpty(data.getCompany_kind())) {
            tv_company_detail2Str = tv_company_detail2Str + data.getCompany_kind() + "·";
        }
        if (!TextUtils.isEmpty(data.getRegistered_org())) {
            tv_company_detail2Str = tv_company_detail2Str + data.getRegistered_org();
        }
        tv_company_detail2.setText(tv_company_detail2Str);
        tv_company_address.setText(data.getAddress());
        tv_company_content.setText(data.getSummary());
        // Hides the expand button when the summary reports fewer than two lines, since there is
        // nothing to expand.
        if (tv_company_content.getLineCount() < 2) {
            tv_company_content_more.setVisibility(View.GONE);
        }
        city = data.getCity();
        address = data.getAddress();
        company = data.getCompany_name();
        // Converted to text by string concatenation because it is passed on as a string extra.
        id = data.getId() + "";
        // A null or empty product list hides the whole products section.
        if (data.getRelated_products() != null && data.getRelated_products().size() > 0) {
            mTagsAll = new String[data.getRelated_products().size()];
            for (int i = 0; i < data.getRelated_products().size(); i++) {
                mTagsAll[i] = data.getRelated_products().get(i).getGoods_name();
            }
            if (mTagsAll.length > 0) {
                ll_products_main.setVisibility(View.VISIBLE);
                // Five or fewer tags all fit, so the divider and the "more" row are hidden.
                if (mTagsAll.length <= 5) {
                    view.setVisibility(View.GONE);
                    ll_products.setVisibility(View.GONE);
                }
                tv_products_num.setText(mTagsAll.length + "");
                if (mTagsAll.length > 5) {
                    // Copies the first five names. For example, with 8 products, indices 0–4 are
                    // shown and the count reads "8".
                    mTagsPart = new String[5];
                    for (int i = 0; i < mTagsAll.length; i++) {
                        if (i < 5) {
                            mTagsPart[i] = mTagsAll[i];
                        } else {
                            break;
                        }
                    }
                    initLayout(mTagsPart);
                } else {
                    // With five or fewer there is nothing to expand, so the row stops taking
                    // clicks.
                    ll_products.setClickable(false);
                    initLayout(mTagsAll);
                }
            } else {
                ll_products_main.setVisibility(View.GONE);
                ll_products_title.setVisibility(View.GONE);
            }
        } else {
            ll_products_main.setVisibility(View.GONE);
        }
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in, e.g. "tel:12345"; the user
     * still has to place the call.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
