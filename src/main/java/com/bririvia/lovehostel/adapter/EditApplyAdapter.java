/*
 * Adapter for a grid of up to 18 image cells built from relative paths, each loaded with Glide
 * from the host URL. While fewer than 18 paths exist, one extra trailing cell is added without an
 * image. Each cell's delete icon reports its current position with type 1 to the listener set
 * through setOnItemClickListener.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bririvia.lovehostel.R;

import java.util.ArrayList;
import java.util.List;

public class EditApplyAdapter extends RecyclerView.Adapter<EditApplyAdapter.MyViewHolder> {

    List<String> list = new ArrayList<>();
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Cap on the number of cells shown.
     */
    private int selectMax = 18;
    private ImageAdapter.OnItemClickListener onItemClickListener;

    public EditApplyAdapter(Context context, List<String> images) {
        list = images;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes of item_image are not
        // applied.
        View view = mInflater.inflate(R.layout.item_image, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Only positions backed by a path load an image; the trailing position equal to
        // list.size() loads none.
        if (position < list.size()) {
            Glide.with(mContext).load("https://host.example/" + list.get(position)).into(holder.civHead);
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position is read at click time, so it reflects inserts or removals since
                    // binding.
                    onItemClickListener.OnItemClick(holder.getAdapterPosition(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths give 4 cells; 18 or more give 18; a null list gives 0.
        return list == null ? 0 : list.size() < selectMax ? list.size() + 1 : selectMax;
    }


    public void setOnItemClickListener(ImageAdapter.OnItemClickListener onItemDelListener) {
        this.onItemClickListener = onItemDelListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, int type);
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
}
