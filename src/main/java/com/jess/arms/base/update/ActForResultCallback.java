/*
 * Callback that hands back an activity's result code and Intent.
 */
package com.jess.arms.base.update;

import android.content.Intent;

public interface ActForResultCallback {
    void onActivityResult(int requestCode, Intent data);
}
