/*
 * Lists ordered dishes with name, quantity and price. Dishes whose count is zero stay in the list,
 * but their ll container and divider are hidden.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.FoodDetailBean;

import java.util.List;

public class OrderFoodAdapter extends BaseQuickAdapter<FoodDetailBean.DataBean.FoodsBean.FoodListBean, BaseViewHolder> {

    public OrderFoodAdapter(@LayoutRes int layoutResId, @Nullable List<FoodDetailBean.DataBean.FoodsBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailBean.DataBean.FoodsBean.FoodListBean item) {

        View view =  helper.getView(R.id.view);
        // This block sets the divider as well, but the check below always decides the divider's
        // final visibility.
        if( item.getCount() == 0){
            helper.getView(R.id.ll).setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll).setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // The last row never shows a divider; every other row with a count shows it.
        if (item.getCount() == 0 || helper.getLayoutPosition() == mData.size() - 1){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_name,item.getName());
        // Quantity is shown as X plus the count, so a count of 2 gives X2. The price is prefixed
        // with ￥.
        helper.setText(R.id.tv_count,"X" + item.getCount());
        helper.setText(R.id.tv_price,"￥" + item.getPrice());

    }
}
