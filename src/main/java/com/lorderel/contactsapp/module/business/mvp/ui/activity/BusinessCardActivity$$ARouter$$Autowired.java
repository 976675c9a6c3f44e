/*
 * Copies the "uid" string extra from a BusinessCardActivity's launching intent into its uid field.
 * inject receives the activity as a plain Object and casts it, so any other target type throws
 * ClassCastException.
 */
package com.lorderel.contactsapp.module.business.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BusinessCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BusinessCardActivity substitute = (BusinessCardActivity)target;
    substitute.uid = substitute.getIntent().getStringExtra("uid");
  }
}
