/*
 * Binds each home message (title, add time, content) into the three text views of the given row
 * layout.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HomeMessageBean;

public class HomeMessageListAdapter extends BaseQuickAdapter<HomeMessageBean.DataBean, BaseViewHolder> {

    /**
     * The layout comes from the caller; the rows are supplied later through the BaseQuickAdapter
     * data methods.
     */
    public HomeMessageListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMessageBean.DataBean item) {
        // Each field is set as received, with no formatting; add_time is shown as the server sends
        // it.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getAdd_time());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
