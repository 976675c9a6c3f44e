/*
 * Holder class whose only member is a ProgressBar subclass that adds nothing beyond the two
 * standard constructors.
 */
package com.lorderel.contactsapp.comview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载指示器
 */
public class LoadingInducator {

    /**
     * 加载中转圈的控件
     */
    public static class AVLoadingIndicatorView extends ProgressBar {

        public AVLoadingIndicatorView(Context context) {
            super(context);
        }

        public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
