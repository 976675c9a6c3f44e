/*
 * Lazily builds one PopupWindow around the view group given at construction and caches it in a
 * single field. Both getters share that field, so whichever runs first decides the size and
 * background. Later calls to either getter return that same window until destroyPopupWindow clears
 * the field.
 */
package com.lorderel.contactsapp.circle.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * @类描述：自定义 动态的PopupWindows
 */
public class DynamicPopupWindows extends PopupWindow {

    private ViewGroup mParent;
    private PopupWindow popupWindow;

    public DynamicPopupWindows(ViewGroup mParent) {
        this.mParent = mParent;
    }

    /**
     * Builds a window that wraps its content in both directions, with a transparent background. It
     * is focusable and outside-touchable, so a tap outside the window can close it.
     */
    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mParent, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //获得焦点
            popupWindow.setFocusable(true);
            //popupWindow背景色
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
        }
        return popupWindow;
    }

    /**
     * Same lazy build, except the width fills the parent and the height wraps the content; the
     * background is a plain PaintDrawable.
     */
    public PopupWindow getBigImagePopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mParent, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //获得焦点
            popupWindow.setFocusable(true);
            //popupWindow背景色
            PaintDrawable dw = new PaintDrawable();
            popupWindow.setBackgroundDrawable(dw);
            //点击空白区域关闭
            popupWindow.setOutsideTouchable(true);
        }
        return popupWindow;
    }

    /**
     * 销毁悬浮窗口
     */
    public void destroyPopupWindow() {
        // Only drops the cached reference. The next call to either getter then builds a new window
        // with that getter's settings.
        popupWindow = null;
    }

}
