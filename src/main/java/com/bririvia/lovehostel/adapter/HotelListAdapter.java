/*
 * Shows hotels as a two-level expandable list: level 0 rows (HotelList) show name, distance,
 * starting price, comment count, photo and stars, and level 1 rows (Comment) show a reviewer, time
 * and text under their hotel. Tapping the comment count toggles the hotel between expanded and
 * collapsed through the base adapter. Tapping the rest of the row opens ItemHotelListActivity with
 * the extras hotel_id and hotel_name. Each row's type comes from its item's getItemType and must
 * equal one of the two registered constants.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.home.ItemHotelListActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.HotelList;
import com.bririvia.lovehostel.utils.widget.RatingBar;

import java.util.List;

public class HotelListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Rows of this type are cast to HotelList in convert, and rows of TYPE_LEVEL_1 are cast to
     * Comment.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public HotelListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both types must be registered before any rows are created, because the base adapter
        // picks each row's layout by its type.
        addItemType(TYPE_LEVEL_0, R.layout.item_hotel);
        addItemType(TYPE_LEVEL_1, R.layout.item_comment);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final HotelList hotelList = (HotelList) item;
                ImageView iv = holder.getView(R.id.iv_img);
                TextView tvComment = holder.getView(R.id.tv_comment);
                holder.setText(R.id.tv_hotel_name, hotelList.getHname());
                // Distance and price are shown as the model returns them, with only fixed text
                // added before or after.
                holder.setText(R.id.tv_distance, "距离我" + hotelList.getDistance());
                holder.setText(R.id.tv_price, "¥" + hotelList.getPrice() + "起");
                holder.setText(R.id.tv_comment, hotelList.getComment() + "人评论");
                // The hotel picture path is appended to a fixed server prefix to form the image
                // URL.
                GlideImageLoader.displayImage(mContext
                        ,"https://app.hostel.example/" + hotelList.getHpic(), iv);
                RatingBar rb =  holder.getView(R.id.rb_star);
                rb.setStar(hotelList.getHotelStar());
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is fetched at tap time, because expansions shift
                        // rows after binding. For example, a hotel bound at position 3 moves to 5
                        // once a hotel above it expands two comments.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The expanded flag on the model decides the direction of the toggle, so
                        // it stays correct after the view is recycled.
                        if (hotelList.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, ItemHotelListActivity.class)
                                .putExtra("hotel_id",hotelList.getHotel_id())
                                .putExtra("hotel_name",hotelList.getHname()));
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Comment rows only show text and get no listeners.
                final Comment comment = (Comment) item;
                holder.setText(R.id.tv_comment_name, comment.getUsername());
                holder.setText(R.id.tv_comment_time, comment.getAdd_time());
                holder.setText(R.id.tv_comment_content, comment.getContent());
                break;
        }
    }
}
