/*
 * Runs the second level of the category picker. The constructor gives the view an adapter over the
 * children, taking the first-level choice or an empty value object when none was passed. A tap on
 * a child writes the child's name and value into that object, posts it in a ProductClassifyEvent
 * and closes the screen; the back button only closes it.
 */
package com.lorderel.contactsapp.module.market.controller;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.module.Event.common.ProductClassifyEvent;
import com.lorderel.contactsapp.module.market.activity.SelectProductClassifyTwoActivity;
import com.lorderel.contactsapp.module.market.adapter.SelectProductClassifyTwoAdapter;
import com.lorderel.contactsapp.module.market.view.SelectProductClassifyTwoView;
import com.lorderel.contactsapp.protocol.model.GoodsOptionsInfo;
import com.lorderel.contactsapp.protocol.model.ProductClassifyValueInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Second-level product category picker: a tapped child completes the category and posts it as a
 * ProductClassifyEvent, which also closes the first level.
 */
public class SelectProductClassifyTwoController implements View.OnClickListener, AdapterView.OnItemClickListener {
    private SelectProductClassifyTwoView mView;
    private SelectProductClassifyTwoActivity mContext;
    private ArrayList<GoodsOptionsInfo> mChildren;
    private ProductClassifyValueInfo mValueInfo;

    public SelectProductClassifyTwoController(SelectProductClassifyTwoView view, SelectProductClassifyTwoActivity context,
                                              ArrayList<GoodsOptionsInfo> children, ProductClassifyValueInfo valueInfo) {
        this.mView = view;
        this.mContext = context;
        this.mChildren = children;
        // A null valueInfo becomes an empty object, so the event then carries the child fields
        // alone and no first-level name or value.
        this.mValueInfo = valueInfo != null ? valueInfo : new ProductClassifyValueInfo();
        mView.setListAdapter(new SelectProductClassifyTwoAdapter(mContext, mChildren));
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
        // position indexes mChildren, the same list the adapter shows.
        GoodsOptionsInfo child = mChildren.get(position);
        // The stored info object is changed in place and then posted, so subscribers receive this
        // very instance.
        mValueInfo.setClassifyChildName(child.getName());
        mValueInfo.setClassifyChildValue(child.getValue());
        // The post comes before finish, so subscribers get the choice while this screen is still
        // up.
        EventBus.getDefault().post(new ProductClassifyEvent(mValueInfo));
        mContext.finish();
    }
}
