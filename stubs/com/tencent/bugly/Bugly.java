// Stand-in for Bugly's com.tencent.bugly.Bugly (the served crashreport_upgrade 1.3.5 fails under Robolectric: its
// classes lack stack maps and Beta.installTinker needs Tinker, which is not served). Crash reporting and upgrades
// are outside services: starting Bugly only keeps the app id.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    private static String appId;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }
}
