/*
 * Injects routed arguments into a CircleDetailActivity. On inject it looks up the router's
 * serialization service, casts the target and copies the intent's "fid" string extra into its fid
 * field.
 */
package com.lorderel.contactsapp.circle.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CircleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CircleDetailActivity substitute = (CircleDetailActivity)target;
    substitute.fid = substitute.getIntent().getStringExtra("fid");
  }
}
