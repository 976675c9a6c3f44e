// Stand-in for XPopup (com.lxj.xpopup): a popup placed just below its atView (shifted by offsetY),
// its content drawn on getPopupBackground(). Own code written from the callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected View createContent() {
        View content = super.createContent();
        Drawable background = getPopupBackground();
        if (background != null) content.setBackground(background);
        return content;
    }

    @Override
    protected FrameLayout.LayoutParams placeContent(View content) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] at = new int[2];
            int[] root = new int[2];
            atView.getLocationInWindow(at);
            ((View) atView.getRootView().findViewById(android.R.id.content)).getLocationInWindow(root);
            lp.leftMargin = at[0] - root[0];
            // The popup always opens below the anchor here, while XPopup's AttachPopupView opens
            // above it when the space below is too small.
            lp.topMargin = at[1] - root[1] + atView.getHeight() + popupInfo.offsetY;
        }
        return lp;
    }
}
