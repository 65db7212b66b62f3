package com.velvonex.cameralibrary;

/**
 * Result of an autofocus run of MyCameraView.
 */
public interface CameraAutoFocusCallback {

    void onAutoFocus(boolean success);
}
