/*
 * Wraps one private SharedPreferences file, named lorderel_app, in static get/set pairs for
 * session, account, store, message-setting and count values. Each accessor opens the file again
 * through the Context it is given, then delegates to the generic getValue/setValue, getIntValue or
 * boolean helpers. Writes go through commit, so every set call finishes writing before it returns.
 * Most values are stored as strings and read back as null when absent; getTime/setTime is the only
 * named pair stored as an int. Because clear wipes the whole file, all these keys share one
 * lifetime.
 */
package com.lorderel.contactsapp.tools.widget;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesMBappUtils {

    /**
     * Every method opens this file in MODE_PRIVATE; renaming it leaves values already saved under
     * the old name unreachable.
     */
    private static final String PREFERENCES_NAME = "lorderel_app";

    /**
     * These strings are the stored key names, so changing one makes values saved under the old
     * name unreachable. KEY_GUID has no accessor pair and can be reached only through the generic
     * helpers.
     */
    public static final String KEY_LOGIN = "_islogin";
    public static final String KEY_LOGINNAME = "login_name";
    public static final String KEY_PASSWARD = "password";
    public static final String KEY_GUID = "_isguid";
    public static final String KEY_TODAY = "_istoday";
    public static final String KEY_TIME = "_time";
    public static final String KEY_LOGTIME = "login_time";

    public static final String KEY_USERNAME = "user_name";

    public static String getUsername(Context context) {
        return getValue(context, KEY_USERNAME);
    }

    public static void setUsername(Context context, String username) {
        setValue(context, KEY_USERNAME, username);
    }

    /**
     * Counts are stored as strings rather than ints, so an unset count reads back as null, not 0,
     * and any arithmetic on it needs parsing first.
     */
    public static final String KEY_NUM_MINE = "send_count";
    public static final String KEY_NUM_CUSTOM = "receive_count";
    public static final String KEY_NUM_COLLECT = "collected_count";
    public static final String KEY_NUM_MSG = "message_count";

    public static String getLoginname(Context context) {
        return getValue(context, KEY_LOGINNAME);
    }

    public static void setLoginname(Context context, String loginname) {
        setValue(context, KEY_LOGINNAME, loginname);
    }

    public static String getPassword(Context context) {
        return getValue(context, KEY_PASSWARD);
    }

    public static void setPassword(Context context, String password) {
        setValue(context, KEY_PASSWARD, password);
    }

    public static final String KEY_USERID = "user_id";

    public static String getUserId(Context context) {
        return getValue(context, KEY_USERID);
    }

    public static void setUserId(Context context, String userId) {
        setValue(context, KEY_USERID, userId);
    }

    public static final String KEY_EMAIL = "email";

    public static String getEmail(Context context) {
        return getValue(context, KEY_EMAIL);
    }

    public static void setEmail(Context context, String email) {
        setValue(context, KEY_EMAIL, email);
    }

    public static final String KEY_PHONE = "phone";

    public static String getPhone(Context context) {
        return getValue(context, KEY_PHONE);
    }

    public static void setPhone(Context context, String phone) {
        setValue(context, KEY_PHONE, phone);
    }

    public static String getToday(Context context) {
        return getValue(context, KEY_TODAY);
    }

    public static void setToday(Context context, String today) {
        setValue(context, KEY_TODAY, today);
    }

    /**
     * Defaults to 0, not the -1 that getIntValue(context, key) uses. The key must have been
     * written as an int by setTime, because SharedPreferences throws ClassCastException when an
     * int is read from a key that holds a String.
     */
    public static int getTime(Context context) {
        return getIntValue(context, KEY_TIME, 0);
    }

    /**
     * Narrowing the long to int keeps only its low 32 bits. For example, 5,000,000,000 is stored
     * as 705,032,704, and some values above Integer.MAX_VALUE come back negative.
     */
    public static void setTime(Context context, long time) {
        setValue(context, KEY_TIME, (int) time);
    }

    public static final String KEY_STORE_NAME = "store_name";

    public static String getStoreName(Context context) {
        return getValue(context, KEY_STORE_NAME);
    }

    public static void setStoreName(Context context, String storeName) {
        setValue(context, KEY_STORE_NAME, storeName);
    }

    public static final String KEY_EN_STORE_NAME = "en_store_name";

    public static String getEnStoreName(Context context) {
        return getValue(context, KEY_EN_STORE_NAME);
    }

    public static void setEnStoreName(Context context, String enStoreName) {
        setValue(context, KEY_EN_STORE_NAME, enStoreName);
    }

    public static final String KEY_SN_API = "sn_api";

    public static String getSNAPI(Context context) {
        return getValue(context, KEY_SN_API);
    }

    public static void setSNAPI(Context context, String snAPI) {
        setValue(context, KEY_SN_API, snAPI);
    }

    public static final String KEY_ADVERSION = "adversion";

    public static String getAdVersion(Context context) {
        return getValue(context, KEY_ADVERSION);
    }

    public static void setAdVersion(Context context, String adVersion) {
        setValue(context, KEY_ADVERSION, adVersion);
    }

    public static String getLogTime(Context context) {
        return getValue(context, KEY_LOGTIME);
    }

    public static void setLogTime(Context context, String logTime) {
        setValue(context, KEY_LOGTIME, logTime);
    }

    public static String getLogin(Context context) {
        return getValue(context, KEY_LOGIN);
    }

    public static void setLogin(Context context, String islogin) {
        setValue(context, KEY_LOGIN, islogin);
    }

    /**
     * Shared read path for every String accessor. It returns null when the key was never set, was
     * removed, or was wiped by clear. A key written as an int or boolean makes getString throw
     * ClassCastException.
     */
    public static String getValue(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return pre.getString(key, null);
    }

    /**
     * Fallback for the two-argument getIntValue; since -1 marks an absent key, a stored -1 cannot
     * be told apart from no value.
     */
    private static final int DEFAULT_VALUE = -1;

    public static int getIntValue(Context context, String key) {
        return getIntValue(context, key, DEFAULT_VALUE);
    }

    public static int getIntValue(Context context, String key, int defValue) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return pre.getInt(key, defValue);
    }

    /**
     * Each write opens an editor, applies one change and calls commit, which writes synchronously
     * on the calling thread before returning. Passing a null value has the same effect as
     * removeValue.
     */
    public static void setValue(Context context, String key, String value) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Deletes one key whatever its stored type; afterwards the String getters return null and
     * getIntValue returns its default.
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Overload resolution selects this version for int arguments, so a key written here must be
     * read back with getIntValue, not getValue.
     */
    public static void setValue(Context context, String key, int value) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Removes every key in the file at once, including login state, login name, password and
     * counts. Afterwards each String getter returns null, getTime returns 0 and getIsRecommend
     * returns false.
     */
    public static void clear(Context context) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Boolean flag under a key chosen by the caller; it defaults to false when absent. The key
     * must not collide with a String or int key, or getBoolean throws ClassCastException.
     */
    public static boolean getIsRecommend(Context context, String key) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return pre.getBoolean(key, false);
    }

    public static void setIsRecommend(Context context, String key, boolean b) {
        SharedPreferences pre = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key, b);
        editor.commit();
    }


    public static final String KEY_MSG_RECIVE = "msgrecive";
    public static final String KEY_MSG_INQUIRE = "msginquire";
    public static final String KEY_MSG_ACTIVITY = "msgactivity";
    public static final String KEY_MSG_CONSULT = "msgconsult";
    public static final String KEY_MSG_RECIVE_START = "msgrecive_start";
    public static final String KEY_MSG_RECIVE_END = "msgrecive_end";
    public static final String KEY_ACT_MOBILE_VER = "mobile_verify";
    public static final String KEY_ACT_VIP_LEVEL = "vip_level";
    public static final String KEY_ACT_UTYPE = "utype";

    public static final String KEY_MAIL_VERIFY = "mail_verify";
    public static final String KEY_OWNER_NAME = "owner_name";


    public static String getMsgRecive(Context context) {
        return getValue(context, KEY_MSG_RECIVE);
    }

    /**
     * Although the parameter is named start, this writes KEY_MSG_RECIVE; KEY_MSG_RECIVE_START is
     * written by setMsgStart.
     */
    public static void setMsgRecive(Context context, String start) {
        setValue(context, KEY_MSG_RECIVE, start);
    }

    public static String getMsgInquire(Context context) {
        return getValue(context, KEY_MSG_INQUIRE);
    }

    public static void setMsgInquire(Context context, String inquire) {
        setValue(context, KEY_MSG_INQUIRE, inquire);
    }

    public static String getMsgActivity(Context context) {
        return getValue(context, KEY_MSG_ACTIVITY);
    }

    public static void setMsgActivity(Context context, String activity) {
        setValue(context, KEY_MSG_ACTIVITY, activity);
    }


    public static String getMsgConsult(Context context) {
        return getValue(context, KEY_MSG_CONSULT);
    }

    public static void setMsgConsult(Context context, String consult) {
        setValue(context, KEY_MSG_CONSULT, consult);
    }

    /**
     * Reads KEY_MSG_RECIVE_START, which is a separate key from the one getMsgRecive reads.
     */
    public static String getMsgStart(Context context) {
        return getValue(context, KEY_MSG_RECIVE_START);
    }

    public static void setMsgStart(Context context, String start) {
        setValue(context, KEY_MSG_RECIVE_START, start);
    }

    public static String getMsgEnd(Context context) {
        return getValue(context, KEY_MSG_RECIVE_END);
    }

    public static void setMsgEnd(Context context, String end) {
        setValue(context, KEY_MSG_RECIVE_END, end);
    }

    /**
     * 手机验证
     */
    public static String getMobileVer(Context context) {
        return getValue(context, KEY_ACT_MOBILE_VER);
    }

    public static void setMobileVer(Context context, String mobile) {
        setValue(context, KEY_ACT_MOBILE_VER, mobile);
    }


    public static String getVipLevel(Context context) {
        return getValue(context, KEY_ACT_VIP_LEVEL);
    }

    public static void setVipLevel(Context context, String vip_level) {
        setValue(context, KEY_ACT_VIP_LEVEL, vip_level);
    }


    public static String getUtype(Context context) {
        return getValue(context, KEY_ACT_UTYPE);
    }

    public static void setUtype(Context context, String utype) {
        setValue(context, KEY_ACT_UTYPE, utype);
    }


    public static String getMailVerify(Context context) {
        return getValue(context, KEY_MAIL_VERIFY);
    }

    public static void setMailVerify(Context context, String verify) {
        setValue(context, KEY_MAIL_VERIFY, verify);
    }


    public static String getOwnerName(Context context) {
        return getValue(context, KEY_OWNER_NAME);
    }

    public static void setOwnerName(Context context, String ownerName) {
        setValue(context, KEY_OWNER_NAME, ownerName);
    }
    /**
     * 获取发布数量
     */
    public static String getNumMine(Context context) {
        return getValue(context, KEY_NUM_MINE);
    }

    public static void setNumMine(Context context, String numMeIne) {
        setValue(context, KEY_NUM_MINE, numMeIne);
    }

    /**
     * 获取客户数量
     */
    public static String getNumCustom(Context context) {
        return getValue(context, KEY_NUM_CUSTOM);
    }

    public static void setNumCustom(Context context, String numCustom) {
        setValue(context, KEY_NUM_CUSTOM, numCustom);
    }

    /**
     * 获取收藏数量
     */
    public static String getNumCollect(Context context) {
        return getValue(context, KEY_NUM_COLLECT);
    }

    public static void setNumCollect(Context context, String numCollect) {
        setValue(context, KEY_NUM_COLLECT, numCollect);
    }

    /**
     * 获取消息数量
     */
    public static String getNumMsg(Context context) {
        return getValue(context, KEY_NUM_MSG);
    }

    public static void setNumMsg(Context context, String numMsg) {
        setValue(context, KEY_NUM_MSG, numMsg);
    }
}
