package com.velvonex.qrlibrary;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velvonex.qrlibrary.object.BarcodeInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds a QR code or barcode in an image with ZXing and reports it to the BarcodeCallback on the
 * main thread.
 */
public class MyBarcode {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BarcodeCallback barcodeCallback;

    public void setBarcodeCallback(BarcodeCallback barcodeCallback) {
        this.barcodeCallback = barcodeCallback;
    }

    public void detectInImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        detect(new RGBLuminanceSource(width, height, pixels));
    }

    /**
     * @param data     an NV21 frame; its first width * height bytes are the luminance plane
     * @param rotation not needed: QR codes are found in any orientation
     */
    public void detectInImage(ByteBuffer data, int width, int height, int rotation) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        detect(new PlanarYUVLuminanceSource(bytes, width, height, 0, 0, width, height, false));
    }

    private void detect(LuminanceSource source) {
        final List<BarcodeInfo> found = new ArrayList<>();
        Exception error = null;
        // The reader keeps state between calls, so frames from several threads take turns.
        synchronized (reader) {
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                found.add(new BarcodeInfo(result.getText(), result.getText()));
            } catch (NotFoundException e) {
                // No code in this image: an empty list.
            } catch (ReaderException e) {
                error = e;
            } finally {
                reader.reset();
            }
        }
        deliver(found, error);
    }

    private void deliver(final List<BarcodeInfo> found, final Exception error) {
        final BarcodeCallback callback = barcodeCallback;
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBarcodeInfo(found, error);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onBarcodeInfo(found, error);
                }
            });
        }
    }
}
