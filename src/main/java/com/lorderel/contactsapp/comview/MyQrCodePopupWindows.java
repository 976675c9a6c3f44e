/*
 * Builds the QR-code menu lazily: the first getPopupWindow call inflates the layout, wires both
 * items to the given listener and caches the window, and later calls return the same instance.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorderel.contactsapp.R;

/**
 * 我的二维码的菜单: 发送给好友 / 保存到相册
 */
public class MyQrCodePopupWindows {

    private Context mContext;
    /**
     * One listener serves both items, so it must tell them apart by view id (tv_send_friend or
     * tv_save_phone).
     */
    private View.OnClickListener mOnClickListener;
    private PopupWindow popupWindow;

    public MyQrCodePopupWindows(Context context, View.OnClickListener onClickListener) {
        mContext = context;
        mOnClickListener = onClickListener;
    }

    public PopupWindow getPopupWindow() {
        if (popupWindow == null) {
            View view = View.inflate(mContext, R.layout.popup_windows_my_qrcode, null);
            view.findViewById(R.id.tv_send_friend).setOnClickListener(mOnClickListener);
            view.findViewById(R.id.tv_save_phone).setOnClickListener(mOnClickListener);
            popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Focusable, outside-touchable and a non-null background together let Back or a touch
            // outside dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        return popupWindow;
    }
}
