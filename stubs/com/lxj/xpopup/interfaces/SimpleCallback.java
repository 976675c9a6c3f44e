// Stand-in for XPopup (com.lxj.xpopup): popup life-cycle callbacks, empty by default.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    /** After the popup's content is created, before it first shows. */
    public void onCreated() {
    }

    public void onDismiss() {
    }
}
