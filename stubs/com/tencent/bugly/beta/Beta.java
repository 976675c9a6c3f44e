// Stand-in for Bugly's com.tencent.bugly.beta.Beta (see com.tencent.bugly.Bugly): the upgrade and hot-fix settings.
// There is no hot-fix engine here, so installing Tinker does nothing and no patch or upgrade ever arrives.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static boolean canNotifyUserRestart;
    public static String strNotificationDownloading = "正在下载";
    public static UpgradeStateListener upgradeStateListener;
    public static BetaPatchListener betaPatchListener;

    public static void installTinker() {
    }
}
