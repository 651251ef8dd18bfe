/* Stand-in for the ImagePicker library (com.lzy.imagepicker): one picked image. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** File name when picked; the app may overwrite it. */
    public String name;
    /** Local file path. */
    public String path;
}
