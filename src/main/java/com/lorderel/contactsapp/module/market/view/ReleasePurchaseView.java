/*
 * Wraps a form in a RelativeLayout and exposes its widgets to the owning screen, which drives all
 * behaviour. initModule binds the fields by id once the children are inflated. setListeners,
 * setViewPageAdapter and setTextWatchListener must follow it because each uses those fields. All
 * taps funnel into one OnClickListener, which tells sources apart by view id, and edits to the
 * count and purity fields go into one TextWatcher. Public fields let the caller read and set
 * values directly, while tap-only rows stay private.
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

public class ReleasePurchaseView extends RelativeLayout {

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
    public ImageView iv_close;
    private RelativeLayout rl_purchase_type;
    public TextView tv_purchase_type;
    private RelativeLayout rl_product_name;
    public TextView tv_product_name;

    /**
     * Called by the inflater; lookups are deferred to initModule because children are added after
     * construction.
     */
    public ReleasePurchaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A widget of the wrong class under an id throws ClassCastException at its cast, and a missing
     * id leaves its field null until a setter dereferences it. The CAS, city and address widgets
     * use the ids cas_num, select_city and products_address.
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
     * Ten views share the listener. Both rl_product_name and tv_product_name are registered, so
     * either id can arrive in onClick, and the unit and standard labels are tapped rather than
     * typed into.
     */
    public void setListeners(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
        tv_product_name.setOnClickListener(listener);
        rl_product_name.setOnClickListener(listener);
        rl_purchase_deadline.setOnClickListener(listener);
        tv_unit.setOnClickListener(listener);
        tv_standard.setOnClickListener(listener);
        tv_count_standard.setOnClickListener(listener);
        rl_select_city.setOnClickListener(listener);
        tv_close.setOnClickListener(listener);
        rl_purchase_type.setOnClickListener(listener);
    }

    /**
     * Supplies the pages of viewpage_purchase_guidance; this class leaves guideGroup for the
     * caller to populate.
     */
    public void setViewPageAdapter(PagerAdapter pagerAdapter) {
        viewpage_purchase_guidance.setAdapter(pagerAdapter);
    }

    /**
     * The watcher is appended to both fields rather than replacing earlier ones, so each call adds
     * one more callback per edit.
     */
    public void setTextWatchListener(TextWatcher watcher) {
        et_purchase_count.addTextChangedListener(watcher);
        et_purity.addTextChangedListener(watcher);
    }
}
