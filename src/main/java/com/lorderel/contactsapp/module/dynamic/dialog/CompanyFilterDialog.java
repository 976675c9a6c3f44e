/*
 * Shows a dimmed dialog-style activity for filtering companies across four option groups. initData
 * requests the available options. On success, setData stores them and either builds default groups
 * (setNewData) or rebuilds each group with items preselected by matching names against a
 * CompanyFilterEvent passed in the intent as "filterEvent". The four CustomDialogLayout groups
 * hold the user's choices. On confirm, their data is packed into a new CompanyFilterEvent, posted
 * on the default EventBus, and the activity closes with a slide animation. setData writes into the
 * groups, so initView's lookups must be done before the response arrives.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.CompanyFilterEvent;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.module.dynamic.request.MarketActivityDialogRequest;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.response.SearchCompanyResponse;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomDialogLayout;
import com.lorderel.contactsapp.widget.CustomDialogPriceLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 备注：企业筛选界面
 */
public class CompanyFilterDialog extends CommonActivity {
    private MarketActivityDialogRequest mMarketActivityDialogRequest;
    /**
     * Per setNewData: one holds a single locally built option, two holds registered capital, three
     * holds establishment year, and four holds company kinds.
     */
    private CustomDialogLayout one, two, three, four;
    private CustomDialogPriceLayout mCustomDialogPriceLayout;
    /**
     * The lists start empty, so a reset before the response arrives builds empty groups. setData
     * replaces them with the response's own list references.
     */
    private List<SearchCompanyResponse.CompanyData> registered_capital_types = new ArrayList<>();
    private List<SearchCompanyResponse.CompanyData> establish_year_types = new ArrayList<>();
    private List<SearchCompanyResponse.CompanyData> company_kinds = new ArrayList<>();
    private List<SearchCompanyResponse.CompanyData> distance_ranges = new ArrayList<>();
    /**
     * Previous selection, read from the launching intent in setData.
     */
    private CompanyFilterEvent filterEvent;

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        // Gives the status bar a white tint with dark icons and dims whatever sits behind the
        // window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 透明状态栏
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            android.view.WindowManager.LayoutParams winParams = window.getAttributes();
            // dimAmount only takes effect together with FLAG_DIM_BEHIND, which is added just
            // after.
            winParams.dimAmount = 0.6f;
            window.setAttributes(winParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        hideBottomUIMenu();
    }

    /**
     * Between HONEYCOMB (exclusive) and KITKAT the navigation bar is simply hidden. From KITKAT
     * on, immersive-sticky mode lets a swipe bring it back briefly.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // OR-ing into the current flags keeps the light-status-bar flag set in onCreate.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must provide every id looked up in initView and onClick.
        return R.layout.process_management_alertdialog;
    }

    @Override
    protected void initData() {
        mMarketActivityDialogRequest = new MarketActivityDialogRequest();
        searchGoods();
    }

    public void searchGoods() {
        // The progress dialog opened in onStart is closed on both the success and the failure
        // path.
        MBRetrofitClient.getInstance().searchCompanyFilter().enqueue(new MBJsonCallback<SearchCompanyResponse>() {

            @Override
            public void onStart() {
                // The progress dialog is dismissed in onSuccess and onFailure.
                ProgressDialogUtils.create(CompanyFilterDialog.this);
            }

            @Override
            public void onSuccess(SearchCompanyResponse searchRecommendResponseBaseResponse) {
                // A null body shows a toast and leaves the groups unfilled.
                if (searchRecommendResponseBaseResponse != null) {
                    setData(searchRecommendResponseBaseResponse);
                } else {
                    ToastUtils.showError(CompanyFilterDialog.this, "暂无数据");
                }
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<SearchCompanyResponse> call, Throwable e) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(CompanyFilterDialog.this, e);
            }
        });
    }

    private void setData(SearchCompanyResponse responseBody) {
        registered_capital_types = responseBody.registered_capital_types;
        establish_year_types = responseBody.establish_year_types;
        company_kinds = responseBody.company_kinds;
        distance_ranges = responseBody.distance_ranges;
        // The intent extra is read here, only after the options have loaded, because selections
        // are matched against them.
        filterEvent = (CompanyFilterEvent) getIntent().getSerializableExtra("filterEvent");
        // No extra, or all four of its lists empty, counts as no prior selection and gives the
        // defaults. The extra's lists must be non-null for these size checks.
        if (filterEvent == null || (filterEvent.company_kinds.size() <= 0 && filterEvent.establish_year_types.size() <= 0 &&
                filterEvent.registered_capital_types.size() <= 0 && filterEvent.type.size() <= 0)) {
            setNewData();
        } else {
            List<SearchCompanyResponse.CompanyData> additional = new ArrayList<>();
            // The first group's single option is not in the response. It is built locally with
            // value "1" here and again in setNewData.
            SearchCompanyResponse.CompanyData additionalData = new SearchCompanyResponse.CompanyData();
            additionalData.name = "联营精选";
            additionalData.value = "1";
            additional.add(additionalData);
            setDataType(additional, filterEvent.type, "摩贝服务", one);
            setDataType(registered_capital_types, filterEvent.registered_capital_types, "注册资本", two);
            setDataType(establish_year_types, filterEvent.establish_year_types, "成立时间", three);
            setDataType(company_kinds, filterEvent.company_kinds, "企业类型", four);
        }
    }

    /**
     * The parameter names shadow fields: the list is just this group's options and the layout is
     * the target group. With prior selections, matching options are marked and the selections are
     * handed to the layout. Otherwise the default builder is used.
     */
    private void setDataType(List<SearchCompanyResponse.CompanyData> registered_capital_types, List<MarketActivityDialogBean> filterEvent, String value, CustomDialogLayout one) {
        if (filterEvent.size() > 0) {
            List<MarketActivityDialogBean> options = setDatas(registered_capital_types, filterEvent);
            one.setData(options, value, filterEvent);
        } else {
            List<MarketActivityDialogBean> options = setDatas(registered_capital_types);
            one.setData(options, value);
        }
    }

