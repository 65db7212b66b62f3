/*
 * Fills a LoginWebActivity's title and loadUrl from the launching intent's extras, under the keys
 * WebTitle and WebUrl. Each field keeps its current value when the extras bundle is absent or
 * lacks the key, because getString returns the supplied default. It also looks up the router's
 * SerializationService.
 */
package com.norribex.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginWebActivity substitute = (LoginWebActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("WebTitle", substitute.title);
    substitute.loadUrl = substitute.getIntent().getExtras() == null ? substitute.loadUrl : substitute.getIntent().getExtras().getString("WebUrl", substitute.loadUrl);
  }
}
