// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient: there is no Xiaomi push service here,
// so the device never gets a Xiaomi registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String getRegId(Context context) {
        return null;
    }
}
