/*
 * Copies the extras of the activity's launching Intent into the same-named package-visible fields
 * of the ShareDialogActivity passed to inject. It reads one key per field. It also fetches a
 * SerializationService through ARouter before the copying.
 */
package com.lorderel.contactsapp.module.dynamic.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShareDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareDialogActivity substitute = (ShareDialogActivity)target;
    substitute.summary = substitute.getIntent().getStringExtra("summary");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    // getBooleanExtra uses the field's current value as its default, so a missing hasLocal or
    // hasDynamic extra leaves the field unchanged. String fields become null instead.
    substitute.hasLocal = substitute.getIntent().getBooleanExtra("hasLocal", substitute.hasLocal);
    substitute.hasDynamic = substitute.getIntent().getBooleanExtra("hasDynamic", substitute.hasDynamic);
    substitute.circle_name = substitute.getIntent().getStringExtra("circle_name");
    substitute.circle_info = substitute.getIntent().getStringExtra("circle_info");
    substitute.circle_url = substitute.getIntent().getStringExtra("circle_url");
    substitute.forum_id = substitute.getIntent().getStringExtra("forum_id");
  }
}
