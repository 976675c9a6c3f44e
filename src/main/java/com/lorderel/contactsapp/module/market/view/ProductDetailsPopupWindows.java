/*
 * Wraps a small popup with share and feedback entries, plus a divider line between them. The
 * constructor inflates the content and wires both entries to one optional listener. The hit and
 * show methods toggle each part's visibility, and getPopupWindow builds the PopupWindow on first
 * use and returns that same instance afterward.
 */
package com.lorderel.contactsapp.module.market.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorderel.contactsapp.R;

public class ProductDetailsPopupWindows{
    private PopupWindow popupWindow;
    private TextView layoutShare, layoutFeedback;
    private final View line;
    private View mainView;

    private ViewGroup mParent;

    /**
     * A null listener leaves both entries without click handling.
     */
    public ProductDetailsPopupWindows(Context context, View.OnClickListener listener) {
        this.mainView = LayoutInflater.from(context).inflate(R.layout.popup_windows_product_details, null);

        layoutShare = (TextView) mainView.findViewById(R.id.tv_share_product);
        layoutFeedback = (TextView) mainView.findViewById(R.id.tv_feedback);
        line = mainView.findViewById(R.id.line);

        if (listener != null) {
            layoutShare.setOnClickListener(listener);
            layoutFeedback.setOnClickListener(listener);
        }
    }

    public void hitLine(){
        line.setVisibility(View.GONE);
    }

    public void showLine(){
        line.setVisibility(View.VISIBLE);
    }

    public void hitLayoutShare(){
        layoutShare.setVisibility(View.GONE);
    }

    public void showLayoutShare(){
        layoutShare.setVisibility(View.VISIBLE);
    }

    public void hitLayoutFeedback(){
        layoutFeedback.setVisibility(View.GONE);
    }

    public void showLayoutFeedback(){
        layoutFeedback.setVisibility(View.VISIBLE);
    }

    /**
     * Created lazily, once. A focusable window with a transparent background and outside touch
     * enabled closes when the user touches outside it.
     */
    public PopupWindow getPopupWindow(){
        if(null == popupWindow){
            popupWindow = new PopupWindow(mainView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // 设置允许在外点击消失
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);

            // 设置动画
            popupWindow.setAnimationStyle(R.style.AnimBottomSearch);
        }
        return popupWindow;
    }
}
