/*
 * Binds HotelSort items to a list of sort options and marks one chosen option. setCheckItem stores
 * the index and redraws every row. convert gives the matching row a tinted background, a highlight
 * text colour and a check icon on the right, and gives other rows a plain white background.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelSort;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class HotelSortAdapter extends BaseQuickAdapter<HotelSort, BaseViewHolder> {

    /**
     * Starts at 0, so the first option appears selected before any call to setCheckItem. A value
     * of -1 leaves all rows unstyled.
     */
    private int checkItemPosition = 0;

    public HotelSortAdapter(@LayoutRes int layoutResId, @Nullable List<HotelSort> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelSort item) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());

        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setBackgroundResource(R.color.bg);
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.calendar_selected_color));
                // The selected icon goes in the right-hand drawable slot, with the other three
                // slots empty.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, UIUtils.getDrawable(mContext, R.mipmap.hotel_right_selected), null);
            } else {
                tvName.setBackgroundResource(R.color.white);
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.text_base_black));
                // Clears the icon as well as the colours, so a reused row view that was selected
                // before no longer shows the check mark.
                tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }
}
