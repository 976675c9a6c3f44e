// Stand-in for SpiderMan's com.simple.spiderman.SpiderMan (debug crash viewer): an uncaught exception
// is logged with its stack trace and then handed to the previous handler.
package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

public class SpiderMan {
    public static void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("SpiderMan", "crash in " + thread.getName(), e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
