/*
 * Binds the left column of food groups by tag name, painting the selected group white and the
 * others with the bg colour. Selection is by index: setCheckItem stores a row position and redraws
 * every row so that convert can compare against it.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.FoodDetailBean;

import java.util.List;

public class FoodLeftAdapter extends BaseQuickAdapter<FoodDetailBean.DataBean.FoodsBean,BaseViewHolder> {
    /**
     * Starts at 0, so the first group shows as selected before any call to setCheckItem.
     */
    private int checkItemPosition = 0;

    public FoodLeftAdapter(@LayoutRes int layoutResId, @Nullable List<FoodDetailBean.DataBean.FoodsBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailBean.DataBean.FoodsBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTagsname());
        // A stored -1 skips restyling, which leaves recycled views with their previous background.
        if (checkItemPosition != -1) {
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setBackgroundResource(R.color.white);
            } else {
                tvName.setBackgroundResource(R.color.bg);
            }
        }
    }
}
