/*
 * Action values for analytics, grouped under the same headings as the event IDs in
 * MobActionEvents: main tabs, contacts, personal center, adding contacts, contact search, feed
 * actions, orders, sharing, search, news, discovery, inquiry and publishing. A value says which
 * action happened within its area, so it is only meaningful together with the event ID it is sent
 * under. Several strings repeat across groups or match event ID text, and those repeats are noted
 * where they occur.
 */
package com.lorderel.contactsapp.constant;

public class MobActionEventsValues {

    /*
     *  四大模块
     */
    public static final String VALUES_MAINTAB_CONTACTS = "contacts";
    public static final String VALUES_MAINTAB_MSG = "message";
    /**
     * "dynamic" also appears as VALUES_PCENT_DYNAMIC, so only the accompanying event ID separates
     * the main tab from the personal-center entry.
     */
    public static final String VALUES_MAINTAB_DYNAMIC = "dynamic";
    public static final String VALUES_MAINTAB_FIND = "find";
    public static final String VALUES_MAINTAB_MINE = "mine";

    /*
     *  人脉
     */
    public static final String VALUES_CONTACTS_NEWCONTACT = "newcontact";
    public static final String VALUES_CONTACTS_COLLEAGE = "colleage";
    public static final String VALUES_CONTACTS_LABLE = "lable";
    /**
     * "circle" is shared with VALUES_SHARE_CIRCLE, so the event ID is what distinguishes a
     * contacts circle from sharing to a circle.
     */
    public static final String VALUES_CONTACTS_CIRCLE = "circle";
    public static final String VALUES_CONTACTS_MYADDCONTACT = "myaddcontact";
    public static final String VALUES_CONTACTS_ACCESS = "access";

    /*
     *  个人中心
     */
    public static final String VALUES_PCENT_VERIFY = "verify";
    public static final String VALUES_PCENT_BUYSALE = "buysale";
    public static final String VALUES_PCENT_DYNAMIC = "dynamic";
    public static final String VALUES_PCENT_PDETAIL = "pdetail";
    public static final String VALUES_PCENT_SET = "set";
    public static final String VALUES_PCENT_ERCODE = "ercode";
    public static final String VALUES_PCENT_SCAN = "scan";
    public static final String VALUES_PCENT_SYSMESSAGE = "sysmessage";
    public static final String VALUES_PCENT_SAVEBUYSALE = "savebuysale";
    public static final String VALUES_PCENT_FEEDBACK = "feedback";

    /*
     *  添加人名
     */
    public static final String VALUES_ADDCONTACT_CARD = "scancard";
    public static final String VALUES_ADDCONTACT_BAR = "scanbar";
    public static final String VALUES_ADDCONTACT_INPUT = "inputdetail";

    /*
     *  检索联系人
     */
    public static final String VALUES_PARTNER_QUERY = "query";
    public static final String VALUES_PARTNER_CLOSE = "close";

    /*
     *  动态操作
     */
    public static final String VALUES_DYNAMICOPT_LIKES = "likes";
    public static final String VALUES_DYNAMICOPT_COMMENT = "comment";
    public static final String VALUES_DYNAMICOPT_REPLY = "reply";


    /*
     *  订单
     */
    public static final String VALUES_ORDER_ALL = "all";
    /**
     * The order values cover all orders plus four stages, prepare, checking, send and finish, each
     * a separate string.
     */
    public static final String VALUES_ORDER_PREPARE = "prepare";
    public static final String VALUES_ORDER_CHECKING = "checking";
    public static final String VALUES_ORDER_SEND = "send";
    public static final String VALUES_ORDER_FINISH = "finish";

    /*
     *  分享
     */
    public static final String VALUES_SHARE_WECHAT = "wechat";
    public static final String VALUES_SHARE_CIRCLE = "circle";
    public static final String VALUES_SHARE_QZONE = "qzone";
    public static final String VALUES_SHARE_QQ = "qq";
    public static final String VALUES_SHARE_WEIBO = "weibo";
    public static final String VALUES_SHARE_MAIL = "mail";
    public static final String VALUES_SHARE_SMS = "sms";


    /*
     *  搜索
     */
    public static final String VALUES_SEARCH_KEYWORD = "keyword";

    /*
     *  资讯
     */
    public static final String VALUES_NEWS_READ = "read";
    /**
     * This has the same text as MobActionEvents.EVENTID_SHARE, but the two constants are
     * independent, so editing one does not change the other.
     */
    public static final String VALUES_NEWS_SHARE = "share";

    /*
     *  发现
     */
    public static final String VALUES_FIND_PRICE = "price";
    /**
     * "news" and, below, "partner" repeat the text of the event IDs EVENTID_NEWS and
     * EVENTID_PARTNER while remaining separate constants.
     */
    public static final String VALUES_FIND_NEWS = "news";
    public static final String VALUES_FIND_EBOOK = "ebook";
    public static final String VALUES_FIND_WORK = "work";
    public static final String VALUES_FIND_WIKI = "wiki";
    public static final String VALUES_FIND_PARTNER = "partner";
    public static final String VALUES_FIND_RECOMMFRIENDS = "recommfriends";
    public static final String VALUES_FIND_NEARCONTACT = "nearcontact";
    public static final String VALUES_FIND_RECOMMCIRCLE = "recommcircle";

    /*
     *  询价
     */
    public static final String VALUES_INQUIRY_ADD = "add";
    public static final String VALUES_INQUIRY_LIST = "list";

    /*
     *  发布
     */
    public static final String VALUES_PUBLISH_MENU = "menu";
    /**
     * The publish values separate the menu entry from the button entry of the same publish event.
     */
    public static final String VALUES_PUBLISH_BUTTON = "button";


}
