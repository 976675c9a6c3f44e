/*
 * Holds a share callback that only writes each platform's outcome to the log: success and cancel
 * at info level, and failure at error level with the throwable attached. It changes no state and
 * shows nothing.
 */
package com.lorderel.contactsapp.widget;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调: 记录分享到各平台的结果
 */
public class ShareViewTool {

    private static final String TAG = "ShareViewTool";

    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, platform + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e(TAG, platform + " 分享失败", t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, platform + " 分享取消");
        }
    };
}
