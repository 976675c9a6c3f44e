/*
 * Reports analytics events through MobclickAgent.onEvent. Each helper builds a fresh one-entry map
 * and sends it under a fixed or caller-given event ID. actionSearch sends the text under
 * "keyword". actionDict and actionInquiry send a DICT_ or INQUIRY_ constant under "type".
 * actionEvent sends any action under "action".
 */
package com.lorderel.contactsapp.constant;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MobclickAgentEvents {

    /**
     * 词典查询
     */
    public static final String EVENTID_DICT = "dict";

    /*
     *  搜索框的内容值：
     *
     */
    public static final String EVENTID_SEARCH = "search";

    /**
     *   询价单类型{one普通询价，demand急单询价，again再次询价，more多份询价}
     *
     */
    public static final String EVENTID_INQUIRY = "inquiry";


    /**
     *   在词典页面，点击基本信息，MSDS等，所以上传值{basic,msds,...}
     *
     */
    public static final String DICT_BASIC = "basic";
    public static final String DICT_MSDS = "msds";
    public static final String DICT_PHY = "phy";
    public static final String DICT_SECURITY = "security";
    public static final String DICT_VIRULENCE = "virulence";
    public static final String DICT_ROUTE = "route";
    public static final String DICT_CUSTOMS = "customs";
    public static final String DICT_UPDOWN = "updownstream";
    public static final String DICT_NMR = "nmr";

    /**
     *   询价单类型
     *
     */
    public static final String INQUIRY_ONE = "one";
    public static final String INQUIRY_MORE = "more";
    public static final String INQUIRY_DEMAND = "demand";
    public static final String INQUIRY_AGAIN = "again";

    /**
     * 上传搜索内容值
     */
    public static final void actionSearch(Context context, String actionKey) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword",actionKey);
        MobclickAgent.onEvent(context,EVENTID_SEARCH,map);
    }

    /**
     * 上传查询次数
     */
    public static final void actionDict(Context context,String actionKey){
        HashMap<String, String> map = new HashMap<>();
        // actionDict and actionInquiry both use the key "type", so a dictionary tab and an inquiry
        // kind are told apart only by event ID.
        map.put("type",actionKey);
        MobclickAgent.onEvent(context,EVENTID_DICT,map);
    }

    /**
     * 上传询价类别
     */
    public static final void actionInquiry(Context context,String actionKey){
        HashMap<String, String> map = new HashMap<>();
        map.put("type",actionKey);
        MobclickAgent.onEvent(context, EVENTID_INQUIRY,map);
    }

    /**
     * 扩展方法
     */
    public static final void actionEvent(Context context, String eventId, String actionKey){
        HashMap<String, String> map = new HashMap<>();
        // The event ID here comes from the caller. For example, EVENTID_SHARE with
        // VALUES_SHARE_WECHAT sends event "share" with the action "wechat".
        map.put("action",actionKey);
        MobclickAgent.onEvent(context,eventId,map);
    }

}
