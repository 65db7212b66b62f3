/*
 * Fills a SelectCountryActivity's selectCountry from the launching intent's extras under the key
 * selectCountry. The field keeps its current value when the bundle or key is missing. It also
 * looks up the router's SerializationService.
 */
package com.norribex.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectCountryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCountryActivity substitute = (SelectCountryActivity)target;
    substitute.selectCountry = substitute.getIntent().getExtras() == null ? substitute.selectCountry : substitute.getIntent().getExtras().getString("selectCountry", substitute.selectCountry);
  }
}
