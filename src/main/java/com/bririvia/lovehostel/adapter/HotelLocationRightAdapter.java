/*
 * Binds the right column of location tags by name, showing a selected icon on the right of the row
 * at the stored position and clearing the icon on the others. setCheckItem records that position
 * and redraws every row.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelListLocation;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class HotelLocationRightAdapter extends BaseQuickAdapter<HotelListLocation.DataBean.TagsBean,BaseViewHolder> {

    /**
     * Starts at -2, which is not -1, so styling runs from the first bind. Because -2 matches no
     * position, every row starts with its icon cleared.
     */
    private int checkItemPosition = -2;

    public HotelLocationRightAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public HotelLocationRightAdapter(@LayoutRes int layoutResId, @Nullable List<HotelListLocation.DataBean.TagsBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListLocation.DataBean.TagsBean item) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTagname());
        // A stored -1 turns styling off, so any icon from an earlier bind of a recycled row stays
        // visible.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,UIUtils.getDrawable(mContext,R.mipmap.hotel_right_selected),null);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }
}
