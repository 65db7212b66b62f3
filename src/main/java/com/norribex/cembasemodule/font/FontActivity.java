/*
 * Base Activity that wraps its base context with ViewPump, so views it inflates pass through
 * registered interceptors.
 */
package com.norribex.cembasemodule.font;

import android.app.Activity;
import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FontActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
