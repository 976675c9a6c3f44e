package com.lorderel.contactsapp.chat.app.utils;

/**
 * Arouter 管理类
 * 各个Module分别写一个不与其他模块重复的位
 */
public class ArouterChatConfig {

    /**
     * 1
     * 聊天单级联系人
     */
    public static final String ATY_CHAT_SINGLE = "/main/chat_single";

    /**
     * 2
     * 群组详情
     */
    public static final String ATY_CHAT_GROUP_DETAIL = "/groupchat/chat_group_detail";

    /**
     * 3
     * 群组列表
     */
    public static final String ATY_CHAT_GROUP_LIST = "/groupchat/chat_group_list";
    /**
     * 4
     *
     * 群成员列表查看
     */
    public static final String ATY_CHAT_GROUP_MEMBERS = "/groupchat/group_members";
    /**
     *  5
     * 群通知话题编辑
     */
    public static final String ATY_CHAT_GROUP_NOTICE_EDIT = "/groupchat/notice_edit";

    /**
     * 6
     * 群通知杆题查看
     */
    public static final String ATY_CHAT_GROUP_NOTICE_SHOW = "/groupchat/notice_show";
    /**
     * 7
     * 从本地通讯录创建群聊
     */
    public static final String ATY_CHAT_GROUP_LOCAL_CONTACTS = "/groupchat/local_contacts";
    /**
     * 8
     *
     * 从手机通讯录中选择联系人
     */
    public static final String ATY_GROUP_CHAT_CHOICE_CONTACTS = "/groupchat/choice_contacts";
    /**
     * 9
     * 个人信息界面
     */
    public static final String ATY_MAIN_PERSON_INFO = "/main/persion";

    /**
     * 10
     * 举报
     */
    public static final String ATY_MAIN_REPORT = "/main/report";


}
