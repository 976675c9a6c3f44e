// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush SDK is not served and needs native code).
// Keeps the registration id, alias, tags and silence time on the device and reports alias and tag results to the
// app's JPushMessageReceiver; a push arrives as the broadcasts below (old-style receivers get ACTION_*, a
// JPushMessageReceiver gets ACTION_RECEIVE_MESSAGE carrying the action).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    // the stand-in's own names for the alias and tag results it reports
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.intent.ALIAS_RESULT";
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.intent.TAG_RESULT";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";

    private static final String PREFS = "jpush_standin";
    private static boolean debugMode;
    /** Ids of the notifications this SDK has shown, so that clearAllNotifications removes only those. */
    private static final Set<Integer> shownNotifications = new HashSet<>();

    /**
     * Only stored, never read; JPush turns on its debug logging.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only creates the registration id; JPush also starts its push service, and no
     * ACTION_REGISTRATION_ID broadcast is sent, so onRegister is not reached from here.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // The id is cut from a random UUID and kept on the device; JPush gets it from its
            // server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        report(context, new Intent(ACTION_ALIAS_RESULT).putExtra(EXTRA_ALIAS, alias), sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags == null ? null : new LinkedHashSet<>(tags)).apply();
        report(context, new Intent(ACTION_TAG_RESULT).putExtra(EXTRA_TAGS, tags == null ? null : new ArrayList<>(tags)), sequence);
    }

    /** The result of an alias or tag operation, as JPush reports it to the app's JPushMessageReceiver (error 0: done). */
    private static void report(Context context, Intent result, int sequence) {
        context.sendBroadcast(result.putExtra(JPushMessageReceiver.EXTRA_ACTION, result.getAction())
                .setAction(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra(EXTRA_SEQUENCE, sequence).putExtra(EXTRA_ERROR_CODE, 0));
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        setAlias(context, 0, alias);
        setTags(context, 0, tags);
        // Called at once with code 0; JPush calls it after its server answers.
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    public static void setSilenceTime(Context context, int startHour, int startMinute, int endHour, int endMinute) {
        // Only stored; JPushMessageReceiver.show never reads it, so notifications are not held
        // back in the silence window as JPush does.
        prefs(context).edit().putString("silence_time", startHour + ":" + startMinute + "-" + endHour + ":" + endMinute).apply();
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        synchronized (shownNotifications) {
            for (Integer id : shownNotifications) {
                manager.cancel(id);
            }
            shownNotifications.clear();
        }
    }

    /** Called by the stand-in receiver when it has shown a notification. */
    public static void notificationShown(int id) {
        synchronized (shownNotifications) {
            shownNotifications.add(id);
        }
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
