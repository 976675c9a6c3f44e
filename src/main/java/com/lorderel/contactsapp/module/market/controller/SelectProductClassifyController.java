/*
 * Runs the first level of the category picker. The constructor gives the view an adapter over the
 * category list. A tap on the back button closes the screen. A tap on a row starts the
 * second-level screen, passing that category's children and a ProductClassifyValueInfo that holds
 * the category's name and value.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.market.activity.SelectProductClassifyActivity;
import com.lorderel.contactsapp.module.market.activity.SelectProductClassifyTwoActivity;
import com.lorderel.contactsapp.module.market.adapter.SelectProductClassifyAdapter;
import com.lorderel.contactsapp.module.market.view.SelectProductClassifyView;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsCategoryInfo;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;

import java.util.List;

/**
 * First-level product category picker: a tapped category opens the second level with its
 * children and the category chosen so far.
 */
public class SelectProductClassifyController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SelectProductClassifyView mView;
    private SelectProductClassifyActivity mContext;
    private List<GoodsOptionsCategoryInfo> mCategory;

    public SelectProductClassifyController(SelectProductClassifyView view, SelectProductClassifyActivity context, List<GoodsOptionsCategoryInfo> category) {
        this.mView = view;
        this.mContext = context;
        this.mCategory = category;
        // The adapter shares mCategory with onItemClick, so a row's position is also its index in
        // this list.
        mView.setListAdapter(new SelectProductClassifyAdapter(mContext, mCategory));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_back) {
            mContext.finish();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes mCategory directly; list headers or footers would shift it away from
        // the adapter's rows.
        GoodsOptionsCategoryInfo category = mCategory.get(position);
        // Only the first-level name and value are set here; the second level fills in the child
        // fields.
        ProductClassifyValueInfo valueInfo = new ProductClassifyValueInfo();
        valueInfo.setClassifyName(category.getName());
        valueInfo.setClassifyValue(category.getValue());
        Intent intent = new Intent(mContext, SelectProductClassifyTwoActivity.class);
        // The children list goes through the intent, so its type must be one an Intent extra can
        // carry.
        intent.putExtra("children", category.getChildren());
        intent.putExtra("productClassifyValueInfo", valueInfo);
        // This screen is not finished here and remains open under the second level.
        mContext.startActivity(intent);
    }
}
