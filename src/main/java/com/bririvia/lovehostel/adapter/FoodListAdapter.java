/*
 * Shows food venues as a two-level expandable list: level 0 rows (FoodList) show name, distance,
 * starting price, comment count, photo and stars, and level 1 rows (Comment) show a reviewer, time
 * and text under their venue. Tapping the comment count toggles the venue between expanded and
 * collapsed through the base adapter's expand and collapse. Tapping elsewhere on the row opens
 * FoodDetailActivity. Each row's view type comes from its item's getItemType and must equal one of
 * the two constants registered in the constructor.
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
import com.bririvia.lovehostel.home.FoodDetailActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.Comment;
import com.bririvia.lovehostel.model.FoodList;
import com.bririvia.lovehostel.utils.widget.RatingBar;

import java.util.List;

public class FoodListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Items of this view type are cast to FoodList in convert, and items of TYPE_LEVEL_1 are cast
     * to Comment.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public FoodListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each view type maps to its own layout. The venue rows reuse the hotel row layout, so the
        // hotel view ids are bound below.
        addItemType(TYPE_LEVEL_0, R.layout.item_hotel);
        addItemType(TYPE_LEVEL_1, R.layout.item_comment);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final FoodList hotelList = (FoodList) item;
                ImageView iv = holder.getView(R.id.iv_img);
                TextView tvComment = holder.getView(R.id.tv_comment);
                holder.setText(R.id.tv_hotel_name, hotelList.getName());
                holder.setText(R.id.tv_distance,  hotelList.getDistance());
                holder.setText(R.id.tv_price, hotelList.getPrice() + "元起");
                holder.setText(R.id.tv_comment, hotelList.getCommentCount() + "人评论");
                // The model's picture path is appended to a fixed server prefix to form the image
                // URL.
                GlideImageLoader.displayImage(mContext
                        ,"https://app.hostel.example/" + hotelList.getPics(), iv);
                RatingBar rb =  holder.getView(R.id.rb_star);
                rb.setStar(hotelList.getCateStar());
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing rows above shifts this row after it was
                        // bound.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        // The expanded flag is read from the model, so the toggle stays correct
                        // after the view is recycled.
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
                        // Passes the category id and the venue name under the keys id and name.
                        mContext.startActivity(new Intent(mContext, FoodDetailActivity.class)
                                .putExtra("id",hotelList.getCate_id())
                                .putExtra("name",hotelList.getName()));
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // Comment rows only display text, and no click listeners are attached to them.
                final Comment comment = (Comment) item;
                holder.setText(R.id.tv_comment_name, comment.getUsername());
                holder.setText(R.id.tv_comment_time, comment.getAdd_time());
                holder.setText(R.id.tv_comment_content, comment.getContent());
                break;
        }
    }
}
