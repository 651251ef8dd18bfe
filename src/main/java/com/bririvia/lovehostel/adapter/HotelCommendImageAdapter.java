/*
 * Shows each picture of one comment in a row cell by loading it from the image host with Glide.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.loader.GlideImageLoader;

import java.util.List;

/**
 * The pictures of one comment: each a relative path on the image host.
 */
public class HotelCommendImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotelCommendImageAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is a relative path, so the host prefix is added; e.g. "a/b.jpg" loads from the
        // host root plus "a/b.jpg".
        GlideImageLoader.displayImage(mContext, "https://app.hostel.example/" + item, helper.getView(R.id.iv_img));
    }
}
