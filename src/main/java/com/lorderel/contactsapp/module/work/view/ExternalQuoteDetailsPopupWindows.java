/*
 * Builds a small popup holding two action rows separated by a divider. The constructor inflates
 * the layout and attaches one shared click listener to both rows. The hit and show methods switch
 * a row or the divider between GONE and VISIBLE and pass the same change to VdsAgent.
 * getPopupWindow wraps that same inflated view in a PopupWindow on its first call and returns the
 * cached one afterwards, so visibility changes made before or after it is built apply to what it
 * shows.
 */
package com.lorderel.contactsapp.module.work.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorderel.contactsapp.R;

public class ExternalQuoteDetailsPopupWindows {

    private ViewGroup mParent;

    //指定位置列表点击PopUpWindow
    private View mainView;
    private TextView layoutShare, layoutCopy;
    private final View line;

    //初始化
    public ExternalQuoteDetailsPopupWindows(Context context, View.OnClickListener listener) {
        // Inflating with a null root drops the root's layout parameters; the popup's size comes
        // from the WRAP_CONTENT values in getPopupWindow instead.
        mainView = LayoutInflater.from(context).inflate(R.layout.popup_windows_external_quote_details, null);
        layoutShare =  mainView.findViewById(R.id.tv_send_friend);
        layoutCopy = mainView.findViewById(R.id.tv_save_phone);
        line = mainView.findViewById(R.id.line);

        // With a null listener both rows still show, but clicking them does nothing.
        if (listener != null) {
            layoutShare.setOnClickListener(listener);
            layoutCopy.setOnClickListener(listener);
        }

    }

    //分割线
    public void hitLine() {
        // GONE removes the divider from layout entirely, so the wrap-content popup shrinks rather
        // than leaving a gap.
        line.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(line, View.GONE);
    }

    public void showLine() {
        line.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(line, View.VISIBLE);
    }

    //分享
    public void hitLayoutShare() {
        layoutShare.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutShare, View.GONE);
    }

    public void showLayoutShare() {
        layoutShare.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutShare, View.VISIBLE);
    }

    //复制
    public void hitLayoutCopy() {
        layoutCopy.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layoutCopy, View.GONE);
    }

    public void showLayoutCopy() {
        layoutCopy.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layoutCopy, View.VISIBLE);
    }

    private PopupWindow popupWindow;

    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            // Created only once. Being focusable lets the popup receive key events such as Back,
            // and on older Android releases a background drawable is needed for outside touches to
            // dismiss it, so a transparent one enables that without drawing anything.
            popupWindow = new PopupWindow(mainView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //获取焦点
            popupWindow.setFocusable(true);
            //透明背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            //设置可以允许点击窗口外部消失
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.AnimBottomSearch);
        }
        return popupWindow;
    }
}
