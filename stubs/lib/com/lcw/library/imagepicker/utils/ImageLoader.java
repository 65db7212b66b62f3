/*
 * Stand-in for ImagePicker (com.lcw.library.imagepicker), which no registry serves: a plain
 * replacement written from the app's calls. How the picking screen shows a picked image; the app
 * hands in its own loader.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at imagePath in imageView. */
    void loadImage(ImageView imageView, String imagePath);
}
