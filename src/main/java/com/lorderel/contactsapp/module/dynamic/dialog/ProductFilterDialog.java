/*
 * Shows a dimmed product filter screen whose three option groups come from an asynchronous
 * searchGoods request. When the response arrives, setData stores its option lists and reads an
 * optional ProductFilterEvent from the intent. If that event holds selections or prices, they are
 * restored by matching option titles. Otherwise, each group defaults to its 全部 entry. Reset
 * rebuilds the defaults from the stored lists. Confirm posts a new ProductFilterEvent on EventBus
 * with the chosen options and price strings, then finishes with a slide animation. initView must
 * run before initData, because the response handlers fill the layouts found there.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.CommonActivity;
import com.lorderel.contactsapp.module.Event.common.ProductFilterEvent;
import com.lorderel.contactsapp.module.dynamic.bean.MarketActivityDialogBean;
import com.lorderel.contactsapp.module.dynamic.request.MarketActivityDialogRequest;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;
import com.lorderel.contactsapp.protocol.response.SearchGoodsResponse;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.lorderel.contactsapp.widget.CustomDialogLayout;
import com.lorderel.contactsapp.widget.CustomDialogPriceLayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ProductFilterDialog extends CommonActivity {

    private CustomDialogLayout one, two, three;
    private CustomDialogPriceLayout mCustomDialogPriceLayout;
    private MarketActivityDialogRequest mMarketActivityDialogRequest;
    /**
     * These lists start empty and are replaced by the response lists in setData, so a reset before
     * the search response arrives builds empty groups.
     */
    private List<SearchGoodsResponse.GoodData> periods = new ArrayList<>();
    private List<SearchGoodsResponse.GoodData> spec_units = new ArrayList<>();
    private List<SearchGoodsResponse.GoodData> supply_types = new ArrayList<>();
    /**
     * Stays null until a successful, non-null search response reaches setData, which reads it from
     * the intent.
     */
    private ProductFilterEvent filterEvent;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setFinishOnTouchOutside(true);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            setTranslucentStatus(true);//设置透明状态栏
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white);//通知栏所需颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.dimAmount = 0.6f;
            window.setAttributes(wl);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Called last in onCreate so the navigation flags are written after the status bar flags.
        hideBottomUIMenu();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            // From API 12 to 18 this value replaces the earlier flags rather than combining with
            // them, and a plain HIDE_NAVIGATION is cleared by the system on the next touch.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // This call keeps the earlier system UI flags, including the light status bar flag
            // set in onCreate. With IMMERSIVE_STICKY, a swipe shows the navigation bar briefly and
            // it then hides again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
        }
    }

    @Override
    protected void initData() {
        mMarketActivityDialogRequest = new MarketActivityDialogRequest();

        // The groups stay unfilled until the asynchronous response reaches setData.
        searchGoods();


    }

    public void searchGoods() {

        // enqueue returns at once; the callbacks below run when the request finishes.
        MBRetrofitClient.getInstance().searchGoods().enqueue(new MBJsonCallback<SearchGoodsResponse>() {

            @Override
            public void onStart() {
                // The progress dialog shown here is dismissed in every success and failure path
                // below.
                ProgressDialogUtils.create(ProductFilterDialog.this);

            }

            @Override
            public void onSuccess(SearchGoodsResponse response) {
                // A null body leaves the groups unfilled and filterEvent null, and shows a no-data
                // toast.
                if (response != null) {
                    ProductFilterDialog.this.setData(response);
                } else {
                    ToastUtils.showError(ProductFilterDialog.this,"暂无数据");
                }
                ProgressDialogUtils.dismiss();
            }

            @Override
            public void onFailure(Call<SearchGoodsResponse> call, Throwable throwable) {
                ProgressDialogUtils.dismiss();
                ToastUtils.handleError(ProductFilterDialog.this, throwable);
            }

        });
    }

    private void setData(SearchGoodsResponse response) {
        // The response lists are assigned directly, replacing the initial empty lists, and
        // setNewData reads these fields again on each reset.
        this.periods = response.periods;
        this.spec_units = response.spec_units;
        this.supply_types = response.supply_types;
        // Looked up under the key filterEvent; a missing extra gives null and sends control to
        // setNewData.
        filterEvent = (ProductFilterEvent) getIntent().getSerializableExtra("filterEvent");
        // Any non-empty selection list or price string restores the earlier state. The three lists
        // are dereferenced, so a non-null event must carry non-null lists. For example, empty
        // lists with min_price 10 still take this branch: each group falls back to its 全部 default
        // in setDataType, and the price fields get 10 and max_price.
        if (filterEvent != null && (filterEvent.periods.size() > 0 || filterEvent.spec_units.size() > 0 || filterEvent.supply_types.size() > 0
                || !TextUtils.isEmpty(filterEvent.max_price) || !TextUtils.isEmpty(filterEvent.min_price))) {
            setDataType(periods, filterEvent.periods, "货期", one);
            setDataType(spec_units, filterEvent.spec_units, "纯度", two);
            setDataType(supply_types, filterEvent.supply_types, "规格单位", three);
            mCustomDialogPriceLayout.setLowValue(filterEvent.min_price);
            mCustomDialogPriceLayout.setHeightValue(filterEvent.max_price);
        } else {
            setNewData();
        }

    }

    /**
     * With earlier selections, options are marked by title and the selections are passed on as the
     * third argument. With none, the two-argument setData gets the default 全部 selection.
     */
    private void setDataType(List<SearchGoodsResponse.GoodData> nData, List<MarketActivityDialogBean> mData, String title, CustomDialogLayout viewData) {
        if (mData.size() > 0) {
            viewData.setData(setDatas(nData, mData), title, mData);
        } else {
            viewData.setData(setDatas(nData), title);
        }
    }

    /**
     * Builds one bean per option, copying value into id and name into title. An option is selected
     * when any earlier selection has the same title, so matching is by name, not id. For options
     * 全部, A and B with an earlier selection titled A, only A is selected and 全部 stays unmarked. A
     * null option name throws NullPointerException at equals.
     */
    private List<MarketActivityDialogBean> setDatas(List<SearchGoodsResponse.GoodData> datas, List<MarketActivityDialogBean> selectD) {
        List<MarketActivityDialogBean> beanList = new ArrayList<>();
        for (SearchGoodsResponse.GoodData data : datas
                ) {
            MarketActivityDialogBean bean = new MarketActivityDialogBean();
            bean.id = data.value;
            bean.title = data.name;
            for (MarketActivityDialogBean b : selectD) {
                if (data.name.equals(b.title)) {
                    bean.isSelected = true;
                }
            }
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Marks every option whose name equals 全部; if the list has none, no option starts selected.
     */
    private List<MarketActivityDialogBean> setDatas(List<SearchGoodsResponse.GoodData> datas) {
        List<MarketActivityDialogBean> beanList = new ArrayList<>();
        for (SearchGoodsResponse.GoodData data : datas
                ) {
            MarketActivityDialogBean bean = new MarketActivityDialogBean();
            bean.id = data.value;
            bean.title = data.name;
            if (data.name.equals("全部")) {
                bean.isSelected = true;
            }
            beanList.add(bean);
        }
        return beanList;
    }

    /**
     * Shared by the reset button and the no-saved-filter path of setData. Unlike the default
     * branch of setDataType, this passes an empty list as the third setData argument. It also
     * clears the price layout and sets each group's image back to mark_two_down.
     */
    public void setNewData() {
        one.setData(setDatas(periods), "货期", new ArrayList<>());
        two.setData(setDatas(spec_units), "纯度", new ArrayList<>());
        three.setData(setDatas(supply_types), "规格单位", new ArrayList<>());
        mCustomDialogPriceLayout.clear();
        one.mImageView.setImageResource(R.mipmap.mark_two_down);
        two.mImageView.setImageResource(R.mipmap.mark_two_down);
        three.mImageView.setImageResource(R.mipmap.mark_two_down);
    }

    @Override
    protected void initView() {

        // Three option layouts are looked up here, while MarketActivityDialog reads four_custom
        // from the same layout as well.
        one = (CustomDialogLayout) findViewById(R.id.one_custom);
        two = (CustomDialogLayout) findViewById(R.id.two_custom);
        three = (CustomDialogLayout) findViewById(R.id.three_custom);
        mCustomDialogPriceLayout = (CustomDialogPriceLayout) findViewById(R.id.custom_dialog_layout);

        addOnClickListeners(this, R.id.view_left, R.id.market_reset, R.id.market_sure);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.view_left:
                finish();
                // Called right after finish so these animations replace the default exit
                // transition of this activity.
                overridePendingTransition(R.anim.left_exit, R.anim.right_exit);

                break;

            case R.id.market_reset:
                setNewData();
                break;

            case R.id.market_sure:
                DoFilterData();
                break;

        }
    }

    private void DoFilterData() {
        // The price strings are read before the branch and posted as they are, empty or not.
        String lowStr = mCustomDialogPriceLayout.getLowValue();
        String heightStr = mCustomDialogPriceLayout.getHeightValue();
        // The full selection is posted when any group returns non-null data or the incoming event
        // carried a price; otherwise an all-null event is posted. filterEvent is null until
        // setData has run, so confirming before the search response arrives leaves the decision to
        // the three getData() checks.
        if (one.getData() != null || two.getData() != null || three.getData() != null
                || (filterEvent != null && (!TextUtils.isEmpty(filterEvent.max_price) || !TextUtils.isEmpty(filterEvent.min_price)))) {
            // The high price string is passed before the low one.
            EventBus.getDefault().post(new ProductFilterEvent(one.getData(), two.getData(), three.getData(), heightStr, lowStr));
            // Hides the soft keyboard for each price input before the screen closes.
            hideKeyboardFrom(mCustomDialogPriceLayout.lowEt);
            hideKeyboardFrom(mCustomDialogPriceLayout.heightEt);
        } else {
            EventBus.getDefault().post(new ProductFilterEvent(null, null, null, null, null));
            hideKeyboardFrom(null);
            hideKeyboardFrom(null);
        }
        // Both branches close with the same exit animation as the back view in onClick.
        finish();
        overridePendingTransition(R.anim.left_exit, R.anim.right_exit);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Posting through EventBus.getDefault() needs no registration, so this screen requests no
        // event bus binding.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.process_management_alertdialog;
    }
}
