package com.lorderel.contactsapp.circle.tools;

/**
 * 文件描述:朋友圈使用的Arouter服务
 */
public class ArouterCircleConfig {
    //朋友圈设置
    public static final String ATY_MAIN_CIRCLE_SETTING = "/main/circle/setting";
    //朋友圈新建圈子
    public static final String ATY_MAIN_CIRCLE_ADD = "/main/circle/add";
    //朋友圈通知消息
    public static final String ATY_MAIN_CIRCLE_NOTICE = "/main/circle/notice";
    //朋友圈图片选择展示
    public static final String ATY_PIC_BROWSER = "/main/picbrowser";
    //朋友圈动态详情
    public static final String ATY_MAIN_DYNAMIC_DETAIL = "/main/dynamic/detail";
}
