/*
 * Shows a grid of picked images followed by one add-picture tile, with at most 18 tiles in total.
 * getItemCount reserves the extra slot while fewer than selectMax images exist, and
 * getItemViewType marks the slot just past the last image as the camera tile. onBindViewHolder
 * then draws either the placeholder or the loaded image with a delete badge. Taps on the camera
 * tile and on the badge go to the registered OnItemClickListener with a type code, and the caller
 * applies any change to the list and passes it back through setData.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.bririvia.lovehostel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片adapter
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ImageItem> data;
    private final LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * Upper bound on tiles. Once the list holds this many images, the add tile is no longer
     * counted.
     */
    private int selectMax = 18;

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public ImageAdapter(Context context, ArrayList<ImageItem> data) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.data = data;
    }

    @Override
    public ImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_image, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.civHead.setImageResource(R.mipmap.camera_placeholder);
            holder.civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition, so it still
                    // matches after items shift. Type 0 means the camera tile.
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(holder.getAdapterPosition(), 0);
                }
            });
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 reports a tap on the delete badge of the image at this position.
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(holder.getAdapterPosition(), 1);
                }
            });
            Glide.with(mContext).load(data.get(position).path).into(holder.civHead);
            holder.civHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> image = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        image.add(data.get(i).path);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("value", (Serializable) image);
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * True only for the index equal to the image count, the slot right after the last image. With
     * 18 images no position reaches 18, so no camera tile appears.
     */
    private boolean isShowAddItem(int position) {
        int size = data.size() == 0 ? 0 : data.size();
        return position == size;
    }

    @Override
    public int getItemCount() {
        // Example: 3 images give 4 rows, with positions 0 to 2 as images and 3 as the camera tile.
        // Eighteen or more images give exactly 18 rows and no add tile. A null list gives 0 rows.
        return (data == null) ? 0 : ((data.size() < selectMax) ? data.size() + 1 : selectMax);
    }

    public void setData(ArrayList<ImageItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<ImageItem> getData() {
        return data;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_head)
        ImageView civHead;
        @Bind(R.id.iv_del_img)
        ImageView ivDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives both camera-tile and delete taps, which the postType argument tells apart.
     */
    public void setOnItemClickListener(OnItemClickListener onItemDelListener) {
        this.onItemClickListener = onItemDelListener;
    }

    public interface OnItemClickListener {
        public void OnItemClick(int position, int postType);
    }
}
