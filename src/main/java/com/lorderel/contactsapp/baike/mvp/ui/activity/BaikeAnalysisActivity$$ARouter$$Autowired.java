/*
 * When ARouter injects a BaikeAnalysisActivity, this class copies the "compound_id" and "count"
 * string extras from the activity's launching Intent into its fields.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaikeAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaikeAnalysisActivity substitute = (BaikeAnalysisActivity)target;
    // getStringExtra returns null when the extra is absent, so a caller that omits it leaves the
    // field null.
    substitute.compound_id = substitute.getIntent().getStringExtra("compound_id");
    substitute.count = substitute.getIntent().getStringExtra("count");
  }
}
