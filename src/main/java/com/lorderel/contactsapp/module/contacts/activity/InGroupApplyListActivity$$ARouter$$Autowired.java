/*
 * Fills InGroupApplyListActivity's fid field from the launching intent's "gid" extra as ARouter's
 * injection step. The target must be that activity or the cast throws, and a missing extra leaves
 * fid null.
 */
package com.lorderel.contactsapp.module.contacts.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InGroupApplyListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InGroupApplyListActivity substitute = (InGroupApplyListActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("gid");
  }
}
