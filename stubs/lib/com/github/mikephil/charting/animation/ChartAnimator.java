/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. The charts are not animated: the phase
 * that renderers scale values by stays at 1, so everything is drawn at full size at once.
 */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    private final float phaseY = 1f;

    public float getPhaseY() {
        return phaseY;
    }
}
