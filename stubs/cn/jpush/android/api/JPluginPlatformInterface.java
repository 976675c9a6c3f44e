// Stand-in for JPush's Huawei plugin cn.jpush.android.api.JPluginPlatformInterface: there is no Huawei
// push service here, so connecting and handing back its resolution result do nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
