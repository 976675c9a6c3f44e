package com.lorderel.contactsapp.module.dynamic.view;

/**
 * 向Fragment发送消息的接口
 */
public interface SendMessageToFragment {
     /**
      * @param id 传递的内容
      * @param mark 标志
      */
     public void sendMessage(String id,int mark);
}
