/*
 * Binds hotel review rows with avatar, reviewer name, time, text, star rating and a three-column
 * grid of the review's photos. Each bind builds a nested HotelCommendImageAdapter for that review.
 * Tapping a photo collects full URLs for all of the review's photos and opens ShowBigImageActivity
 * at the tapped index.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.home.ShowBigImageActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.utils.widget.CircleImageView;
import com.bririvia.lovehostel.utils.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class HotelCommendAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    public HotelCommendAdapter(@LayoutRes int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        //头像
        final CircleImageView iv = helper.getView(R.id.iv_header);
        GlideImageLoader.displayImage(mContext
                ,"https://app.hostel.example/" + item.getHead_img(), iv);

        //姓名
        helper.setText(R.id.tv_name,item.getUsername());
        //时间
        helper.setText(R.id.tv_time,item.getAdd_time());
        //内容
        helper.setText(R.id.tv_desc,item.getContent());
        //星级
       RatingBar rb = helper.getView(R.id.rb_star);
        // The review's points value drives the number of stars shown.
        rb.setStar(item.getPoints());

        RecyclerView rv = helper.getView(R.id.rv_image);
        // A new layout manager and a new image adapter are created on every bind, which replaces
        // those left from the view's previous review.
        rv.setLayoutManager(new GridLayoutManager(mContext,3));
        final HotelCommendImageAdapter adapterImg = new HotelCommendImageAdapter(R.layout.item_hotel_detail_image,item.getImg());
        rv.setAdapter(adapterImg);
        adapterImg.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> urls = new ArrayList<>();
                String url = null;
                // Builds one full URL per photo by prefixing each stored path with the server
                // base. For example, a review with three photos and a tap on the second gives a
                // three-entry list and position 1.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    url = "https://app.hostel.example/" + adapterImg.getItem(i);
                    urls.add(url);
                }
                // The URL list goes under the key value and the starting index under the key
                // position.
                mContext.startActivity(new Intent(mContext, ShowBigImageActivity.class)
                        .putExtra("value",urls).putExtra("position",position));
            }
        });
    }
}
