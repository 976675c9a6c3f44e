/*
 * Copies the string extras of a LorderelNewsActivity's launching intent into its injectable
 * fields, one extra per field, using the key named on each field.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LorderelNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    LorderelNewsActivity substitute = (LorderelNewsActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.category = substitute.getIntent().getStringExtra("category");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    substitute.content = substitute.getIntent().getStringExtra("content");
    // A missing extra yields null here, which replaces the field's default of "".
    substitute.shareUrl = substitute.getIntent().getStringExtra("shareUrl");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.msgid = substitute.getIntent().getStringExtra("msgid");
    // The extra key "title" fills mTitle; it is the only field whose name differs from its key.
    substitute.mTitle = substitute.getIntent().getStringExtra("title");
  }
}
