/*
 * Lists the user's hotel entries, showing the hotel name, the address and the create time behind a
 * check-in-time label.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.MySelfHotelBean;

public class MySelfHotelAdapter extends BaseQuickAdapter<MySelfHotelBean.DataBean, BaseViewHolder> {

    public MySelfHotelAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySelfHotelBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getHname());
        helper.setText(R.id.tv_location, item.getAddress());
        // create_time is shown as returned, without formatting.
        helper.setText(R.id.tv_time, "入住时间: " + item.getCreate_time());
    }
}
