/*
 * Copies route arguments from the launching Intent into an UpdateAccountActivity's public fields,
 * and keeps each field's current value when its extra is absent. The strings are read from the
 * extras Bundle with a guard for a null Bundle, while action is read with getIntExtra.
 */
package com.norribex.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdateAccountActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    
    UpdateAccountActivity substitute = (UpdateAccountActivity)target;
    
    substitute.countryCode = substitute.getIntent().getExtras() == null ? substitute.countryCode : substitute.getIntent().getExtras().getString("countryCode", substitute.countryCode);
    substitute.codeName = substitute.getIntent().getExtras() == null ? substitute.codeName : substitute.getIntent().getExtras().getString("codeName", substitute.codeName);
    
    // If no "action" extra is sent, action keeps the int default 0, which matches none of the
    // activity's action constants.
    substitute.action = substitute.getIntent().getIntExtra("action", substitute.action);
  }
}
