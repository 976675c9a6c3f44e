/*
 * Fills a WhistleBlowingActivity's mId and mType fields from the "id" and "type" string extras of
 * the intent that started it. The target argument is cast to WhistleBlowingActivity, so any other
 * object fails with a ClassCastException.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WhistleBlowingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WhistleBlowingActivity substitute = (WhistleBlowingActivity)target;
    substitute.mId = substitute.getIntent().getStringExtra("id");
    substitute.mType = substitute.getIntent().getStringExtra("type");
  }
}
