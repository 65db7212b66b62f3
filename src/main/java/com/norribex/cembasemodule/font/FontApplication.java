/*
 * Abstract Application that asks the subclass for a default font path during onCreate. When one is
 * given, it installs a ViewPump interceptor that applies the font through Calligraphy. It then
 * initialises ARouter. The font activities in this package apply the interceptor by wrapping their
 * context with ViewPump.
 */
package com.norribex.cembasemodule.font;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norribex.cembasemodule.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.calligraphy3.FontMapper;
import io.github.inflationx.viewpump.ViewPump;

public abstract class FontApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in onCreate so the interceptor is in place before any activity inflates views.
        loadfont(loadFont());
        ARouter.init(this);
    }


    /**
     * 初始化需要的module
     */
    public abstract void initModule();


    /**
     * 加载字体
     */
    protected abstract String loadFont();


    private void loadfont(String font) {
        // A null path skips ViewPump setup entirely, leaving inflation unchanged.
        if (font != null) {
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath(font)
                                    .setFontAttrId(R.attr.fontPath)
                                    .setFontMapper(new FontMapper() {
                                        // Identity mapping: font family names pass through as they
                                        // are.
                                        @Override
                                        public String map(String oldFontFamily) {
                                            return oldFontFamily;
                                        }
                                    })
                                    .build()))
                    .build());
        }
    }
}
