/*
 * Shows chat-list entries, each with a circular avatar, a nickname with a gender icon, and a
 * signature line.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.MessageListBean;
import com.bririvia.lovehostel.utils.widget.CircleImageView;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ChatListBean, BaseViewHolder> {

    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List<MessageListBean.DataBean.ChatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean.ChatListBean item) {

        CircleImageView iv = helper.getView(R.id.iv_header);

        // The item's avatar path is added to the end of a fixed base URL before Glide loads it
        // into the circular view.
        Glide.with(mContext).load("https://app.hostel.example/" + item.getHead_img()).into(iv);

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getUser_nick());
        // Only sex "1" gets the male icon. Any other value, such as "0" or "2", shows the female
        // icon. The icon sits to the right of the name.
        if (item.getSex().equals("1")) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.message_male, 0);
        } else {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.message_female, 0);
        }

        helper.setText(R.id.tv_sign, item.getSign_name());
    }
}
