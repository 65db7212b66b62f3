/*
 * AppCompatActivity base that wraps its base context with ViewPump, so views it inflates go
 * through any registered interceptors.
 */
package com.norribex.cembasemodule.font;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class FontAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
