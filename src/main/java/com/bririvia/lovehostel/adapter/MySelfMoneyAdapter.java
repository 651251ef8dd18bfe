/*
 * Shows one record per row with the yongjin type, hotel name, content and yongjin value, plus a
 * line that combines the order amount and the time.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.MySelfMoneyBean;

public class MySelfMoneyAdapter extends BaseQuickAdapter<MySelfMoneyBean.DataBean, BaseViewHolder> {

    public MySelfMoneyAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySelfMoneyBean.DataBean item) {
        helper.setText(R.id.tv_type, item.getYongjin_type());
        helper.setText(R.id.tv_name, item.getHotel_name());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_money, item.getYongjin());
        // Example: order_money 120 and add_time t give "订单金额: ￥120  时间: t", with two spaces
        // between the parts.
        helper.setText(R.id.tv_time, "订单金额: ￥" + item.getOrder_money() + "  时间: " + item.getAdd_time());
    }
}
