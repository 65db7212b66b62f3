/*
 * Loads image-picker images with Glide, tied to the view's lifecycle, scaled by centerCrop to fill
 * the view and cropped.
 */
package com.norribex.smartpower.tools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 图片选择器的图片加载（Glide）
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView).load(imagePath).centerCrop().into(imageView);
    }
}
