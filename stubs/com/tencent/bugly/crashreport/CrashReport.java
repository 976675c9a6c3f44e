// Stand-in for Bugly's com.tencent.bugly.crashreport.CrashReport (see com.tencent.bugly.Bugly): keeps the user id
// that crash reports would carry.
package com.tencent.bugly.crashreport;

public class CrashReport {
    private static String userId;

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }
}
