package com.velvonex.cameralibrary.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Transparent layer over the camera preview, handed to the frame processor with each frame. It
 * draws nothing itself.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
