// Stand-in for Umeng share's com.umeng.socialize.media.WBShareCallBackActivity: Weibo hands its share result to
// this screen; there is no Weibo here, so it closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
