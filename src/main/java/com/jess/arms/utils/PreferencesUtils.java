/*
 * Wraps one private SharedPreferences file, named by PREFERENCES_NAME, so the app can store and
 * read strings, ints, longs and booleans by key through static calls that take a Context. The
 * generic getters and setters near the top do the work. The named accessors below them each pair
 * one key constant with getValue or setValue for strings. Every call reopens the same file, and
 * every write goes through commit(), which writes synchronously on the calling thread. A value
 * must be read back with the getter for the type it was written with.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {

    /**
     * Name of the preference file shared by every method here; changing it makes all previously
     * saved values unreachable.
     */
    private static final String PREFERENCES_NAME = "contact_app";
    /**
     * Fallback returned by the two-argument getIntValue when a key is absent, so callers can tell
     * a missing int from a stored 0 as long as -1 is never stored.
     */
    private static final int DEFAULT_VALUE = -1;

    public static final String KEY_LAT = "loc_lat";
    public static final String KEY_LNG = "loc_lng";
    /**
     * Unlike the other keys, this one is stored as an int, through setTime and getTime.
     */
    public static final String KEY_TIME = "_time";



    /**
     * Keys for string values, each with its own get/set pair further down; the DETAILSKU pair sits
     * after the receipt pair.
     */
    public static final String MAINSKU = "mainsku";
    public static final String INDEXSKU = "indexsku";
    public static final String DETAILSKU = "detailsku";
    public static final String MAININQUIRY = "maininquiry";
    public static final String INDEXINQUIRY = "indexinquiry";
    public static final String MAINAPPROVE = "mainapprove";
    public static final String INDEXAPPROVE = "indexapprove";
    public static final String MAINCUSTOM = "maincustom";
    public static final String INDEXCUSTOM = "indexcustom";
    public static final String MAINCONTRACT = "maincontract";
    public static final String INDEXCONTRACT = "indexcontract";
    public static final String MAINRECEIPT = "mainreceipt";
    public static final String INDEXRECEIPT = "indexreceipt";

    /**
     * Keys with no named accessor in this class; callers pass them to the generic getters and
     * setters and must read each one with the same type it was written with.
     */
    public static final String CONVCOUNT = "convCount";
    public static final String COUNTNEWFRIEND = "countNewFriend";
    public static final String COUNTNEWVISIT = "countNewVisit";
    public static final String LASTVIEWFRIEND = "lastViewFriend";
    public static final String LASTVIEWINDUSTRY = "lastViewIndustry";

    public static final String LONGITUDESEND = "longitudeSend"; //经度
    public static final String LATITUDESEND = "latitudeSend";  //纬度
    public static final String TIMECURRENTTIMEMILLISSEND = "timecurrentTimeMillisSend";  //经纬度上传时时间
    public static final String ADDRESS = "address";  //地址
    public static final String INTERVAL = "interval";  //时间间隔
    /**
     * Another key without a named accessor; which typed getter applies depends on how callers
     * write it.
     */
    public static final String CHECKWORKGETLOCSERVICEISCLOSED = "checkWorkGetLocServiceIsClosed";

    public static final String WEBURL_INFO = "weburl_info";  //资讯协议缓存url
    public static final String WEBURL_MOLDATA = "weburl_moldata";  //拓单协议缓存url
    public static final String WEBURL_QIKAN = "weburl_qikan";  //期刊协议缓存url
    public static final String WEBURL_PRICE = "weburl_price";  //价格协议缓存url
    public static final String WEBURL_ORDER = "weburl_order";  //求购协议缓存url



    /**
     * These show flags are kept as strings, not booleans: they are read through getValue, so a
     * flag that was never set comes back as "".
     */
    public static final String PARTNER_SHOW = "partner_show";
    public static final String QIKAN_SHOW = "qikan_show";

    /**
     * Returns "" rather than null when the key is missing, so callers can test isEmpty without a
     * null check; a key written as another type makes getString throw ClassCastException.
     */
    public static String getValue(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }
    /**
     * Delegates with DEFAULT_VALUE, so a missing key yields -1.
     */
    public static int getIntValue(Context context, String key){
        return getIntValue(context, key, DEFAULT_VALUE);
    }
    /**
     * defValue is returned only when the key is absent; a key written as a string or long makes
     * getInt throw ClassCastException.
     */
    public static int getIntValue(Context context, String key, int defValue){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    /**
     * commit() blocks until the write reaches disk and returns whether it succeeded; that result
     * is dropped here. Passing null for value removes the key, the same as removeValue.
     */
    public static void setValue(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * After this, getValue returns "" for the key and getIntValue returns its default.
     */
    public static void removeValue(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
    /**
     * Java picks this overload for an int argument and the next one for a long, so a value stored
     * here must be read with getIntValue, and one stored by the long overload with getlongValue.
     */
    public static void setValue(Context context, String key, int value){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static void setValue(Context context, String key, long value){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    /**
     * The third parameter is the fallback returned when the key is absent, not a value to store.
     */
    public  static long getlongValue(Context context, String key ,long value){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getLong(key, value);
    }

    /**
     * Removes every key in the file at once, including location, cached URLs, counters and show
     * flags, not only one group.
     */
    public static void clear(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }
    /**
     * Reads the same boolean entries as getBoolean, with false as the fixed fallback;
     * setIsRecommend and saveBoolean write to the store interchangeably.
     */
    public static boolean getIsRecommend(Context context, String key){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }
    public static void setIsRecommend(Context context, String key ,boolean isRecommend){
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,isRecommend);
        editor.commit();
    }

    /**
     * Coordinates are kept as strings, so a missing value comes back as "" and any numeric parsing
     * is left to the caller.
     */
    public static String getLocLat(Context context){
        return getValue(context,KEY_LAT);
    }
    public static void setLocLat(Context context, String lat){
        setValue(context, KEY_LAT, lat);
    }
    public static String getLocLng(Context context){
        return getValue(context,KEY_LNG);
    }
    public static void setLocLng(Context context, String lng){
        setValue(context, KEY_LNG, lng);
    }

    public static String getAddress(Context context){
        return getValue(context, ADDRESS);
    }
    public static void setAddress(Context context, String value){
        setValue(context, ADDRESS, value);
    }

    /** 存储boolean值 */
    public static void saveBoolean( Context context,  String key, Boolean value) {
        // The Boolean parameter is unboxed for putBoolean, so passing null throws
        // NullPointerException before anything is written.
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /** 获取boolean值 */
    public static boolean getBoolean( Context context,  String key,
                                            boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Each get/set pair from here on binds one key constant to getValue or setValue, so every
     * getter returns "" when its key was never set or was removed.
     */
    public static String getMianSku(Context context){
        return getValue(context, MAINSKU);
    }
    public static void setMianSku(Context context, String value){
        setValue(context, MAINSKU, value);
    }

    public static String getIndexSku(Context context){
        return getValue(context, INDEXSKU);
    }
    public static void setIndexSku(Context context, String value){
        setValue(context, INDEXSKU, value);
    }

    public static String getMianInquiry(Context context){
        return getValue(context, MAININQUIRY);
    }
    public static void setMianInquiry(Context context, String value){
        setValue(context, MAININQUIRY, value);
    }

    public static String getIndexInquiry(Context context){
        return getValue(context, INDEXINQUIRY);
    }
    public static void setIndexInquiry(Context context, String value){
        setValue(context, INDEXINQUIRY, value);
    }

    public static String getMianApprove(Context context){
        return getValue(context, MAINAPPROVE);
    }
    public static void setMianApprove(Context context, String value){
        setValue(context, MAINAPPROVE, value);
    }

    public static String getIndexApprove(Context context){
        return getValue(context, INDEXAPPROVE);
    }
    public static void setIndexApprove(Context context, String value){
        setValue(context, INDEXAPPROVE, value);
    }

    public static String getMianCustom(Context context){
        return getValue(context, MAINCUSTOM);
    }
    public static void setMianCustom(Context context, String value){
        setValue(context, MAINCUSTOM, value);
    }

    public static String getIndexCustom(Context context){
        return getValue(context, INDEXCUSTOM);
    }
    public static void setIndexCustom(Context context, String value){
        setValue(context, INDEXCUSTOM, value);
    }

    public static String getMianContract(Context context){
        return getValue(context, MAINCONTRACT);
    }
    public static void setMianContract(Context context, String value){
        setValue(context, MAINCONTRACT, value);
    }

    public static String getIndexContract(Context context){
        return getValue(context, INDEXCONTRACT);
    }
    public static void setIndexContract(Context context, String value){
        setValue(context, INDEXCONTRACT, value);
    }

    public static String getMianReceipt(Context context){
        return getValue(context, MAINRECEIPT);
    }
    public static void setMianReceipt(Context context, String value){
        setValue(context, MAINRECEIPT, value);
    }

    public static String getIndexReceipt(Context context){
        return getValue(context, INDEXRECEIPT);
    }
    public static void setIndexReceipt(Context context, String value){
        setValue(context, INDEXRECEIPT, value);
    }

    public static String getDetailSku(Context context){
        return getValue(context, DETAILSKU);
    }
    public static void setDetailSku(Context context, String value){
        setValue(context, DETAILSKU, value);
    }

    /**
     * Same pattern for the WEBURL_* keys: each is stored and returned as a plain string, and an
     * unset one reads as "".
     */
    public static String getWeburlMoldata(Context context){
        return getValue(context, WEBURL_MOLDATA);
    }
    public static void setWeburlMoldata(Context context, String value){
        setValue(context, WEBURL_MOLDATA, value);
    }

    public static String getWeburlInfo(Context context){
        return getValue(context, WEBURL_INFO);
    }
    public static void setWeburlInfo(Context context, String value){
        setValue(context, WEBURL_INFO, value);
    }

    public static String getWeburlQikan(Context context){
        return getValue(context, WEBURL_QIKAN);
    }
    public static void setWeburlQikan(Context context, String value){
        setValue(context, WEBURL_QIKAN, value);
    }

    public static String getWeburlPrice(Context context){
        return getValue(context, WEBURL_PRICE);
    }
    public static void setWeburlPrice(Context context, String value){
        setValue(context, WEBURL_PRICE, value);
    }

    public static String getWeburlOrder(Context context){
        return getValue(context, WEBURL_ORDER);
    }
    public static void setWeburlOrder(Context context, String value){
        setValue(context, WEBURL_ORDER, value);
    }

    public static String getPartnerShow(Context context){
        return getValue(context, PARTNER_SHOW);
    }
    public static void setPartnerShow(Context context, String value){
        setValue(context, PARTNER_SHOW, value);
    }

    public static String getQikanShow(Context context){
        return getValue(context, QIKAN_SHOW);
    }
    public static void setQikanShow(Context context, String value){
        setValue(context, QIKAN_SHOW, value);
    }

    /**
     * Reads with fallback 0 rather than DEFAULT_VALUE, so a time that was never set reads as 0.
     */
    public static int getTime(Context context) {
        return getIntValue(context, KEY_TIME, 0);
    }

    /**
     * The cast selects the int overload of setValue, so the entry is stored with putInt as
     * getTime's getInt requires; had it been stored through the long overload, getTime would throw
     * ClassCastException.
     */
    public static void setTime(Context context, long time) {
        setValue(context, KEY_TIME, (int) time);
    }
}
