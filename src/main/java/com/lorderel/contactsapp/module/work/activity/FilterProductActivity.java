/*
 * Screen for filtering products by purity and warehouse. It reads the filter state chosen earlier
 * from intent extras and shows it. The purity row opens the purity picker with request code 2000,
 * and onActivityResult rebuilds the strings and lists from the picker's result. The title-bar
 * confirm button hands every string and list back with result code 1000, so a value the user never
 * changed goes back exactly as it came in. onCreate, onActivityResult and onClick share these
 * fields, and each result branch overwrites them in place.
 */
package com.lorderel.contactsapp.module.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.common.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 筛选产品
 */

public class FilterProductActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rlPurity;
    private TextView purityFilter;
    private RelativeLayout rlWarehouseIsLocated;
    private TextView warehouseIsLocatedFilter;
    private TextView messageTitle;
    private TextView registerTitle;
    private ImageView mBack;
    private ImageView ivAddDynamic;
    private ImageView ivSearch;
    /**
     * puritys holds range codes such as "98-99", and purityss holds the matching display labels
     * such as "98%-99%", both as the purity picker returns them. Either may be null when the
     * caller did not send it.
     */
    private ArrayList<String> puritys;
    private ArrayList<String> warehouses;
    private ArrayList<String> depots;
    /**
     * Built from puritys by joining with commas and no spaces, for example "98-99,97-98".
     */
    private String puritysString;//拼接字符串
    /**
     * Built from purityss by dropping the list brackets, for example "98%-99%, 97%-98%".
     */
    private String puritysStrings;//拼接字符串
    private String warehousesString;//拼接字符串
    private ArrayList<String> purityss;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before initView, which writes puritysStrings and
        // warehousesString into the text views.
        Intent intent = getIntent();
        puritys = intent.getStringArrayListExtra("puritys");
        purityss = intent.getStringArrayListExtra("purityss");
        warehouses = intent.getStringArrayListExtra("warehouses");
        puritysString = intent.getStringExtra("puritysString");
        puritysStrings = intent.getStringExtra("puritysStrings");
        warehousesString = intent.getStringExtra("warehousesString");
        name = intent.getStringExtra("name");
        cas = intent.getStringExtra("cas");
        initView();
    }

    private String name;
    private String cas;
    private void initView(){
        // initTitlebar must run first because it binds mBack and registerTitle, which get click
        // listeners at the end of this method.
        initTitlebar();
        rlPurity = (RelativeLayout) findViewById(R.id.rl_purity);
        purityFilter = (TextView) findViewById(R.id.purity_filter);
        rlWarehouseIsLocated = (RelativeLayout) findViewById(R.id.rl_warehouse_is_located);
        warehouseIsLocatedFilter = (TextView) findViewById(R.id.warehouse_is_located_filter);
        //若是之前选择有纯度则显示之前选择的纯度,没有则为空
                purityFilter.setText(puritysStrings);
        //若是之前选择有仓库则显示之前选择的仓库,没有则为空
        warehouseIsLocatedFilter.setText(warehousesString);
        rlPurity.setOnClickListener(this);
        rlWarehouseIsLocated.setOnClickListener(this);
        mBack.setOnClickListener(this);
        registerTitle.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_filter_product;
    }

    private void initTitlebar(){
        messageTitle = (TextView) findViewById(R.id.message_title);
        registerTitle = (TextView) findViewById(R.id.register_title);
        mBack = (ImageView) findViewById(R.id.black);
        ivAddDynamic = (ImageView) findViewById(R.id.iv_add_dynamic);
        ivSearch = (ImageView) findViewById(R.id.iv_search);
        messageTitle.setText(getString(R.string.filtrate));
        registerTitle.setText(getString(R.string.login_ok));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.rl_purity:
                Intent intent = new Intent(this,FilterPurityActivity.class);
                // Only the display labels are passed, as "depots". The picker pre-checks each row
                // whose label is in this list.
                intent.putStringArrayListExtra("depots",purityss);
              startActivityForResult(intent,2000);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.register_title:
                // The current state is returned even when no picker was opened, so the caller can
                // keep it and send it back next time.
                Intent intent2 = new Intent();
                intent2.putExtra("puritysString", puritysString);
                intent2.putExtra("puritysStrings", puritysStrings);
                intent2.putExtra("warehousesString", warehousesString);
                intent2.putStringArrayListExtra("puritys",puritys);
                intent2.putStringArrayListExtra("purityss",purityss);
                intent2.putStringArrayListExtra("warehouses",warehouses);
                setResult(1000,intent2);
                finish();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Warehouse result: "all" = "1" sets the all label and empties the list. Otherwise the new
        // list is joined with commas, so ["A","B"] gives "A,B".
        if(requestCode == 2001){
           if(data==null){
               return;
           }
            // The field is reset here because the loop below appends to it.
            warehousesString = "";
           if("1".equals(data.getStringExtra("all"))){
               warehouseIsLocatedFilter.setText(getString(R.string.all));
               warehousesString = "";
               warehouses.clear();
               return;
           }
            warehouses = data.getStringArrayListExtra("warehouses");
            String s = warehouses.toString();
            //拼接字符串
            for (int i = 0; i < warehouses.size(); i++) {
                // Only the last element gets no trailing comma. An empty list leaves the string as
                // "".
                if (i == warehouses.size() - 1) {
                    warehousesString = warehousesString + warehouses.get(i);
                } else {
                    warehousesString = warehousesString + warehouses.get(i) + ",";
                }
            }
            warehouseIsLocatedFilter.setText(warehousesString);
        }
        if(requestCode == 2000){
            if(data==null){
                return;
            }
            // The field is reset first so the loop appends to an empty string and not to the
            // previous selection.
            puritysString = "";
            // "all" = "1" means no specific purity. Both strings are reset and both lists, where
            // the caller sent them, cleared.
            if("1".equals(data.getStringExtra("all"))){
                purityFilter.setText(getString(R.string.all));
                puritysString = "";
                puritysStrings="";
                if (purityss != null) purityss.clear();
                if (puritys != null) puritys.clear();
                return;
            }
            // Both lists are replaced by the picker's lists, not merged with the old ones.
            puritys = data.getStringArrayListExtra("puritys");
           purityss = data.getStringArrayListExtra("purityss");
            //purityss截取"["和"]"
             String s = purityss.toString();
             // This drops the first and last characters of List.toString(). For example,
             // ["98%-99%", "97%-98%"] becomes "98%-99%, 97%-98%", and an empty list "[]" becomes
             // "".
             puritysStrings = s.subSequence(1, s.length() - 1).toString();
            purityFilter.setText(puritysStrings);
            //puritys拼接字符串
            for (int i = 0; i < puritys.size(); i++) {
                if (i == puritys.size() - 1) {
                    puritysString = puritysString + puritys.get(i);
                } else {
                    puritysString = puritysString + puritys.get(i) + ",";
                }
            }
        }
    }
}
