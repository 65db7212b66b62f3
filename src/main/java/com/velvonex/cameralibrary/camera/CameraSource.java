/*
 * Opens the camera of the chosen facing with NV21 preview, continuous focus where supported, and a
 * preview callback. Each frame goes through processFrame, which admits one frame at a time to a
 * single worker thread and drops frames that arrive while it is busy. The worker gives the
 * processor the raw bytes with their size and rotation, then, while the bitmap flag is on, a
 * Bitmap of the same frame. stop() closes the camera so a later start() can reopen it; release()
 * also ends the worker and the processor.
 */
package com.velvonex.cameralibrary.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.velvonex.Tools.log;
import com.velvonex.cameralibrary.FrameMetadata;
import com.velvonex.cameralibrary.VisionImageProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the phone camera (android.hardware.Camera) and hands its NV21 preview frames, and as
 * Bitmaps while the bitmap callback is on, to the frame processor on a worker thread. Frames that
 * arrive while one is being processed are dropped.
 */
public class CameraSource {

    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    /**
     * True from when a frame is handed to the worker until its processing ends; frames arriving
     * meanwhile are dropped, not queued.
     */
    private final AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * One thread, so the processor never sees two frames at once; only release() shuts it down.
     */
    private final ExecutorService processingExecutor = Executors.newSingleThreadExecutor();
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Clockwise degrees from frameRotation, computed in start(); it is not updated if the screen
     * turns while the camera stays open.
     */
    private int rotation;
    private int previewWidth;
    private int previewHeight;
    private boolean flashOpen;
    // On, so that frames also reach the ZXing decoder of the screen (processBitmap); nothing turns it on.
    private boolean enableBitmapCallback = true;
    private VisionImageProcessor frameProcessor;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    /**
     * Opens the camera of the chosen facing and starts the preview on the holder's surface.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int cameraId = findCameraId();
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        // Read back after setParameters so the size is the one the camera really uses, matching
        // the NV21 bytes.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        rotation = frameRotation(cameraId);
        // Front cameras mirror the preview, so they get the inverse angle, e.g. rotation 270
        // becomes 90; back cameras use rotation unchanged.
        camera.setDisplayOrientation(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - rotation) % 360 : rotation);
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                processFrame(data);
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    /**
     * Stops the preview and closes the camera; start() opens it again.
     */
    public synchronized void stop() {
        if (camera != null) {
            // The callback is removed first so that no frame reaches processFrame while the camera
            // is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        flashOpen = false;
    }

    /**
     * Closes the camera and ends the frame processing for good.
     */
    public void release() {
        // Order matters: closing the camera ends new frames, shutdown makes processFrame reject
        // more, then the processor stops.
        stop();
        processingExecutor.shutdown();
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
    }

    /**
     * @param facing Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT; applies from the
     *               next start()
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    /**
     * The open camera, or null when none is open.
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * Does nothing while no camera is open, so flashOpen keeps its value; otherwise it sets torch
     * (steady light) or off.
     */
    public synchronized void switchFlash(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        flashOpen = open;
    }

    public boolean isFlashOpen() {
        return flashOpen;
    }

    public boolean isEnableBitmapCallback() {
        return enableBitmapCallback;
    }

    public void setEnableBitmapCallback(boolean enableBitmapCallback) {
        this.enableBitmapCallback = enableBitmapCallback;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        this.frameProcessor = processor;
    }

    private int findCameraId() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        // No camera with that facing: start() fails with this exception and no camera is opened.
        throw new IOException("No camera facing " + facing);
    }

    /**
     * Clockwise degrees that turn a frame of this camera upright on the current screen.
     */
    private int frameRotation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: the sensor angle plus the screen angle, e.g. sensor 270 and screen 90
            // give 0.
            return (info.orientation + degrees) % 360;
        }
        // Back camera: sensor minus screen, kept in 0..359, e.g. (90 - 270 + 360) % 360 = 180.
        return (info.orientation - degrees + 360) % 360;
    }

    private void processFrame(final byte[] data) {
        final VisionImageProcessor processor = frameProcessor;
        // compareAndSet checks and takes the busy flag in one step, so only one frame gets through
        // at a time.
        if (processor == null || data == null || processingExecutor.isShutdown() || !processing.compareAndSet(false, true)) {
            return;
        }
        // Size and bitmap flag are copied now, on the callback thread, so the worker uses the
        // values that held when the frame arrived.
        final int width = previewWidth;
        final int height = previewHeight;
        final boolean withBitmap = enableBitmapCallback;
        processingExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    processor.processByteBuffer(ByteBuffer.wrap(data), new FrameMetadata(width, height, rotation), graphicOverlay);
                    if (withBitmap) {
                        processor.processBitmap(toBitmap(data, width, height), graphicOverlay);
                    }
                } catch (Exception e) {
                    log.e("Frame processing failed: " + e);
                } finally {
                    // In finally so the flag clears even after a failed frame; otherwise no later
                    // frame would ever be processed.
                    processing.set(false);
                }
            }
        });
    }

    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // NV21 is compressed to JPEG at quality 90 and decoded back, giving a Bitmap in the
        // sensor's orientation; rotation is not applied here.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
