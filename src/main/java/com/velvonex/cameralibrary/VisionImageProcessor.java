package com.velvonex.cameralibrary;

import android.graphics.Bitmap;

import com.velvonex.cameralibrary.camera.GraphicOverlay;

import java.nio.ByteBuffer;

/**
 * Receives the camera frames from CameraSource.
 */
public interface VisionImageProcessor {

    /**
     * A frame as a Bitmap; called only while the source's bitmap callback is enabled.
     */
    void processBitmap(Bitmap bitmap, GraphicOverlay graphicOverlay);

    /**
     * A preview frame as NV21 bytes.
     */
    void processByteBuffer(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) throws Exception;

    /**
     * The source is released; no more frames come.
     */
    void stop();
}
