// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA: the share targets, with the package of the
// app each one needs (null: the system handles it).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    EMAIL(null), SMS(null), QQ("com.tencent.mobileqq"), QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo"),
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
