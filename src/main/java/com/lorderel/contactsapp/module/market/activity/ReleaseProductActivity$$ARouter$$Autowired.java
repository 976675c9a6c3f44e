/*
 * Copies the "cas" and "name" string extras from the launching Intent into the matching fields of
 * the ReleaseProductActivity passed to inject. It first fetches ARouter's SerializationService
 * into a field. Any other target type makes the cast throw ClassCastException.
 */
package com.lorderel.contactsapp.module.market.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleaseProductActivity substitute = (ReleaseProductActivity)target;
    substitute.cas = substitute.getIntent().getStringExtra("cas");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}
