/*
 * Fills each room row with a picture, the tag name, the remaining stock, the price and a
 * special-offer label. The picture address is built by putting a fixed base URL in front of the
 * item's pics path.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.ItemHotelListBean;

public class ItemHotelListAdapter extends BaseQuickAdapter<ItemHotelListBean.DataBean, BaseViewHolder> {


    public ItemHotelListAdapter(@LayoutRes int layoutResId) {

        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemHotelListBean.DataBean item) {

        ImageView iv = helper.getView(R.id.iv_img);
        GlideImageLoader.displayImage(mContext, "https://app.hostel.example/" + item.getPics(), iv);

        helper.setText(R.id.tv_type, item.getTagname());
        // The special-offer line below replaces this text. It becomes empty when is_bargain is "0"
        // and shows the offer label otherwise.
        helper.setText(R.id.tv_service, item.getTagname());
        // Example: a stock of 5 gives 剩余5间.
        helper.setText(R.id.tv_count, "剩余" + item.getStock() + "间");
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        //特价标签
        helper.setText(R.id.tv_service,item.getIs_bargain().equals("0")? "" :"【今日特价】");
    }
}
