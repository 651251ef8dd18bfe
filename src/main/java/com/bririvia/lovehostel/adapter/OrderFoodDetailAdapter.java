/*
 * Lists the dishes of an order detail with name, quantity and price, with a divider view between
 * rows.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.OrderDetail;

import java.util.List;

public class OrderFoodDetailAdapter extends BaseQuickAdapter<OrderDetail.DataBean.OrderDetailBean, BaseViewHolder> {


    public OrderFoodDetailAdapter(@LayoutRes int layoutResId, @Nullable List<OrderDetail.DataBean.OrderDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetail.DataBean.OrderDetailBean item) {

        View view = helper.getView(R.id.view);
        // Hides the divider only on the last row. With 3 items, position 2 equals mData.size() - 1
        // and gets no divider, while positions 0 and 1 keep theirs.
        if(helper.getLayoutPosition()  == mData.size() - 1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_name,item.getHname());
        // Quantity comes from getNum, so a value of 3 shows as X3.
        helper.setText(R.id.tv_count, "X" +item.getNum());
        helper.setText(R.id.tv_price, "￥" + item.getPrice());

    }
}
