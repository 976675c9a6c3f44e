/*
 * Copies the compound_id and count string extras from the launching Intent into a
 * BaikeSpectrumActivity when ARouter's inject is called on it.
 */
package com.lorderel.contactsapp.baike.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaikeSpectrumActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaikeSpectrumActivity substitute = (BaikeSpectrumActivity)target;
    // A missing extra sets the field to null, and loadData then receives a null compound_id.
    substitute.compound_id = substitute.getIntent().getStringExtra("compound_id");
    substitute.count = substitute.getIntent().getStringExtra("count");
  }
}
