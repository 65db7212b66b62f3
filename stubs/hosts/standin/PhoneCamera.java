/*
 * Device stand-in: the phone's back camera for Robolectric runs; see the class comment.
 */
package standin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Device stand-in: the phone's back camera under Robolectric. Registered as the shadow of
 * android.hardware.Camera (@Config(shadows = PhoneCamera.class)), it keeps the camera the app
 * opens. show() creates the preview surfaces of the screen, as the display does once they are
 * laid out, and hands the app's preview callback one NV21 frame of the picture held before the
 * lens, centred on a white background at the camera's preview size.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    private static Camera opened;

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }

    /** The phone has one camera, facing back, and none is open yet. */
    public static void install() {
        opened = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Holds the picture before the camera of the screen: one preview frame reaches the app. */
    public static void show(Activity screen, Bitmap picture) {
        createSurfaces(screen.getWindow().getDecorView());
        if (opened == null) {
            throw new IllegalStateException("the screen has not opened the camera");
        }
        Camera.Size size = opened.getParameters().getPreviewSize();
        ((ShadowCamera) Shadow.extract(opened)).invokePreviewCallback(nv21(picture, size.width, size.height));
    }

    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }

    /** The picture scaled to fit the frame: its luminance plane, then neutral chroma. */
    private static byte[] nv21(Bitmap picture, int width, int height) {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        float scale = Math.min((float) width / picture.getWidth(), (float) height / picture.getHeight());
        int shownWidth = (int) (picture.getWidth() * scale);
        int shownHeight = (int) (picture.getHeight() * scale);
        int left = (width - shownWidth) / 2;
        int top = (height - shownHeight) / 2;
        for (int y = 0; y < shownHeight; y++) {
            for (int x = 0; x < shownWidth; x++) {
                int color = picture.getPixel((int) (x / scale), (int) (y / scale));
                int luminance = (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
                frame[(top + y) * width + left + x] = (byte) luminance;
            }
        }
        return frame;
    }
}
