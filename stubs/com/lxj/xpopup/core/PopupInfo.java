// Stand-in for XPopup (com.lxj.xpopup): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public int offsetY;
    /** In px; 0 means no limit. */
    public int maxHeight;
    public PopupAnimation popupAnimation;
    public SimpleCallback xPopupCallback;
}
