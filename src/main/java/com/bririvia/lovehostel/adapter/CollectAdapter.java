package com.bririvia.lovehostel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.CollectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Collect list for ItemRemoveRecyclerView. Each row (item_collect) is a horizontal strip: the
 * content as wide as the list, then the delete button (tv_delete) beyond the right edge, shown by
 * swiping the row left. Row taps and delete taps are reported by the RecyclerView.
 */
public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.ViewHolder> {
    private Context mContext;
    private List<CollectBean.DataBean> mData = new ArrayList<>();

    public CollectAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CollectBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<CollectBean.DataBean> getData() {
        return mData;
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CollectBean.DataBean item = mData.get(position);
        // a recycled row may still be swiped open
        holder.itemView.scrollTo(0, 0);
        Glide.with(mContext).load("https://app.hostel.example/" + item.getPics()).into(holder.ivImg);
        holder.tvName.setText(item.getName());
        holder.tvDistance.setText(item.getDistance());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
        }
    }
}
