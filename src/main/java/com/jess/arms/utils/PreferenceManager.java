/*
 * Stores the session and user settings as strings and booleans in one private preferences file,
 * each under its own key. init creates the single instance, and its constructor points the shared
 * static SharedPreferences at that file; from then on the static accessors read and write it
 * directly. Reads made before init fall back to their defaults, but writes need init to have run,
 * because they use the preferences object without a null check. Pinned-chat and do-not-disturb
 * values are stored under a prefix joined to the chat's name.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session (SN_API token, ids, name, mobile, IM password, account type) and the
 * user's privacy, push and chat settings, kept in SharedPreferences. Call {@link #init(Context)}
 * once at start; every getter and setter is static and may also be reached through
 * {@link #getInstance()}.
 */
public class PreferenceManager {
    /**
     * Name of the private preferences file; changing it would leave values saved under the old
     * name unread.
     */
    private static final String PREFERENCE_NAME = "saveInfo";

    /** Privacy keys; each is also the parameter name the server's privacy setting takes. */
    public static final String SHARED_KEY_CAN_SEARCH = "can_search";
    public static final String SHARED_KEY_FRIEND_NEED_VERIFY = "friend_need_verify";
    public static final String SHARED_KEY_SHOW_CARD_INQUIRY = "show_card_inquiry";
    public static final String SHARED_KEY_SHOW_CARD_GOODS = "show_card_goods";
    public static final String SHARED_KEY_SHOW_MOBILE = "show_mobile";
    public static final String SHARED_KEY_SHOW_EMAIL = "show_email";

    /**
     * These key strings are what is stored on disk, so renaming one leaves the values saved under
     * it unreachable.
     */
    private static final String SHARED_KEY_CURRENT_SNAPI = "SHARED_KEY_CURRENT_SNAPI";
    private static final String SHARED_KEY_CURRENT_UID = "SHARED_KEY_CURRENT_UID";
    private static final String SHARED_KEY_CURRENT_USER_ID = "SHARED_KEY_CURRENT_USER_ID";
    private static final String SHARED_KEY_CURRENT_TYPE = "SHARED_KEY_CURRENT_TYPE";
    private static final String SHARED_KEY_CURRENT_GID = "SHARED_KEY_CURRENT_GID";
    private static final String SHARED_KEY_CURRENT_MOBILE = "SHARED_KEY_CURRENT_MOBILE";
    private static final String SHARED_KEY_CURRENT_NAME = "SHARED_KEY_CURRENT_NAME";
    private static final String SHARED_KEY_CURRENT_HX_PWD = "SHARED_KEY_CURRENT_HX_PWD";
    private static final String SHARED_KEY_CURRENT_TOKEN = "SHARED_KEY_CURRENT_TOKEN";
    private static final String SHARED_KEY_CURRENT_USER_AVATAR = "SHARED_KEY_CURRENT_USER_AVATAR";
    private static final String SHARED_KEY_OPEN_CONTACT = "SHARED_KEY_OPEN_CONTACT";
    private static final String SHARED_KEY_READED_PRIVACY = "SHARED_KEY_READED_PRIVACY";
    /**
     * Prefixes joined to a user or group name, giving one key per chat.
     */
    private static final String SHARED_KEY_TOP_PREFIX = "top_";
    private static final String SHARED_KEY_NO_DISTURB_PREFIX = "no_disturb_";
    /**
     * Per-category switches for incoming messages; each reads as true until it is set to false.
     */
    private static final String SHARED_KEY_RECEIVE_QUOTE = "receive_quote_messages";
    private static final String SHARED_KEY_RECEIVE_INQUIRY = "receive_inquiry_messages";
    private static final String SHARED_KEY_RECEIVE_APPROVE = "receive_approve_messages";
    private static final String SHARED_KEY_RECEIVE_EXAMINE = "receive_examine_messages";
    private static final String SHARED_KEY_RECEIVE_RECEIPT = "receive_receipt_messages";
    private static final String SHARED_KEY_RECEIVE_SYSTEM = "receive_system_messages";

