/*
 * Shows one third-party account per row. The status value picks the platform icon, the code value
 * picks between the bound and unbound look, and the right-hand text offers the action that would
 * change the current binding.
 */
package com.bririvia.lovehostel.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.model.OtherAccount;
import com.bririvia.lovehostel.utils.UIUtils;

public class OtherAccountAdapter extends BaseQuickAdapter<OtherAccount, BaseViewHolder> {
    public OtherAccountAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherAccount item) {/*1:微信 2:微博 3:QQ
                0:绑定 1:未绑定*/
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCode = helper.getView(R.id.tv_status);
        tvName.setText(item.getName());
        // Following the codes above, status 1, 2 and 3 choose the weixin, weibo and qq icon sets,
        // and any other status sets no icon here. Code 0 (bound) takes the selected drawable, and
        // any other code takes the normal one.
        if (item.getStatus() == 2) {
            if (item.getCode() == 0) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_weibo_selected, 0, 0, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_weibo_normal, 0, 0, 0);
            }
        } else if (item.getStatus() == 3) {
            if (item.getCode() == 0) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_qq_selected, 0, 0, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_qq_normal, 0, 0, 0);
            }
        } else if (item.getStatus() == 1) {
            if (item.getCode() == 0) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_weixin_selected, 0, 0, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.other_weixin_mormal, 0, 0, 0);
            }
        }
        // Code 0 shows 去解绑 in the selected colour, and any other code shows 去绑定 in gray. The label
        // therefore always names the opposite of the current state.
        if (item.getCode() == 0) {
            tvCode.setText("去解绑");
            tvCode.setTextColor(UIUtils.getColor(mContext, R.color.calendar_selected_color));
        } else {
            tvCode.setText("去绑定");
            tvCode.setTextColor(UIUtils.getColor(mContext, R.color.gray));
        }
    }
}
