/*
 * An attach-style xpopup view that shows layout_popup_item on the qipao drawable as its
 * background. It forwards taps on its confirm text view to a listener that the caller supplies.
 */
package com.lorderel.contactsapp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lxj.xpopup.core.AttachPopupView;
import com.lorderel.contactsapp.R;

public class CustomAttachPopup extends AttachPopupView {


    public CustomAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTextView = findViewById(R.id.tv_sure_address);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // setOnClick must have been called before the user taps, because this handler
                // calls clickListener directly.
                clickListener.onSetAddressClick();
            }
        });
    }



    TextView mTextView;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_item;
    }

    @Override
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.drawable.qipao);
    }

    /**
     * 确认地址点击回调
     */
    public interface OnClickListener{
        void onSetAddressClick();
    }

    /**
     * Holds a single listener; a later setOnClick replaces it.
     */
    OnClickListener clickListener;

    public void setOnClick(OnClickListener click){
        this.clickListener = click;
    }


}