    /**
     * Set only by init; getInstance throws until then.
     */
    private static PreferenceManager mPreferenceManager;
    /**
     * Shared by every static accessor; null before init.
     */
    private static SharedPreferences mSharedPreferences;

    private PreferenceManager(Context context) {
        // An instance constructor assigns the static field, so building the instance is what makes
        // the static accessors work.
        mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Binds the preferences to the application's; called from Application.onCreate.
     */
    public static synchronized void init(Context context) {
        // Uses the application context rather than the one passed in. Calling init again replaces
        // both the instance and the preferences object.
        mPreferenceManager = new PreferenceManager(context.getApplicationContext());
    }

    public static synchronized PreferenceManager getInstance() {
        if (mPreferenceManager == null) {
            // Throws instead of creating an instance here, because creating one needs a Context
            // that only init receives.
            throw new RuntimeException("please init first!");
        }
        return mPreferenceManager;
    }

    private static String getString(String key, String defValue) {
        // Null-safe read: before init, every getter returns its default, e.g. null for session
        // values.
        return mSharedPreferences == null ? defValue : mSharedPreferences.getString(key, defValue);
    }

    private static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences == null ? defValue : mSharedPreferences.getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static String getCurrentSNAPI() {
        // Session getters default to null, so null means nothing has been saved yet or init has
        // not run.
        return getString(SHARED_KEY_CURRENT_SNAPI, null);
    }

    public static void setCurrentSNAPI(String snApi) {
        putString(SHARED_KEY_CURRENT_SNAPI, snApi);
    }

    public static String getCurrentUID() {
        return getString(SHARED_KEY_CURRENT_UID, null);
    }

    public static void setCurrentUID(String uid) {
        putString(SHARED_KEY_CURRENT_UID, uid);
    }

    public static String getCurrentUserId() {
        return getString(SHARED_KEY_CURRENT_USER_ID, null);
    }

    public static void setCurrentUserId(String userId) {
        putString(SHARED_KEY_CURRENT_USER_ID, userId);
    }

    /**
     * "1" for a company (staff) account, which sees colleagues and the work tools.
     */
    public static String getCurrentType() {
        return getString(SHARED_KEY_CURRENT_TYPE, null);
    }

    public static void setCurrentType(String type) {
        putString(SHARED_KEY_CURRENT_TYPE, type);
    }

    public static String getCurrentGId() {
        // Stored as text like the other ids; no format is checked.
        return getString(SHARED_KEY_CURRENT_GID, null);
    }

    public static void setCurrentGId(String gid) {
        putString(SHARED_KEY_CURRENT_GID, gid);
    }

    public static String getCurrentMOBILE() {
        return getString(SHARED_KEY_CURRENT_MOBILE, null);
    }

    public static void setCurrentMOBILE(String mobile) {
        putString(SHARED_KEY_CURRENT_MOBILE, mobile);
    }

    public static String getCurrentNAME() {
        return getString(SHARED_KEY_CURRENT_NAME, null);
    }

    public static void setCurrentNAME(String name) {
        putString(SHARED_KEY_CURRENT_NAME, name);
    }

    public static String getCurrentHxPwd() {
        return getString(SHARED_KEY_CURRENT_HX_PWD, null);
    }

    public static void setCurrentHxPwd(String hxPwd) {
        putString(SHARED_KEY_CURRENT_HX_PWD, hxPwd);
    }

    public static String getCurrentToken() {
        return getString(SHARED_KEY_CURRENT_TOKEN, null);
    }

    public static void setCurrentUserAvatar(String avatar) {
        putString(SHARED_KEY_CURRENT_USER_AVATAR, avatar);
    }

    /**
     * "1" when the chat with this user or group is pinned, "0" when not (or never set).
     */
    public static String getTopUserName(String userName) {
        // E.g. userName "g42" is stored under "top_g42"; a null userName gives the key "top_null".
        return getString(SHARED_KEY_TOP_PREFIX + userName, "0");
    }

    public static void setTopUserName(String userName, String top) {
        putString(SHARED_KEY_TOP_PREFIX + userName, top);
    }

    public static void setNoDisturb(String key, String value) {
        // Stored under "no_disturb_" plus the key, one entry per chat; any string value is
        // accepted.
        putString(SHARED_KEY_NO_DISTURB_PREFIX + key, value);
    }

    public static String getCanSearch() {
        // Privacy values default to "1" until the user sets them, so a fresh install reports every
        // privacy option as "1".
        return getString(SHARED_KEY_CAN_SEARCH, "1");
    }

    public static void setCanSearch(String value) {
        putString(SHARED_KEY_CAN_SEARCH, value);
    }

    public static String getFriendNeedVerify() {
        return getString(SHARED_KEY_FRIEND_NEED_VERIFY, "1");
    }

    public static void setFriendNeedVerify(String value) {
        putString(SHARED_KEY_FRIEND_NEED_VERIFY, value);
    }

    public static String getShowCardInquiry() {
        return getString(SHARED_KEY_SHOW_CARD_INQUIRY, "1");
    }

    public static void setShowCardInquiry(String value) {
        putString(SHARED_KEY_SHOW_CARD_INQUIRY, value);
    }

    public static String getShowCardGoods() {
        return getString(SHARED_KEY_SHOW_CARD_GOODS, "1");
    }

    public static void setShowCardGoods(String value) {
        putString(SHARED_KEY_SHOW_CARD_GOODS, value);
    }

    public static String getShowMobile() {
        return getString(SHARED_KEY_SHOW_MOBILE, "1");
    }

    public static void setShowMobile(String value) {
        putString(SHARED_KEY_SHOW_MOBILE, value);
    }

    public static String getShowEmail() {
        return getString(SHARED_KEY_SHOW_EMAIL, "1");
    }

    public static void setShowEmail(String value) {
        putString(SHARED_KEY_SHOW_EMAIL, value);
    }

    public static boolean getOpenContact() {
        // Booleans read false until first set, and also before init.
        return getBoolean(SHARED_KEY_OPEN_CONTACT, false);
    }

    public static void setOpenContact(boolean open) {
        putBoolean(SHARED_KEY_OPEN_CONTACT, open);
    }

    public static boolean getReadedPrivacy() {
        return getBoolean(SHARED_KEY_READED_PRIVACY, false);
    }

    public static void setReadedPrivacy(boolean readed) {
        putBoolean(SHARED_KEY_READED_PRIVACY, readed);
    }

    public static boolean isReceiveQuoteMessages() {
        // Message categories read true until switched off, so every category counts as received by
        // default.
        return getBoolean(SHARED_KEY_RECEIVE_QUOTE, true);
    }

    public static void setReceiveQuoteMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_QUOTE, receive);
    }

    public static boolean isReceiveInquiryMessages() {
        return getBoolean(SHARED_KEY_RECEIVE_INQUIRY, true);
    }

    public static void setReceiveInquiryMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_INQUIRY, receive);
    }

    public static boolean isReceiveApproveMessages() {
        return getBoolean(SHARED_KEY_RECEIVE_APPROVE, true);
    }

    public static void setReceiveApproveMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_APPROVE, receive);
    }

    public static boolean isReceiveExamineMessages() {
        return getBoolean(SHARED_KEY_RECEIVE_EXAMINE, true);
    }

    public static void setReceiveExamineMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_EXAMINE, receive);
    }

    public static boolean isReceiveReceiptMessages() {
        return getBoolean(SHARED_KEY_RECEIVE_RECEIPT, true);
    }

    public static void setReceiveReceiptMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_RECEIPT, receive);
    }

    public static boolean isReceiveSystemMessages() {
        return getBoolean(SHARED_KEY_RECEIVE_SYSTEM, true);
    }

    public static void setReceiveSystemMessages(boolean receive) {
        putBoolean(SHARED_KEY_RECEIVE_SYSTEM, receive);
    }
}
