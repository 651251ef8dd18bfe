/*
 * Binds a sectioned filter list: header rows show a section title, and item rows show a tag drawn
 * as a selected or normal chip. The checked state lives on each FoodFilterItem, so callers toggle
 * it on the model and refresh the adapter, which keeps no selection of its own.
 */
package com.bririvia.lovehostel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.FoodFilterItem;
import com.bririvia.lovehostel.model.FoodFilterSection;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class FoodFilterAdapter extends BaseSectionQuickAdapter<FoodFilterSection, BaseViewHolder> {


    public FoodFilterAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FoodFilterSection item) {
        TextView tv = helper.getView(R.id.header);
        tv.setText(item.header);
    }


    @Override
    protected void convert(BaseViewHolder helper, FoodFilterSection item) {
        // Item rows carry their model in the section's t field, and header rows use header
        // instead.
        FoodFilterItem keyWord = item.t;
        TextView tv = helper.getView(R.id.tv_price);
        helper.setText(R.id.tv_price,keyWord.getTagname());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (keyWord.isCheck()) {
            tv.setBackgroundResource(R.drawable.shape_price_selected_bg);
            tv.setTextColor(UIUtils.getColor(mContext,R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.shape_price_normal_bg);
            tv.setTextColor(UIUtils.getColor(mContext,R.color.text_base_black));
        }
    }



}
