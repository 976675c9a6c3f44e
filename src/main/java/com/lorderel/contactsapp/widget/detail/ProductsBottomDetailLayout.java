/*
 * Bottom action bar with two buttons, inflated from bottom_detail_layout_products. setTextData
 * switches it between an edit-and-delete mode and a single contact mode, and setOnClick sends
 * clicks on both buttons to one listener.
 */
package com.lorderel.contactsapp.widget.detail;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;

public class ProductsBottomDetailLayout extends FrameLayout {

    public TextView lianxi_tv;
    public TextView delete_tv;

    public ProductsBottomDetailLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ProductsBottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductsBottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ProductsBottomDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.bottom_detail_layout_products, this, true);
        lianxi_tv = (TextView) rootView.findViewById(R.id.lianxi_tv);
        delete_tv= (TextView) rootView.findViewById(R.id.delete_tv);
    }
    public void setOnClick(OnClickListener listener) {
        // Both buttons share this listener, so it has to tell them apart by view id
        // (R.id.lianxi_tv or R.id.delete_tv).
        lianxi_tv.setOnClickListener(listener);
        delete_tv.setOnClickListener(listener);
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        view.getId();
    }
    /**
     * type 1 shows delete_tv labelled "删除" and relabels lianxi_tv "编辑". type 2 relabels lianxi_tv
     * "联系TA" and hides delete_tv. Any other value leaves text and visibility as they were. Going
     * from 2 back to 1 shows delete_tv again because VISIBLE is set explicitly.
     */
    public void setTextData(int type) {
        if (type == 1) {
            delete_tv.setVisibility(View.VISIBLE);
            // Each visibility change is also reported to VdsAgent with the same value.
            VdsAgent.onSetViewVisibility((View) delete_tv, View.VISIBLE);
            delete_tv.setText("删除");
            lianxi_tv.setText("编辑");
        }else if (type ==2){
            lianxi_tv.setText("联系TA");
            delete_tv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) delete_tv, View.GONE);
        }
    }
}
