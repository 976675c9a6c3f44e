/*
 * Analytics event IDs, one per app area. The same area headings label the value groups in
 * MobActionEventsValues. MobclickAgentEvents.actionEvent takes any of these IDs as its event ID
 * and sends one action value with it. Each ID is plain lowercase text, so renaming a constant
 * keeps the reported text, but editing the string changes what is recorded.
 */
package com.lorderel.contactsapp.constant;

public class MobActionEvents {

    /**
     *  四大模块
     */
    public static final String EVENTID_MAINTAB = "maintab";

    /**
     *  人脉
     */
    public static final String EVENTID_CONTACTS = "contacts";

    /**
     *  消息
     */
    public static final String EVENTID_NEWS = "news";

    /**
     *  发现
     */
    public static final String EVENTID_FIND = "find";

    /**
     *  个人中心
     */
    public static final String EVENTID_PCENT = "pcent";

    /**
     *  添加联系人
     */
    public static final String EVENTID_ADDCONTACT = "addcontacts";

    /**
     *  检索联系人
     */
    public static final String EVENTID_PARTNER = "partner";

    /**
     *  动态操作
     */
    public static final String EVENTID_DYNAMICOPT = "dynamicopt";

    /**
     *  订单
     */
    public static final String EVENTID_ORDER = "order";

    /**
     *  分享
     */
    public static final String EVENTID_SHARE = "share";

    /**
     *  搜索
     */
    public static final String EVENTID_SEARCH = "search";

    /**
     *  询价
     */
    public static final String EVENTID_INQUIRY = "inquiry";

    /**
     *  发布
     */
    public static final String EVENTID_PUBLISH = "publish";


}
