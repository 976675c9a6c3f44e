/*
 * Shows the quote form for one inquiry and submits it. onCreate runs initView first, because
 * initData configures the widgets that initView binds, and then widens the window to the display
 * width. initData creates the ReleaseQuoteActivityRequest and registers this activity as its
 * listener. It fills the inquiry summary from the "data_bean" extra and sets every row's labels
 * and hints. onPostCreate then passes the request's option maps to the unit and validity widgets.
 * On confirm, the fields are checked in a fixed order. When all are filled, a progress dialog
 * opens and the request is sent. Through the listener, the dialog is later dismissed, and on
 * success the publish-success screen opens.
 */
package com.lorderel.contactsapp.module.market.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.base.center.EventCenter;
import com.lorderel.contactsapp.module.dynamic.bean.ExternalQuoteDetailsActivityBeanResponse;
import com.lorderel.contactsapp.module.dynamic.bean.InquiriesDetailsNewResponse;
import com.lorderel.contactsapp.module.dynamic.request.ReleaseQuoteActivityRequest;
import com.lorderel.contactsapp.module.dynamic.success.PublishSuccessActivity;
import com.lorderel.contactsapp.module.mine.view.SwitchView;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.StatusBarUtil;
import com.lorderel.contactsapp.widget.TopBarLayout;
import com.lorderel.contactsapp.widget.detail.BoduViewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseFiveNewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseFourNewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseOneNewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseThreeLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseTwoNewLayout;
import com.lorderel.contactsapp.widget.purchase.PurchaseZeroLayout;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * CancelAdapt is the AutoSize marker interface, so this screen keeps its own density. The listener
 * interface lets the request close the progress dialog and report a successful submit.
 */
public class ReleaseQuoteActivity extends Activity implements ReleaseQuoteActivityRequest.OnDialogDismissListener, View.OnClickListener , CancelAdapt {


    /**
     * Read from the "inquiryCode" extra and sent as the second argument of the submit call.
     */
    private String inquiryCode;
    /**
     * Read from the "code" extra and sent as the first argument of the submit call.
     */
    private String codeIntent;
    private String codeXP;
    TopBarLayout mTopBarLayout;
    /**
     * Background view; initView makes a tap on it hide the soft keyboard.
     */
    private View view;
    //询盘详情
    BoduViewLayout mBoduViewLayout;
    //备注
    PurchaseFourNewLayout mLayoutRemark;
    /**
     * Section headers: the first is titled for purchase info, the second for the quote.
     */
    PurchaseZeroLayout mPurchaseZeroLayout_one, mPurchaseZeroLayout_two;
    //我的报价
    PurchaseTwoNewLayout mPurchaseTwoLayout;
    /**
     * Rows for purity (_one) and stock days (_three); the stock-days value is read from et_days,
     * not from this row.
     */
    PurchaseOneNewLayout mPurchaseOneLayout_one, purchase_one_layout_three;
    PurchaseThreeLayout mPurchaseThreeLayout;
    PurchaseFiveNewLayout mPurchaseFiveLayout_two;
    //总价
    PurchaseOneNewLayout mPurchaseOneLayout_two;
    /**
     * Stock-days input; the switch can replace its text with "现货", which also passes the empty
     * check on submit.
     */
    private EditText et_days;
    private TextView tv_days;
    private SwitchView mSvDays;
    TextView querenfabu_tv;
    /**
     * Created in initData. It supplies the option maps, converts the inquiry bean for the adapter
     * and performs the submit.
     */
    ReleaseQuoteActivityRequest requestData;

    /**
     * 报价一级界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView calls findViewById, or every lookup returns null.
        setContentView(R.layout.activity_release_quote_new);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // initView must come before initData, because initData calls setters on the bound views.
        initView();
        initData();
        setFillWidth();
    }

    /**
     * Only the window width is changed. It is set to the default display's width, and the height
     * keeps its current value.
     */
    private void setFillWidth() {
        //设置对话框填充屏幕宽度

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为屏幕
        // The attributes are written back here, because changing p alone does not update the
        // window.
        getWindow().setAttributes(p);   //设置生效


    }

