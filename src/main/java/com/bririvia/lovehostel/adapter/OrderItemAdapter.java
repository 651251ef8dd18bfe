/*
 * Binds one order per list row. convert fills in the image, name and price, and a time line that
 * depends on the order type. It then switches on the order status string to set the status label
 * and to show only the action buttons that status allows. Every bind attaches listeners to those
 * buttons: refund posts to the server through requestRefundList, use opens a dialog that spells
 * out the use code, and comment and pay start their screens with fields from the same item. The
 * refund reply only shows the server message and redraws the list from the adapter's current data.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.home.PayActivity;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.model.OrderBean;
import com.bririvia.lovehostel.orders.EditCommentActivity;
import com.bririvia.lovehostel.utils.DateUtils;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are inflated from the layout id given to the constructor, so that layout must contain every
 * view id that convert looks up.
 */
public class OrderItemAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {

    public OrderItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean.DataBean item) {
        /*状态:   0待付款   1已付款(待使用)   2已完成（待评价 ， 已完成）
         3退款  4删除订单（等于用户取消订单）  5过期未使用订单    6同意退款   7拒绝退款  */
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        // The item's pics value is used as a path appended to a fixed host prefix, not as a full
        // address.
        GlideImageLoader.displayImage(mContext, "https://app.hostel.example/" + item.getPics(), ivImg);
        helper.setText(R.id.tv_name, item.getH_name());
        // The pay button hands this same getZmoeny value to PayActivity as money, so the price
        // shown and the amount sent to payment come from one field.
        helper.setText(R.id.tv_price, "￥" + item.getZmoeny());

        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);

        // Only type "1" is treated as a booking, showing the room count and the stay range; every
        // other type takes the else branch and shows the order time. Each hyphen in the start and
        // end values becomes a slash, so a value of the form x-y-z displays as x/y/z.
        if (item.getType().equals("1")) {//预定业务 酒店 旅馆
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(item.getNumber() + "间");
            String start = item.getStartTime().replace("-", "/");
            String end = item.getEndTime().replace("-", "/");
            helper.setText(R.id.tv_time, start + " - " + end);
            helper.setText(R.id.tv_price_type, "房价: ");
        } else {
            // INVISIBLE still reserves the room count's space in the row, unlike the GONE used for
            // the buttons below.
            tvNumber.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_time, "下单时间: " + item.getAdd_time());
            helper.setText(R.id.tv_price_type, "总价: ");
        }

        TextView orderStatus = (TextView) helper.getView(R.id.tv_order_status);
        TextView refund = (TextView) helper.getView(R.id.tv_refund);
        TextView use = (TextView) helper.getView(R.id.tv_use);
        TextView pay = (TextView) helper.getView(R.id.tv_pay);
        TextView comment = (TextView) helper.getView(R.id.tv_comment);

        // Each case sets all four buttons because rows are recycled: a row that last showed a
        // status 1 order would otherwise keep its refund and use buttons. Status 1 is the only
        // case that shows refund and use, 0 the only one that shows pay, and 2 with is_comment
        // other than "1" the only one that shows comment.
        switch (item.getOrder_status()) {
            case "0":
                setOrderStatus(orderStatus, "待付款");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                comment.setVisibility(View.GONE);
                break;
            case "1":
                setOrderStatus(orderStatus, "待使用");
                refund.setVisibility(View.VISIBLE);
                use.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
            case "2":
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                // is_comment "1" gives 已完成 with no button. Any other value, null excepted, gives
                // 待评价 and the comment button.
                if (item.getIs_comment().equals("1")) {
                    setOrderStatus(orderStatus, "已完成");
                    comment.setVisibility(View.GONE);
                } else {
                    setOrderStatus(orderStatus, "待评价");
                    comment.setVisibility(View.VISIBLE);
                }
                break;
            case "3":
                setOrderStatus(orderStatus, "退款");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
            case "4":
                setOrderStatus(orderStatus, "取消");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
            case "5":
                setOrderStatus(orderStatus, "过期");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
            case "6":
                setOrderStatus(orderStatus, "同意退款");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
            case "7":
                setOrderStatus(orderStatus, "拒绝退款");
                refund.setVisibility(View.GONE);
                use.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                comment.setVisibility(View.GONE);
                break;
        }
        // Listeners are set again on every bind so that they capture this row's item.
        // setOnClickListener replaces the listener a recycled row held before, rather than adding
        // to it.
        refund.setOnClickListener(new View.OnClickListener() {//退款
            @Override
            public void onClick(View v) {
                requestRefundList(item.getOrder_sn());
            }
        });
        use.setOnClickListener(new View.OnClickListener() {//使用
            @Override
            public void onClick(View v) {
                // Inflated with no parent because setView below places the content inside the
                // dialog's own container.
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_use_code, null);
                TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8;
                tv1 = (TextView) view1.findViewById(R.id.tv1);
                tv2 = (TextView) view1.findViewById(R.id.tv2);
                tv3 = (TextView) view1.findViewById(R.id.tv3);
                tv4 = (TextView) view1.findViewById(R.id.tv4);
                tv5 = (TextView) view1.findViewById(R.id.tv5);
                tv6 = (TextView) view1.findViewById(R.id.tv6);
                tv7 = (TextView) view1.findViewById(R.id.tv7);
                tv8 = (TextView) view1.findViewById(R.id.tv8);
                final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.ActionSheetDialogStyle)
                        .setView(view1)
                        .create();
                dialog.show();
                // The size is written to the window's attributes after show(), fixing the dialog
                // window at 500 by 500 pixels whatever the screen density.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = 500;
                params.height = 500;
                dialog.getWindow().setAttributes(params);
                // Tapping anywhere on the dialog content closes it. The isShowing check means a
                // second tap does nothing once the dialog is gone.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                // With an empty code the dialog still opens, with the boxes as the layout defines
                // them. A code shorter than eight characters shows a toast and leaves the boxes
                // untouched. A longer code shows only its first eight characters, so a
                // ten-character code loses its last two.
                if (!StringUtil.isEmpty(item.getShiyong_code())) {
                    char[] chars = item.getShiyong_code().toCharArray();
                    // the use code is shown one character per box, eight boxes
                    if (chars.length < 8) {
                        UIUtils.showToast(mContext, "使用码有误");
                    } else {
                        tv1.setText(chars[0] + "");
                        tv2.setText(chars[1] + "");
                        tv3.setText(chars[2] + "");
                        tv4.setText(chars[3] + "");
                        tv5.setText(chars[4] + "");
                        tv6.setText(chars[5] + "");
                        tv7.setText(chars[6] + "");
                        tv8.setText(chars[7] + "");
                    }
                }

            }
        });
        comment.setOnClickListener(new View.OnClickListener() {//评论
            @Override
            public void onClick(View v) {
                // Sends the comment screen the order number plus display fields. sell_number
                // travels under the key "number" and cate_name under "type_name".
                mContext.startActivity(new Intent(mContext, EditCommentActivity.class)
                        .putExtra("sn", item.getOrder_sn())
                        .putExtra("img", item.getPics())
                        .putExtra("name", item.getH_name())
                        .putExtra("type", item.getType())
                        .putExtra("points", item.getPoints())
                        .putExtra("type_name", item.getCate_name())
                        .putExtra("number", item.getSell_number())
                );
            }
        });
        /*两个field    money 支付金额     order_sn 订单编号*/
        pay.setOnClickListener(new View.OnClickListener() {//支付
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PayActivity.class)
                        .putExtra("order_sn", item.getOrder_sn())
                        .putExtra("money", item.getZmoeny())
                );
            }
        });
    }

    /**
     * Posts a refund request for one order. It sends the user id from shared preferences (an empty
     * string if none was saved) and the current time from DateUtils. access_key is
     * MD5Utils.twoEncode of the same path that the URL ends with.
     */
    private void requestRefundList(String order_sn) {
        DateUtils.getNowDate();
        PostRequest request = OkGo.<String>post("https://app.hostel.example//index.php/App/Order/applyReturn")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Order/applyReturn"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("order_sn", order_sn)
                .params("now_time", DateUtils.getNowDate())
        ;
        // JsonCallback<String> delivers the raw response body, which is parsed here as a JSON
        // object with msg and status.
        request.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jo = new JSONObject(response.body());
                    String msg = jo.getString("msg");
                    // The status value is not used. Even so, getInt throws JSONException when
                    // status is missing or not numeric, which skips both the toast and the
                    // refresh.
                    jo.getInt("status");
                    UIUtils.showToast(mContext, msg);
                    // Rebinds the rows from the current list. This method changes no item itself,
                    // so a row's status label changes only if the list data is updated.
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Every branch of the status switch writes the label through this one method.
     */
    private void setOrderStatus(TextView tv, String type) {
        tv.setText(type);
    }
}
