/*
 * Fills the detail activity's routed field. inject looks up the router's serialization service,
 * casts the target to DynamicDetailActivity, and copies the "dynamicId" string extra from its
 * launching intent into its id field.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DynamicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DynamicDetailActivity substitute = (DynamicDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("dynamicId");
  }
}
