/*
 * Copies the "id" and "token" extras of the launching Intent into BaikeActivity's fields when
 * ARouter injection runs for that activity.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaikeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaikeActivity substitute = (BaikeActivity)target;
    // getStringExtra returns null for a missing extra, so id and token are null when the activity
    // starts without them.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.token = substitute.getIntent().getStringExtra("token");
  }
}
