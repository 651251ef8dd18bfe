/*
 * Adapter that lets the image picker library show local files through Glide.
 */
package com.bririvia.lovehostel.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片选择器用的图片加载器（Glide加载本地图片）
 */
public class ImageGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Width and height are ignored; Glide sizes the load to the target ImageView.
        Glide.with(activity).load(new File(path)).into(imageView);
    }
}
