/*
 * Copies the `cas` and `name` string extras of the launching Intent into the matching fields of a
 * `ReleasePurchaseActivity`, after first fetching ARouter's `SerializationService`. A target of
 * any other type makes the cast throw.
 */
package com.lorderel.contactsapp.module.market.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleasePurchaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleasePurchaseActivity substitute = (ReleasePurchaseActivity)target;
    substitute.cas = substitute.getIntent().getStringExtra("cas");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
