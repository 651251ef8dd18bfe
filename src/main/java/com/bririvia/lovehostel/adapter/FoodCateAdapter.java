/*
 * Binds food category rows, showing each category's tag name and highlighting one row chosen by
 * position with a bg background, a selected text colour and a right-side tick icon. Callers pass a
 * row position to setCheckItem, which stores it and redraws every row; convert then compares each
 * row's layout position with the stored value.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.FoodCateBean;
import com.bririvia.lovehostel.utils.UIUtils;

public class FoodCateAdapter extends BaseQuickAdapter<FoodCateBean.DataBean,BaseViewHolder> {
    /**
     * Starts at -2, which passes the -1 check in convert but equals no row position, so every row
     * gets the unselected style until setCheckItem is called.
     */
    private int checkItemPosition = -2;

    public FoodCateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * A full refresh is needed because both the previously selected row and the new one must be
     * restyled.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, FoodCateBean.DataBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTagsname());
        // A stored -1 skips styling altogether, so recycled views keep whatever colours and icon
        // they last had.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setBackgroundResource(R.color.bg);
                tvName.setTextColor(UIUtils.getColor(mContext,R.color.calendar_selected_color));
                tvName.setCompoundDrawablesWithIntrinsicBounds(null,null, UIUtils.getDrawable(mContext,R.mipmap.hotel_right_selected),null);
            } else {
                tvName.setBackgroundResource(R.color.white);
                tvName.setTextColor(UIUtils.getColor(mContext,R.color.text_base_black));
                tvName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }
        }
    }
}
