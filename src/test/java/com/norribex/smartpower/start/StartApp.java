package com.norribex.smartpower.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.AppHost;
import standin.BleDevicesEvCharger;

/**
 * The app's start under its host, run by the README's start command (kept out of the default test
 * run): the cloud and device stand-ins on loopback, the app pointed at them, PowerLunchActivity
 * launched as the launcher intent does, and the first settled screen's visible texts printed and
 * drawn to target/start-screen.png. With -Dstart.user=MOBILE:PASSWORD that account is made in the
 * cloud stand-in and signed in through the app's login service first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // The app's log (the route the splash takes, or where it was lost or intercepted) to stdout.
        ShadowLog.stream = System.out;
        System.out.println("cloud stand-in at " + AppHost.cloud().url());
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        new BleDevicesEvCharger("EV-230U32W", "C0:FF:EE:00:00:01").placeInRange();
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            String[] account = user.split(":", 2);
            System.out.println("signed in user " + AppHost.signIn(account[0], account[1]));
        }

        Activity screen = AppHost.start();

        System.out.println("first screen: " + screen.getClass().getName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
