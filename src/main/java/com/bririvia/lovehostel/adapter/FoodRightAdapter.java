/*
 * Binds the dishes in the right column with photo, name, monthly sales, price and an order count
 * that plus and minus buttons change. The count is stored on each FoodListBean, so it survives
 * view recycling and is shown again in convert. Each change posts a FoodDetailEvent on the default
 * EventBus, which lets any subscriber react to the new counts.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.FoodDetailBean;
import com.bririvia.lovehostel.model.FoodDetailEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FoodRightAdapter extends BaseQuickAdapter<FoodDetailBean.DataBean.FoodsBean.FoodListBean, BaseViewHolder> {
    private int checkItemPosition = 0;
    private int mFoodCount = 0;

    public FoodRightAdapter(@LayoutRes int layoutResId, @Nullable List<FoodDetailBean.DataBean.FoodsBean.FoodListBean> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final FoodDetailBean.DataBean.FoodsBean.FoodListBean item) {
        //图片
        ImageView iv = helper.getView(R.id.iv_img);
        GlideImageLoader.displayImage(mContext
                ,"https://app.hostel.example/" + item.getPics(), iv);
        //姓名
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_count,"月销量" +  item.getSellnum());
        //票价
        helper.setText(R.id.tv_price,"￥" + item.getPrice());
        //数量
        final TextView tvFoodTv = helper.getView(R.id.tv_food_count);
        // The count is read from the model on every bind because the recycled row may have shown
        // another dish before.
        tvFoodTv.setText("" + item.getCount());
        helper.getView(R.id.iv_sub_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A decrement stops at zero: starting from 2, taps give 1, then 0, then 0 again.
                // Each tap still posts an event.
                if (item.getCount() == 0) {
                    item.setCount(0);
                } else {
                    item.setCount(item.getCount() - 1);
                }
                setCount(tvFoodTv, item.getCount());
            }
        });
        helper.getView(R.id.iv_add_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound, and each tap adds exactly one.
                item.setCount(item.getCount() + 1);
                setCount(tvFoodTv, item.getCount());
            }
        });
    }

    /**
     * Updates the visible number and then notifies subscribers. The event carries no data, so a
     * subscriber has to read the counts from the models.
     */
    private void setCount(TextView tvFoodTv, int count){
        tvFoodTv.setText("" + count);
        EventBus.getDefault().post(new FoodDetailEvent());
    }
}
