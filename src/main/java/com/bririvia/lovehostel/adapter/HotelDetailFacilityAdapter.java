/*
 * Lists the facility tags of a room, one text cell per tag string.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;

import java.util.List;

/**
 * One facility tag of a room per cell.
 */
public class HotelDetailFacilityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotelDetailFacilityAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The tag string is shown exactly as given, with no mapping or formatting.
        helper.setText(R.id.tv_name, item);
    }
}
