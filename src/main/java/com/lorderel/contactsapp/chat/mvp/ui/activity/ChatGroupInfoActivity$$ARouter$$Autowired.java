/*
 * Copies the "token" and "group_id" string extras of the target's launching intent into its fields
 * of the same names, after fetching the router's SerializationService; the target must be a
 * ChatGroupInfoActivity or the cast fails.
 */
package com.lorderel.contactsapp.chat.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatGroupInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatGroupInfoActivity substitute = (ChatGroupInfoActivity)target;
    substitute.token = substitute.getIntent().getStringExtra("token");
    substitute.group_id = substitute.getIntent().getStringExtra("group_id");
  }
}