    @SuppressLint("WrongConstant")
    protected void initData() {
        // requestData is built here, so onPostCreate, which runs after onCreate, can read its
        // maps.
        requestData = new ReleaseQuoteActivityRequest();
        requestData.setOnDialogDismissListener(this);
        //获取出入参数
        codeXP = getIntent().getStringExtra("id");//询盘code
        codeIntent = getIntent().getStringExtra("code");//询盘明细code
        inquiryCode = getIntent().getStringExtra("inquiryCode");//询盘明细code
        // If the extra is missing, data_beanxp is null and the summary block below is skipped,
        // leaving the inquiry details empty.
        InquiriesDetailsNewResponse.Retval data_beanxp = (InquiriesDetailsNewResponse.Retval) getIntent().getSerializableExtra("data_bean");
        mTopBarLayout.setTitleText("我的报价");
        mTopBarLayout.setImageLeftGone();
        // The close icon routes through setOnClick(this) to the iv_rigth_2 case in onClick, which
        // acts like back.
        mTopBarLayout.setImageRightTextTwo(true, R.drawable.close_new);
        mTopBarLayout.setOnClick(ReleaseQuoteActivity.this);
        //采购信息
        mPurchaseZeroLayout_one.setTitleText("采购信息");
        if (null != data_beanxp) {
            mBoduViewLayout.setTieltData(data_beanxp.productName);
            // requestData turns the bean into the rows shown by the details adapter.
            mBoduViewLayout.setAdapterData(requestData.getData(data_beanxp));
            mBoduViewLayout.setDescData(data_beanxp.remarks);
            mBoduViewLayout.setStateData(data_beanxp.stateDesc, true);
        }
        mPurchaseZeroLayout_two.setTitleText("我的报价");
        mPurchaseTwoLayout.purchase_num_title("供货数量");//数量
        mPurchaseTwoLayout.imput_num_edit("请输入数量", true);
        mPurchaseTwoLayout.setInputNumber();
        mPurchaseTwoLayout.imput_g_text("g");//g
        // Passing false hides the price element on the quantity row.
        mPurchaseTwoLayout.money_right(false);//默认价格
        //纯度
        mPurchaseOneLayout_one.setTitleText("纯度");
        mPurchaseOneLayout_one.setDefaultText("请输入商品纯度", true);
        mPurchaseOneLayout_one.setInputNumber();
        mPurchaseOneLayout_one.setTitleTagVISIBLE(true);
        // Purity keeps only its input; the right-hand element is hidden.
        mPurchaseOneLayout_one.setEditRightVISIBLE(false);//纯度控制隐藏
        //备货天数
        purchase_one_layout_three.setTitleText("备货天数");
        purchase_one_layout_three.setInputText();
        purchase_one_layout_three.setDefaultText("请输入备货天数", true);
        purchase_one_layout_three.setTitleTagVISIBLE(true);
        //地区
        mPurchaseThreeLayout.setTitle_area("货品地区");
        //有效期
        mPurchaseFiveLayout_two.setText_title("报价有效期");
        mPurchaseFiveLayout_two.setDefault_time_hit("请选择报价有效期");
        //总价（人民币）
        mPurchaseOneLayout_two.setTitleText("总价");
        // The total-price row uses its own input mode, set before the hint text.
        mPurchaseOneLayout_two.setInputNumberSmell();
        mPurchaseOneLayout_two.setDefaultText("请输入总价 (人民币)", true);
        mPurchaseOneLayout_two.setTitleTagVISIBLE(true);



    }
    /**
     * Runs after onCreate has finished, so requestData and the widgets exist when the maps are
     * passed in.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The validity picker gets the time options, and the quantity row gets the unit options,
        // whose labels are later mapped back through purchaseMap.
        mPurchaseFiveLayout_two.setData(requestData.timeMapdatas);
        mPurchaseTwoLayout.setData(requestData.purchaseMapdatas);

    }


    /**
     * Binds every field to its view. It must run after setContentView, and each id must exist in
     * activity_release_quote_new.
     */
    protected void initView() {
        mLayoutRemark = findViewById(R.id.et_remark);//备注
        mTopBarLayout = findViewById(R.id.top_bar_layout);
        view = findViewById(R.id.bg_view);

        //采购信息
        mPurchaseZeroLayout_one =  findViewById(R.id.purchase_zero_layout_one);
        mBoduViewLayout = (BoduViewLayout) findViewById(R.id.body_view_layout);

        //我的报价
        mPurchaseZeroLayout_two = findViewById(R.id.purchase_zero_layout_two);
        mPurchaseTwoLayout = (PurchaseTwoNewLayout) findViewById(R.id.purchase_two_layout_one);//数量//单位
        mPurchaseOneLayout_one = (PurchaseOneNewLayout) findViewById(R.id.purchase_one_layout_one);//纯度
        purchase_one_layout_three = (PurchaseOneNewLayout) findViewById(R.id.purchase_one_layout_three);//备货天数
        mPurchaseThreeLayout = (PurchaseThreeLayout) findViewById(R.id.purchase_three_layout_one);//地区
        mPurchaseFiveLayout_two = (PurchaseFiveNewLayout) findViewById(R.id.purchase_five_layout_two);//时间
        mPurchaseFiveLayout_two.setSystemTime(8);
        mPurchaseOneLayout_two = (PurchaseOneNewLayout) findViewById(R.id.purchase_one_layout_two);//总价
        et_days = (EditText) findViewById(R.id.et_days);
        tv_days = (TextView) findViewById(R.id.tv_days);
        mSvDays = (SwitchView) findViewById(R.id.sv_select_days);
        querenfabu_tv = findViewById(R.id.querenfabu_tv);
        // Only the confirm button and the stock-days switch are wired here; the top bar is wired
        // in initData.
        addOnClickListeners(this, R.id.querenfabu_tv,R.id.sv_select_days);
        // Remark is optional; it gets a hint and a label and is flagged not required, so submit
        // never checks it.
        mLayoutRemark.setDefault_view("请输入备注", false);
        mLayoutRemark.setText_view("备注");
        mLayoutRemark.isNotNull(false);
        // A tap outside the inputs hides the soft keyboard using this background view's window
        // token.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hideInput(ReleaseQuoteActivity.this, v);
            }
        });
    }


    /**
     * VdsAgent.onClick reports each click before it is handled. The switch then branches on the
     * clicked view's id.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            //关闭
            case R.id.iv_rigth_2:
                onBackPressed();
                break;
            case R.id.querenfabu_tv:
                // The quantity and its unit label both come from the quantity row. The unit label
                // is mapped to a request value later.
                String gsnum = mPurchaseTwoLayout.getEditTextValue();
                String inquiry_dw = mPurchaseTwoLayout.getImput_g_text();
                String inquiry_cd = mPurchaseOneLayout_one.getData();
                String  tv_bhts= et_days.getText().toString();
                mPurchaseThreeLayout.getProvinceData();//省
                mPurchaseThreeLayout.getCityData();//市
                String INQUIYR_BJYXQ = mPurchaseFiveLayout_two.getSysteem();
                String INQUIYR_zongPrice = mPurchaseOneLayout_two.getData();
                String Remark = mLayoutRemark.getEditTextValue();

                // The first empty field wins and only its toast is shown. For example, quantity
                // "10" with an empty unit shows "请输入供货单位", and no request is sent.
                if (TextUtils.isEmpty(gsnum)) {
                    toast("请输入供货数量");
                } else if (TextUtils.isEmpty(inquiry_dw)) {
                    toast("请输入供货单位");
                }  else if (TextUtils.isEmpty(inquiry_cd)) {
                    toast("请输入纯度");
                }  else if (TextUtils.isEmpty(tv_bhts)) {
                    toast("请输入备货天数");
                } else if (TextUtils.isEmpty(INQUIYR_BJYXQ)) {
                    toast("请输入报价有效期");
                } else if (TextUtils.isEmpty(INQUIYR_zongPrice)) {
                    toast("请输入商品报价");
                } else {
                    // The progress dialog is opened before sending. OnDialogDismissListener closes
                    // it when the request calls back.
                    ProgressDialogUtils.create(this);
                    // The unit label is looked up in purchaseMap, so a label that is not a key
                    // yields null. Argument order: code, inquiryCode, quantity, unit, days, total,
                    // validity, remark, purity.
                    requestData.requesCancelData(codeIntent, inquiryCode, gsnum, requestData.purchaseMap.get(inquiry_dw), tv_bhts,INQUIYR_zongPrice, INQUIYR_BJYXQ, Remark,inquiry_cd);
                }
                break;
            case R.id.sv_select_days:
                // When the switch is on, the days field is filled with "现货" and locked, and the
                // keyboard is hidden. When it is off, the field is cleared and made editable
                // again, so the user must type days.
                if(mSvDays.isOpened()) {
                    et_days.setText("现货");
                    // INVISIBLE keeps the label's space, so the row does not shift. VdsAgent is
                    // told about each visibility change.
                    tv_days.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(tv_days, View.INVISIBLE);
                    et_days.setFocusable(false);
                    hideInput(ReleaseQuoteActivity.this, et_days);
                } else {
                    et_days.setText("");
                    tv_days.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tv_days, View.VISIBLE);
                    et_days.setFocusableInTouchMode(true);
                    et_days.setFocusable(true);
                }
                break;
        }
    }


    /**
     * Hides the keyboard for the window that holds the given view, using flag 0.
     */
    private void hideInput(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker rows are released when the screen is destroyed.
        mPurchaseThreeLayout.onDestroy();
        mPurchaseTwoLayout.onDestroy();
        mPurchaseFiveLayout_two.onDestroy();
    }

    @Override
    public void OnDialogDismissListener() {
        // Any exception from the dismiss is printed and swallowed, so the callback never throws.
        try {
            ProgressDialogUtils.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancelXPSuccess(ExternalQuoteDetailsActivityBeanResponse responseXP) {
        // The success screen gets type "2" plus the inquiry code and product code from the
        // response's quotation.
        Intent i = new Intent(ReleaseQuoteActivity.this, PublishSuccessActivity.class);
        i.putExtra("type", "2");
        i.putExtra("code_xp", responseXP.quotation.inquiryCode);
        i.putExtra("code", responseXP.quotation.inquiryProductCode);
        startActivity(i);
        // The "RELEASEQUOTESUCCESS" event is posted before finish, so EventBus subscribers learn
        // of the new quote, and this form leaves the back stack.
        EventBus.getDefault().post(new EventCenter<>("RELEASEQUOTESUCCESS"));
        finish();
    }

    /**
     * 自定义toast
     */
    protected void toast(String message, int duration) {
        // Keeps the default toast position; the caller picks the duration.
        Toast toast = Toast.makeText(this, message, duration);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * The one-argument form always uses LENGTH_SHORT and centres the toast vertically. All submit
     * validation messages use it.
     */
    protected void toast(String message) {
        Toast toast1 = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast1.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast1.show();
        VdsAgent.showToast(toast1);
    }




    /***
     *
     * 点击事件
     */
    protected void addOnClickListeners(View.OnClickListener listener, @IdRes int... ids) {
        // A null varargs array returns at once. Each id must be in the current layout, or
        // findViewById returns null and setOnClickListener throws.
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            findViewById(id).setOnClickListener(listener);
        }
    }



    /***
     *
     * 隐藏键盘
     */
    public void hideKeyboardFrom(View view) {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }



}
