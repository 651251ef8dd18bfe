/*
 * Stand-in for the ImagePicker library (com.lzy.imagepicker): the settings shared with
 * ImageGridActivity. Camera and crop are accepted but not offered.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final int RESULT_CODE_ITEMS = 1004;
    private static final ImagePicker INSTANCE = new ImagePicker();
    private ImageLoader mImageLoader;
    private boolean mMultiMode = true;
    private int mSelectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /**
     * The body is empty, so no camera entry ever appears. In the library, true puts a camera tile
     * first in the picking grid.
     */
    public void setShowCamera(boolean showCamera) {
    }

    /**
     * The body is empty, so nothing is cropped. In the library, true opens a crop screen after a
     * pick in single mode.
     */
    public void setCrop(boolean crop) {
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }
}
