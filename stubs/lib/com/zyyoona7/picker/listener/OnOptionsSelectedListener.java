/*
 * Stand-in for WheelPicker 2.x (com.zyyoona7.picker), which no registry serves: a plain
 * replacement written from the app's calls. Told the position and item of each wheel when the
 * user moves one; a wheel without data gives -1 and null.
 */
package com.zyyoona7.picker.listener;

public interface OnOptionsSelectedListener<T> {

    void onOptionsSelected(int opt1Pos, T opt1Data, int opt2Pos, T opt2Data, int opt3Pos, T opt3Data);
}
