/*
 * Binds HotelPrice items to rows that show each name in tv_price and highlight at most one chosen
 * row. The caller picks a row through setCheckItem, which redraws the list; convert then gives the
 * matching row the selected style and every other row the normal style.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.HotelPrice;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.List;

public class HotelPriceAdapter extends BaseQuickAdapter<HotelPrice, BaseViewHolder> {

    /**
     * Starts at -2, which matches no layout position, so every row gets the normal style until a
     * row is picked. A value of -1 instead makes convert skip all colour changes.
     */
    private int checkItemPosition = -2;

    public HotelPriceAdapter(@LayoutRes int layoutResId, @Nullable List<HotelPrice> data) {
        super(layoutResId, data);
    }

    public void setCheckItem(int position) {
        // Only the stored index changes here; notifyDataSetChanged rebinds all rows so the old and
        // new choice both repaint.
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelPrice item) {

        TextView tvName = helper.getView(R.id.tv_price);
        tvName.setText(item.getName());

        if (checkItemPosition != -1) {
            // Compared with the layout position, so a row is selected only when its position
            // equals the stored index exactly.
            if (checkItemPosition == helper.getLayoutPosition()) {
                tvName.setBackgroundResource(R.drawable.shape_price_selected_bg);
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.white));
            } else {
                tvName.setBackgroundResource(R.drawable.shape_price_normal_bg);
                tvName.setTextColor(UIUtils.getColor(mContext, R.color.text_base_black));
            }
        }
    }
}
