/*
 * Exposes the widgets of a product form held in a RelativeLayout so the owning screen can fill and
 * read them. After the children are inflated, initModule binds every field by id. setListeners,
 * setAdapter and setTextWatcher connect caller-supplied handlers and must come afterwards, because
 * they dereference those fields. One OnClickListener serves all tappable rows and labels, a
 * BaseAdapter feeds the private horizontal list, and a TextWatcher observes only the specification
 * field. The private fields, including the release button and the list, can be reached only
 * through these setters.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ReleaseProductView extends RelativeLayout {
    private ImageView iv_back;
    public EditText et_product_name;
    public EditText et_product_purity;          // 纯度
    public EditText et_product_specification;      //规格
    public TextView tv_product_unit;                    //包装单位
    public TextView tv_product_standard;
    public EditText et_trademark;
    public TextView et_level;
    public RelativeLayout rl_level;                                   //级别
    public EditText et_sell_unit_price;
    public TextView tv_price_unit;
    public EditText et_describe;
    private RelativeLayout rl_select_address;
    public TextView tv_products_address;
    private RelativeLayout rl_product_classify;
    public TextView tv_product_classify;
    private RelativeLayout rl_product_name;
    public TextView tv_product_name;
    private Button bt_agree_release;
    private MyHorizontalListView my_horizontal_list_view;
    public EditText et_detail_address;

    /**
     * Inflation-time constructor; child lookups wait for initModule because the children do not
     * exist yet.
     */
    public ReleaseProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initModule() {
        //产品综合
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_product_name = (EditText) findViewById(R.id.et_product_name);
        et_product_purity = (EditText) findViewById(R.id.et_product_purity);
        et_product_specification = (EditText) findViewById(R.id.et_product_specification);
        tv_product_unit = (TextView) findViewById(R.id.tv_product_unit);
        tv_product_standard = (TextView) findViewById(R.id.tv_product_standard);
        et_trademark = (EditText) findViewById(R.id.et_trademark);
        // et_level is cast to TextView, not EditText, so the caller gets only TextView methods on
        // it; rl_level, bound next, is the view registered for clicks.
        et_level = (TextView) findViewById(R.id.et_level);
        rl_level = (RelativeLayout) findViewById(R.id.rl_level);
        et_sell_unit_price = (EditText) findViewById(R.id.et_sell_unit_price);
        tv_price_unit = (TextView) findViewById(R.id.tv_price_unit);
        et_describe = (EditText) findViewById(R.id.et_describe);
        // The cast throws ClassCastException if the layout holds a different view class under this
        // id.
        my_horizontal_list_view = (MyHorizontalListView) findViewById(R.id.my_horizontal_list_view);
        //所在地区
        rl_select_address = (RelativeLayout) findViewById(R.id.rl_select_address);
        tv_products_address = (TextView) findViewById(R.id.tv_products_address);
        //产品分类
        rl_product_classify = (RelativeLayout) findViewById(R.id.rl_product_classify);
        tv_product_classify = (TextView) findViewById(R.id.tv_product_classify);
        //产品名称
        rl_product_name = (RelativeLayout) findViewById(R.id.rl_product_name);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        //同意发布
        bt_agree_release = (Button) findViewById(R.id.bt_agree_release);
        et_detail_address = (EditText) findViewById(R.id.et_detail_address);
    }

    /**
     * Nine views share this listener, so onClick must branch on the view id. The private release
     * button is among them, and a click is the only way its tap reaches the caller.
     */
    public void setListeners(OnClickListener clickListener) {
        iv_back.setOnClickListener(clickListener);
        rl_select_address.setOnClickListener(clickListener);
        rl_product_classify.setOnClickListener(clickListener);
        tv_product_unit.setOnClickListener(clickListener);
        tv_product_standard.setOnClickListener(clickListener);
        rl_product_name.setOnClickListener(clickListener);
        bt_agree_release.setOnClickListener(clickListener);
        tv_price_unit.setOnClickListener(clickListener);
        rl_level.setOnClickListener(clickListener);
    }

    public void setAdapter(BaseAdapter adapter) {
        my_horizontal_list_view.setAdapter(adapter);
    }

    /**
     * Only the specification field is watched; addTextChangedListener appends, so repeated calls
     * make the watcher run once per registration.
     */
    public void setTextWatcher(TextWatcher watcher) {
        et_product_specification.addTextChangedListener(watcher);
    }
}
