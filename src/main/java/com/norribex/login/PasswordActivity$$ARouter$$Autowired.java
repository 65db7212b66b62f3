/*
 * Fills a PasswordActivity's action, account and code from its launching intent. action comes from
 * getIntExtra under the key action, with the field's current value as the fallback. account and
 * code come from the extras bundle under the keys account and code, and each keeps its current
 * value when the bundle or key is missing. It also looks up the router's SerializationService.
 */
package com.norribex.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordActivity substitute = (PasswordActivity)target;
    substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
    substitute.account = substitute.getIntent().getExtras() == null ? substitute.account : substitute.getIntent().getExtras().getString("account", substitute.account);
    substitute.code = substitute.getIntent().getExtras() == null ? substitute.code : substitute.getIntent().getExtras().getString("code", substitute.code);
  }
}
