/*
 * Copies the "fid", "icon" and "isCircle" intent extras into the matching fields of a
 * ReleaseDyActivity passed to inject, before that screen reads them.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseDyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleaseDyActivity substitute = (ReleaseDyActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
    substitute.circleIcon = substitute.getIntent().getStringExtra("icon");
    // The field's current value is the fallback, so isCircle stays false when the extra is absent.
    substitute.isCircle = substitute.getIntent().getBooleanExtra("isCircle", substitute.isCircle);
  }
}
