/*
 * Checks that CaptureActivity decodes a QR code from an image picked in the gallery and returns
 * its text. qrPng encodes the payload with ZXing, draws it as a black-and-white bitmap and
 * compresses it to PNG. Those bytes are registered behind a content Uri, and the activity's pick
 * request is answered with that Uri. The config uses the plain Application, and native graphics
 * mode lets the bitmap be encoded and decoded for real.
 */
package com.velvonex.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Test
    public void qrCodeInPickedImageIsReturnedAsQrData() throws Exception {
        // The payload is expected back unchanged as the result extra.
        String qrText = "{\"deviceType\":\"DT-7760\",\"sn\":\"A1B2C3\",\"key\":\"k1\",\"mac\":\"AA:BB:CC:DD:EE:FF\"}";
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Opening an input stream on this Uri now yields the PNG bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(qrPng(qrText)));

        // setup() runs the activity through resume, and closing the controller ends it.
        try (ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup()) {
            CaptureActivity activity = controller.get();
            activity.findViewById(R.id.image_Picture).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

            // Answers the pick request with RESULT_OK and the picked Uri as data.
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            // Idles the main looper so the decode and the finish run before the asserts.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(qrText, shadowOf(activity).getResultIntent().getStringExtra(CaptureActivity.QR_DECODE_DATA_STR));
        }
    }

    private static byte[] qrPng(String text) throws Exception {
        // A 400 by 400 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set bits are drawn black and clear bits white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
