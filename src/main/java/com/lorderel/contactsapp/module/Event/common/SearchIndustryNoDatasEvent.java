package com.lorderel.contactsapp.module.Event.common;

import com.lorderel.contactsapp.module.Event.Event;

/**
 * 群通讯录 列表无 数据时点击“添加行业” 传到添加企业 “行业” 页面后 返回搜索页面
 */
public class SearchIndustryNoDatasEvent extends Event {
}
