// Stand-in for XPopup (com.lxj.xpopup): the show animation; the app asks for none, and the
// stand-in popups show without one.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
