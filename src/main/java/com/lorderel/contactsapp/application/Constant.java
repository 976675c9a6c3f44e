/*
 * String constants shared across the app, added to the ones inherited from EaseConstant so a
 * single class holds both sets of keys. They cover fixed item names for the contact and chat
 * lists, the two search sources ("0" for items, "1" for customer service and friends), account
 * conflict and removal flags, contact and group change broadcast actions, and the robot message
 * type attribute key.
 */
package com.lorderel.contactsapp.application;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {
    // 新的朋友
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊
    public static final String GROUP_USERNAME = "item_groups";
    // 聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    // 聊天机器人
    public static final String CHAT_ROBOT = "item_robots";

    //搜索框是搜索item
    public static final String FROM_TYPE_SEARCHITEM = "0";

    //搜索框是搜索客服和好友
    public static final String FROM_TYPE_SEARCHCAS = "1";

    // 我的客服
    public static final String RECOM_FRIENDS_USERNAME = "item_recom_friends";

    /**
     * account conflict
     */
    public static final String ACCOUNT_CONFLICT = "conflict";

    /**
     * account removed
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    /**
     * 联系人变化等通知事件
     */
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    /**
     * group event
     */
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    /**
     * 机器人Type
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";


    // 我的好友
    public static final String MY_FRIENDS_USERNAME = "item_my_friends";
    // 能访问的好友
    public static final String ACCESS_FRIENDS_USERNAME = "item_access_friends";
    // 最近聊天
    public static final String LAST_CHAT_USERNAME = "item_last_friends";
    // 我的群聊
    public static final String MY_GROUP_USERNAME = "item_groups_my";

    /**
     * Mode strings, "search" or "result", that tell a search screen which state it is in.
     */
    public static final String TYPE_SEARCHMODE = "search";
    public static final String TYPE_RESULTMODE = "result";
}
