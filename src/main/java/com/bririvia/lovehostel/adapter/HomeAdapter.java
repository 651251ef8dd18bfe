/*
 * Binds the home-screen promo rows. Every row loads its ad image, and positions 0 to 2 each get a
 * fixed title, background and start-side label icon. Styling is chosen by layout position rather
 * than by the data, so reordering the list changes which item gets which label.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.HomeList;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeList, BaseViewHolder> {
    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<HomeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeList item) {
        ImageView iv = helper.getView(R.id.tv_img);
        TextView tv = helper.getView(R.id.tv_name);
        LinearLayout ll = helper.getView(R.id.ll_type_bg);
        GlideImageLoader.displayImage(mContext
                ,"https://app.hostel.example/" + item.getAds_link(), iv);
        // Positions beyond 2 match no case. Their title, background and icon stay as set by the
        // layout or by an earlier bind of the recycled view.
        switch (helper.getLayoutPosition()) {
            case 0:
                setType(tv,"今日特价",ll, R.mipmap.home_item_day_special,
                        R.mipmap.home_item_left_lable_day_special);
                break;
            case 1:
                setType(tv,"精品推荐",ll, R.mipmap.home_item_recommend,
                        R.mipmap.home_item_left_label_recommend);
                break;
            case 2:
                setType(tv,"特色美食",ll, R.mipmap.home_item_feature,
                        R.mipmap.home_item_left_label_feature);
                break;

        }
    }

    /**
     * Relative compound drawables place the label icon on the start side, which is the right side
     * in right-to-left layouts. The zeros clear the other three drawable slots.
     */
    private void setType(TextView tv, String text, LinearLayout ll, int res, int leftRes) {
        tv.setText(text);
        ll.setBackgroundResource(res);
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(leftRes,0,0,0);
    }
}
