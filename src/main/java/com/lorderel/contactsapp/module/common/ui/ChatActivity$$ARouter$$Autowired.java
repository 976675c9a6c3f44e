/*
 * Fills ChatActivity's routed fields from its launching intent: the two strings come from the
 * extras "userId" and "groupName", and the two ints from "memberCount" and "chatType", each int
 * keeping its current field value when its extra is absent.
 */
package com.lorderel.contactsapp.module.common.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
    substitute.memberCount = substitute.getIntent().getIntExtra("memberCount", substitute.memberCount);
    substitute.chatType = substitute.getIntent().getIntExtra("chatType", substitute.chatType);
  }
}
