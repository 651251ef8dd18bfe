/*
 * Binds the left column of location types by name, shading the selected type with the bg colour
 * and the others white. setCheckItem records the selected layout position and redraws every row so
 * that convert can compare against it.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelListLocation;

import java.util.List;

public class HotelLocationLeftAdapter extends BaseQuickAdapter<HotelListLocation.DataBean,BaseViewHolder> {
    /**
     * Starts at -1, which convert treats as no selection, so rows keep the background from their
     * layout until the first call to setCheckItem.
     */
    private int checkItemPosition = -1;

    public HotelLocationLeftAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public HotelLocationLeftAdapter(@LayoutRes int layoutResId, @Nullable List<HotelListLocation.DataBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelListLocation.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getType_name());
        // A stored -1 skips styling, so a recycled row keeps the background from its earlier bind.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setBackgroundResource(R.color.bg);
            } else {
                tvName.setBackgroundResource(R.color.white);
            }
        }
    }
}
