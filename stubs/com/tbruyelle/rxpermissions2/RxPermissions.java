// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): the app only has one provided by
// Dagger and makes no request through it.
package com.tbruyelle.rxpermissions2;

import android.support.v4.app.FragmentActivity;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        this.mActivity = activity;
    }
}
