package com.lorderel.contactsapp.module.Event.common;

//刷新webview 已读消息
public class ReadNoticeEvent {
}
