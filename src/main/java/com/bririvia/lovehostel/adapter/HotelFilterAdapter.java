/*
 * Binds hotel filter tags as chips, styling each one from its own isCheck flag. Selection lives on
 * the TagsBean models, so callers change the flags and then call setCheckItem, which redraws every
 * row.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelFilter;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class HotelFilterAdapter extends BaseQuickAdapter<HotelFilter.DataBean.TagsBean, BaseViewHolder> {
    private int checkItemPosition = -1;

    public HotelFilterAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public HotelFilterAdapter(@LayoutRes int layoutResId, @Nullable List<HotelFilter.DataBean.TagsBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, HotelFilter.DataBean.TagsBean item) {
        TextView tvName = helper.getView(R.id.tv_price);
        tvName.setText(item.getTagname());
        // Both branches reset the background and the text colour, so a recycled chip never keeps
        // the other state's look.
        if (item.isCheck()) {
            tvName.setBackgroundResource(R.drawable.shape_price_selected_bg);
            tvName.setTextColor(UIUtils.getColor(mContext,R.color.white));
        } else {
            tvName.setBackgroundResource(R.drawable.shape_price_normal_bg);
            tvName.setTextColor(UIUtils.getColor(mContext,R.color.text_base_black));
        }
    }
}