    /**
     * Converts server options into dialog beans, marking each one whose name equals some prior
     * selection's title.
     */
    private List<MarketActivityDialogBean> setDatas(List<SearchCompanyResponse.CompanyData> registered_capital_types, List<MarketActivityDialogBean> filterEle) {
        List<MarketActivityDialogBean> list = new ArrayList<>();
        for (SearchCompanyResponse.CompanyData couponBean1 : registered_capital_types) {
            MarketActivityDialogBean couponBean = new MarketActivityDialogBean();
            couponBean.id = couponBean1.value;
            couponBean.title = couponBean1.name;
            for (MarketActivityDialogBean activityDialogBean : filterEle) {
                // Matching is by display name, not by value. Example: options A, B, C with prior
                // titles [B] mark only B. An option renamed on the server loses its selection.
                if (couponBean1.name.equals(activityDialogBean.title)) {
                    couponBean.isSelected = true;
                }
            }
            list.add(couponBean);
        }
        return list;
    }

    /**
     * Default builder: only options named "全部" start selected, so the locally built first-group
     * option starts unselected.
     */
    private List<MarketActivityDialogBean> setDatas(List<SearchCompanyResponse.CompanyData> distance_ranges) {
        List<MarketActivityDialogBean> list = new ArrayList<>();
        for (SearchCompanyResponse.CompanyData couponBean1 : distance_ranges) {
            MarketActivityDialogBean couponBean = new MarketActivityDialogBean();
            couponBean.id = couponBean1.value;
            couponBean.title = couponBean1.name;
            if (couponBean1.name.equals("全部")) {
                couponBean.isSelected = true;
            }
            list.add(couponBean);
        }
        return list;
    }

    @Override
    protected void initView() {
        one = findViewById(R.id.one_custom);
        two = findViewById(R.id.two_custom);
        three = findViewById(R.id.three_custom);
        four = findViewById(R.id.four_custom);
        mCustomDialogPriceLayout = findViewById(R.id.custom_dialog_layout);
        // These three ids are the ones handled in onClick.
        addOnClickListeners(this, R.id.view_left, R.id.market_reset, R.id.market_sure);
        // The price layout is hidden. Each visibility change is mirrored to VdsAgent.
        mCustomDialogPriceLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility((View) mCustomDialogPriceLayout, View.GONE);
        four.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) four, View.VISIBLE);
    }

    /**
     * Rebuilds all four groups with empty selection lists and resets their arrow icons. It is used
     * both for the first display and for the reset button.
     */
    public void setNewData() {
        List<SearchCompanyResponse.CompanyData> additional = new ArrayList<>();
        SearchCompanyResponse.CompanyData additionalData = new SearchCompanyResponse.CompanyData();
        additionalData.name = "联营精选";
        additionalData.value = "1";
        additional.add(additionalData);
        List<MarketActivityDialogBean> additionalOptions = setDatas(additional);
        one.setData(additionalOptions, "摩贝服务", new ArrayList<>());
        List<MarketActivityDialogBean> two = setDatas(registered_capital_types);
        this.two.setData(two, "注册资本", new ArrayList<>());
        List<MarketActivityDialogBean> three = setDatas(establish_year_types);
        this.three.setData(three, "成立时间", new ArrayList<>());
        List<MarketActivityDialogBean> four = setDatas(company_kinds);
        this.four.setData(four, "企业类型", new ArrayList<>());
        // Sets each group's exposed mImageView field directly.
        this.one.mImageView.setImageResource(R.mipmap.mark_two_down);
        this.two.mImageView.setImageResource(R.mipmap.mark_two_down);
        this.three.mImageView.setImageResource(R.mipmap.mark_two_down);
        this.four.mImageView.setImageResource(R.mipmap.mark_two_down);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.view_left:
                // Closing this way posts no event.
                finish();
                overridePendingTransition(R.anim.left_exit, R.anim.right_exit);
                break;
            case R.id.market_reset:
                // Reset also clears the hidden price layout.
                setNewData();
                mCustomDialogPriceLayout.clear();
                break;
            case R.id.market_sure:
                DoFilterData();

                break;
            default:
                break;
        }
    }

    private void DoFilterData() {
        // An event is posted only if at least one group returns non-null data, but the activity
        // finishes either way. The constructor takes capital, year and kinds first, and the first
        // group's data last.
        if (one.getData() == null && two.getData() == null && three.getData() == null && four.getData() == null) {
        } else {
            EventBus.getDefault().post(new CompanyFilterEvent(two.getData(), three.getData(), four.getData(), one.getData()));
        }
        finish();
        overridePendingTransition(R.anim.left_exit, R.anim.right_exit);
    }

    /**
     * This activity posts events and declares no subscriber methods.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
