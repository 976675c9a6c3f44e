package com.lorderel.contactsapp.module.common.ui;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天页面的会话 Fragment
 */
public class ChatFragment extends EaseChatFragment {
}
