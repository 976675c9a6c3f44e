/*
 * Static logger whose settings live in fields that init copies from a Builder. Every public method
 * funnels into print, which does nothing until init has turned logging on. print can frame the
 * text in box-drawing lines, then writes it with android.util.Log at the call's level, unless a
 * fixed level was configured.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's log: off until {@link #init(Builder)} turns it on, then every message goes to logcat
 * under the configured tag (or the one given) at the configured level, optionally framed.
 */
public class LogUtil {
    public enum TYPE {
        V, D, I, W, E
    }

    private static final String LINE = "════════════════════════════════════════════";
    /**
     * Logging stays off until init runs, though a new Builder has it on.
     */
    private static boolean sLog = false;
    private static boolean sLogBorder = false;
    /**
     * When set, this level replaces the level of every call; null keeps each call's own level.
     */
    private static TYPE sLogType = null;
    private static String sTag = "LogUtil";

    protected LogUtil() {
    }

    public static void init(Builder builder) {
        sLog = builder.log;
        sLogBorder = builder.logBorder;
        sLogType = builder.logType;
        // A null or empty tag keeps the current tag.
        if (builder.tag != null && !builder.tag.isEmpty()) {
            sTag = builder.tag;
        }
    }

    public static void d(Object msg) {
        print(TYPE.D, sTag, msg);
    }

    public static void d(String tag, Object msg) {
        print(TYPE.D, tag, msg);
    }

    public static void i(Object msg) {
        print(TYPE.I, sTag, msg);
    }

    public static void i(String tag, Object msg) {
        print(TYPE.I, tag, msg);
    }

    public static void e(Object msg) {
        print(TYPE.E, sTag, msg);
    }

    /**
     * Logs the values joined with ", " under the tag.
     */
    public static void e(String tag, Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // With no values the logged text is empty; a null value appears as "null".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(msg);
        }
        print(TYPE.E, tag, sb);
    }

    /**
     * Logs a JSON text indented; anything that is not JSON is logged as it is.
     */
    public static void json(String tag, String json) {
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                if (trimmed.startsWith("{")) {
                    // toString(2) re-serialises with two-space indentation, so {"a":1} becomes
                    // three lines.
                    text = new JSONObject(trimmed).toString(2);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(2);
                }
            } catch (JSONException ignored) {
                // not JSON: log as given
            }
        }
        print(TYPE.D, tag, text);
    }

    private static void print(TYPE type, String tag, Object msg) {
        if (!sLog) {
            return;
        }
        // String.valueOf turns a null message into "null" instead of throwing.
        String message = String.valueOf(msg);
        if (sLogBorder) {
            // Every line of the message gets the left border, so multi-line text stays inside the
            // frame.
            message = "╔" + LINE + "\n║ " + message.replace("\n", "\n║ ") + "\n╚" + LINE;
        }
        switch (sLogType != null ? sLogType : type) {
            case V:
                Log.v(tag, message);
                break;
            case D:
                Log.d(tag, message);
                break;
            case I:
                Log.i(tag, message);
                break;
            case W:
                Log.w(tag, message);
                break;
            // Covers E, the one level left.
            default:
                Log.e(tag, message);
                break;
        }
    }

    public static class Builder {
        /**
         * Defaults: logging on, no border, no fixed level and no tag.
         */
        private boolean log = true;
        private boolean logBorder = false;
        private TYPE logType;
        private String tag;

        public Builder(Context context) {
        }

        public Builder isLog(boolean log) {
            this.log = log;
            return this;
        }

        public Builder isLogBorder(boolean logBorder) {
            this.logBorder = logBorder;
            return this;
        }

        public Builder setLogType(TYPE logType) {
            this.logType = logType;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }
}
