/*
 * Produces a bitmap reduced for upload. It reads only the file's bounds first, so the full-size
 * image is never decoded. The sampled decode is then passed through a JPEG quality loop, and the
 * result is decoded again from those bytes.
 */
package com.bririvia.lovehostel.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩：先按尺寸缩小（长边不超过800像素），再按质量压缩到100KB以内
 */
public class ImageCompress {
    private static final int MAX_SIDE = 800;
    private static final int MAX_BYTES = 100 * 1024;

    public static Bitmap getimage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Example: a 3000 px longer side gives 3000, then 1500, then 750, so sampleSize ends at 4
        // and the decoded side is 750.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return compressImage(BitmapFactory.decodeFile(path, options));
    }

    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down by 10 from 100. At 10 the loop stops even if the output is still over
        // 100 KB.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The returned bitmap is decoded from the compressed bytes, so it carries the JPEG loss.
        // Its size in memory is not bounded by MAX_BYTES.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
