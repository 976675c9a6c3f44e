/*
 * Exposes the widgets of a quote form built on a RelativeLayout, leaving all behaviour to the
 * owning screen. initModule binds each field by id after inflation, and the setters that follow
 * rely on it. setListeners gives seven views one click listener, setViewPageAdapter fills the
 * guidance pager, and setTextWatchListener attaches one watcher to seven input fields. Because the
 * watcher is shared, an edit in any of those fields triggers the same callbacks, and the
 * TextWatcher callbacks themselves do not say which field changed.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ReleaseQuoteView extends RelativeLayout {

    private ImageView iv_back;
    public EditText et_cas_num;
    public EditText et_supply_goods_specification;
    public TextView tv_supply_goods_unit;
    public TextView tv_supply_goods_standard;
    public EditText et_supply_goods_count;
    public TextView tv_supply_goods_count_standard;
    public EditText et_supply_goods_purity;
    private RelativeLayout rl_purchase_deadline;
    public TextView tv_purchase_deadline;
    public EditText et_quote_explain;
    public Button bt_agree_release;
    public ViewPager viewpage_purchase_guidance;
    public FrameLayout rl_purchase_guid;
    public Button bt_begin_purchase;
    public LinearLayout guideGroup;
    public TextView tv_close;
    public ImageView iv_close;
    private RelativeLayout rl_product_name;
    public TextView tv_product_name;
    /**
     * These period, quote and trademark inputs are bound in initModule and watched by
     * setTextWatchListener, but they get no click handling.
     */
    public EditText et_stock_goods_period;
    public EditText et_my_quote;
    public EditText et_trademark;
    public TextView tv_price_unit;
    /**
     * Inflater constructor; lookups wait for initModule because the children are attached after
     * this returns.
     */
    public ReleaseQuoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A widget of another class under an id throws ClassCastException at its cast, and a missing
     * id leaves its field null until a setter uses it. Unlike the supply fields, the CAS field
     * uses the plain id cas_num.
     */
    public void initModule() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_product_name = (RelativeLayout) findViewById(R.id.rl_product_name);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        // CAS号
        et_cas_num = (EditText) findViewById(R.id.cas_num);
        //供货商规格
        et_supply_goods_specification = (EditText) findViewById(R.id.et_supply_goods_specification);
        tv_supply_goods_unit = (TextView) findViewById(R.id.tv_supply_goods_unit);
        tv_supply_goods_standard = (TextView) findViewById(R.id.tv_supply_goods_standard);
        et_supply_goods_count = (EditText) findViewById(R.id.et_supply_goods_count);
        tv_supply_goods_count_standard = (TextView) findViewById(R.id.tv_supply_goods_count_standard);
        et_supply_goods_purity = (EditText) findViewById(R.id.et_supply_goods_purity);
        rl_purchase_deadline = (RelativeLayout) findViewById(R.id.rl_purchase_deadline);
        et_stock_goods_period = (EditText) findViewById(R.id.et_stock_goods_period);
        et_trademark = (EditText) findViewById(R.id.et_trademark);
        et_my_quote = (EditText) findViewById(R.id.et_my_quote);
        tv_purchase_deadline = (TextView) findViewById(R.id.tv_purchase_deadline);
        et_quote_explain = (EditText) findViewById(R.id.et_quote_explain);
        bt_agree_release = (Button) findViewById(R.id.bt_agree_release);
        viewpage_purchase_guidance = (ViewPager) findViewById(R.id.viewpage_purchase_guidance);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rl_purchase_guid = (FrameLayout) findViewById(R.id.rl_purchase_guid);
        bt_begin_purchase = (Button) findViewById(R.id.bt_begin_purchase);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
    }

    /**
     * Seven views share the listener, including three supply labels that are tapped rather than
     * typed into and both iv_close and tv_close, so onClick must branch on the view id.
     */
    public void setListeners(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        bt_begin_purchase.setOnClickListener(listener);
        tv_close.setOnClickListener(listener);
        tv_supply_goods_count_standard.setOnClickListener(listener);
        tv_supply_goods_unit.setOnClickListener(listener);
        tv_supply_goods_standard.setOnClickListener(listener);
    }

    public void setViewPageAdapter(PagerAdapter pagerAdapter) {
        viewpage_purchase_guidance.setAdapter(pagerAdapter);
    }

    /**
     * Seven fields, from the CAS number through the quote, feed the same watcher.
     * addTextChangedListener appends, so calling this twice doubles every callback.
     */
    public void setTextWatchListener(TextWatcher watcher) {
        et_cas_num.addTextChangedListener(watcher);
        et_supply_goods_specification.addTextChangedListener(watcher);
        et_supply_goods_count.addTextChangedListener(watcher);
        et_supply_goods_purity.addTextChangedListener(watcher);
        et_stock_goods_period.addTextChangedListener(watcher);
        et_trademark.addTextChangedListener(watcher);
        et_my_quote.addTextChangedListener(watcher);
    }
}
