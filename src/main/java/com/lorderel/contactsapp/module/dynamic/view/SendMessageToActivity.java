package com.lorderel.contactsapp.module.dynamic.view;

/**
 * 向Activity发送消息的接口
 */
public interface SendMessageToActivity {
    /**
     * @param id 传递的内容
     * @param mark 标志
     */
    public void sendMessage(String id,int mark);
}
