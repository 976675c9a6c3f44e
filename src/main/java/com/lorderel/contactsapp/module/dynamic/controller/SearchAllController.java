/*
 * Drives the search screen. The type string given at construction sets the keyword box hint and
 * decides which search screen a tap on that box opens. Tapping one of the four category rows makes
 * that category current and opens its screen directly. The back button closes the activity.
 */
package com.lorderel.contactsapp.module.dynamic.controller;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.dynamic.activity.SearchAllActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleDynamicSearchActivity;
import com.lorderel.contactsapp.module.dynamic.activity.SingleSearchContactsActivity;
import com.lorderel.contactsapp.module.dynamic.view.SearchView;
import com.lorderel.contactsapp.module.market.activity.GoodsSearchListActivity;
import com.lorderel.contactsapp.module.market.activity.ProductSearchListActivity;

public class SearchAllController implements View.OnClickListener {
    private SearchAllActivity mContext;
    private SearchView mSearchView;
    /**
     * Current search category; it chooses the hint and the screen that a tap on the keyword box
     * opens.
     */
    private String mType;

    public SearchAllController(SearchAllActivity context, SearchView searchView, String type) {
        mContext = context;
        mSearchView = searchView;
        mType = type;
        initHint(type);
    }

    /**
     * Sets the hint for the four known types; any other type leaves the hint unchanged. A null
     * type throws NullPointerException from the string switch.
     */
    private void initHint(String type) {
        switch (type) {
            case "supply"://加载供应信息
                mSearchView.et_outkeybord.setHint("请输入产品关键字");
                break;
            case "purchase"://加载采购信息
                mSearchView.et_outkeybord.setHint("请输入采购关键字");
                break;
            case "dynamic"://获取好友动态
                mSearchView.et_outkeybord.setHint("请输入动态关键字");
                break;
            case "contacts"://搜索联系人
                mSearchView.et_outkeybord.setHint("请输入人脉关键字");
                break;
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                mContext.finish();
                break;
            // Opens the search screen for the current type. Because equals is called on the
            // literal, a null or unknown type opens nothing.
            case R.id.et_outkeybord://前往搜索界面
                if ("supply".equals(mType)) {
                    Intent intent = new Intent(mContext, ProductSearchListActivity.class);
                    mContext.startActivity(intent);
                } else if ("purchase".equals(mType)) {
                    Intent intent = new Intent(mContext, GoodsSearchListActivity.class);
                    mContext.startActivity(intent);
                } else if ("dynamic".equals(mType)) {
                    Intent intent = new Intent(mContext, SingleDynamicSearchActivity.class);
                    mContext.startActivity(intent);
                } else if ("contacts".equals(mType)) {
                    Intent intent = new Intent(mContext, SingleSearchContactsActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_contacts://全部联系人
                switchSearchPoint("contacts");
                break;
            case R.id.ll_dynamic://全部动态
                switchSearchPoint("dynamic");
                break;
            case R.id. ll_purchase://全部采购
                switchSearchPoint("purchase");
                break;
            case R.id. ll_supply://全部供应
                switchSearchPoint("supply");
                break;

        }
    }

    /**
     * Stores the new type before launching, so a later tap on the keyword box opens the same
     * screen; the hint itself is not updated.
     */
    private void switchSearchPoint(String type) {
        mType = type;
        switch (type) {
            case "supply"://加载供应信息
                Intent intent = new Intent(mContext, ProductSearchListActivity.class);
                mContext.startActivity(intent);
                break;
            case "purchase"://加载采购信息
                intent = new Intent(mContext, GoodsSearchListActivity.class);
                mContext.startActivity(intent);
                break;
            case "dynamic"://获取好友动态
                intent = new Intent(mContext, SingleDynamicSearchActivity.class);
                mContext.startActivity(intent);
                break;
            case "contacts"://搜索联系人
                intent = new Intent(mContext, SingleSearchContactsActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
