// Stand-in for Baidu map's com.baidu.mapapi.SDKInitializer: the stand-in map needs no engine or key.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
