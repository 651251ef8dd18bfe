/*
 * Shows each fan row with the username and the add time, behind a registration-time label.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.MySelfFansBean;

public class MySelfFansAdapter extends BaseQuickAdapter<MySelfFansBean.DataBean, BaseViewHolder> {

    public MySelfFansAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySelfFansBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getUsername());
        // add_time is shown as returned, with no date formatting.
        helper.setText(R.id.tv_time, "注册时间: " + item.getAdd_time());
    }
}
