/*
 * Wraps a form in a RelativeLayout that only finds and exposes its child widgets, leaving all
 * behaviour to the owning screen. The caller runs initModule once the layout's children exist,
 * then setListeners, setViewPageAdapter and setTextWatchListener; each setter dereferences fields
 * that initModule fills, so that order is required. Every click goes to one shared
 * OnClickListener, and both watched fields feed one shared TextWatcher. Input widgets are public
 * so the caller can read and write their values directly, while rows that only need to be tapped
 * stay private.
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

public class ReleaseInquiryView extends RelativeLayout {

    private ImageView iv_back;
    public EditText et_cas_num;
    public EditText et_purchase_specification;
    public TextView tv_unit;
    public TextView tv_standard;
    public EditText et_purchase_count;
    public TextView tv_count_standard;
    public EditText et_purity;
    private RelativeLayout rl_purchase_deadline;
    public TextView tv_purchase_deadline;
    public EditText et_others_des;
    private RelativeLayout rl_select_city;
    public TextView tv_products_address;
    public EditText et_detail_address;
    public Button bt_agree_release;
    public ViewPager viewpage_purchase_guidance;
    public FrameLayout rl_purchase_guid;
    public Button bt_begin_purchase;
    public LinearLayout guideGroup;
    public TextView tv_close;
    private RelativeLayout rl_purchase_type;
    public TextView tv_purchase_type;
    private RelativeLayout rl_product_name;
    public TextView tv_product_name;

    /**
     * The layout inflater uses this constructor when it builds the view from XML. No lookups
     * happen here because the children are inflated after the parent is constructed.
     */
    public ReleaseInquiryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each lookup casts to the field's type, so a widget of another class under that id throws
     * ClassCastException. An id absent from the layout leaves the field null, which surfaces later
     * as a NullPointerException in the setters. The CAS field, city row and address label use the
     * ids cas_num, select_city and products_address, not names matching their fields.
     */
    public void initModule() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_product_name = (RelativeLayout) findViewById(R.id.rl_product_name);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        et_cas_num = (EditText) findViewById(R.id.cas_num);
        et_purchase_specification = (EditText) findViewById(R.id.et_purchase_specification);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        tv_standard = (TextView) findViewById(R.id.tv_standard);
        et_purchase_count = (EditText) findViewById(R.id.et_purchase_count);
        tv_count_standard = (TextView) findViewById(R.id.tv_count_standard);
        et_purity = (EditText) findViewById(R.id.et_purity);
        rl_purchase_deadline = (RelativeLayout) findViewById(R.id.rl_purchase_deadline);
        tv_purchase_deadline = (TextView) findViewById(R.id.tv_purchase_deadline);
        et_others_des = (EditText) findViewById(R.id.et_others_des);
        rl_select_city = (RelativeLayout) findViewById(R.id.select_city);
        tv_products_address = (TextView) findViewById(R.id.products_address);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
        bt_agree_release = (Button) findViewById(R.id.bt_agree_release);
        viewpage_purchase_guidance = (ViewPager) findViewById(R.id.viewpage_purchase_guidance);
        rl_purchase_guid = (FrameLayout) findViewById(R.id.rl_purchase_guid);
        bt_begin_purchase = (Button) findViewById(R.id.bt_begin_purchase);
        guideGroup = (LinearLayout) findViewById(R.id.guideGroup);
        tv_close = (TextView) findViewById(R.id.tv_close);
        rl_purchase_type = (RelativeLayout) findViewById(R.id.rl_purchase_type);
        tv_purchase_type = (TextView) findViewById(R.id.tv_purchase_type);
    }

    /**
     * Nine views share the listener, among them the unit and standard labels, which are tapped
     * rather than typed into, so onClick has to branch on the view id.
     */
    public void setListeners(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        rl_purchase_deadline.setOnClickListener(listener);
        tv_unit.setOnClickListener(listener);
        tv_standard.setOnClickListener(listener);
        tv_count_standard.setOnClickListener(listener);
        rl_select_city.setOnClickListener(listener);
        bt_begin_purchase.setOnClickListener(listener);
        tv_close.setOnClickListener(listener);
        rl_purchase_type.setOnClickListener(listener);
    }

    public void setViewPageAdapter(PagerAdapter pagerAdapter) {
        viewpage_purchase_guidance.setAdapter(pagerAdapter);
    }

    /**
     * addTextChangedListener appends rather than replaces, so the watcher sees edits to either
     * field, and calling this twice makes it run twice per edit.
     */
    public void setTextWatchListener(TextWatcher watcher) {
        et_purchase_count.addTextChangedListener(watcher);
        et_purity.addTextChangedListener(watcher);
    }
}
