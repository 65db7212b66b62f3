/*
 * Copies route arguments from the launching Intent into a VerifyCodeActivity's public fields, and
 * keeps each field's current value when its extra is absent. The strings are read from the extras
 * Bundle with a null guard, while action uses getIntExtra.
 */
package com.norribex.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    
    VerifyCodeActivity substitute = (VerifyCodeActivity)target;
    
    substitute.account = substitute.getIntent().getExtras() == null ? substitute.account : substitute.getIntent().getExtras().getString("account", substitute.account);
    
    substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
    
    substitute.countryCode = substitute.getIntent().getExtras() == null ? substitute.countryCode : substitute.getIntent().getExtras().getString("countryCode", substitute.countryCode);
    substitute.codeName = substitute.getIntent().getExtras() == null ? substitute.codeName : substitute.getIntent().getExtras().getString("codeName", substitute.codeName);
    // UpdateAccountActivity sends no "password" extra, so on that path password keeps its current
    // value.
    substitute.password = substitute.getIntent().getExtras() == null ? substitute.password : substitute.getIntent().getExtras().getString("password", substitute.password);
  }
}
