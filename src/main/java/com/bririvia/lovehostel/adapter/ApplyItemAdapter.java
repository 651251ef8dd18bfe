/*
 * Renders the user's salesperson applications, one row each, showing date, kind, place and review
 * state. Depending on the adapter's mode, a row shows either edit and delete controls or the
 * review label. Editing opens EditApplyActivity with the row's data, and a rejected row also
 * offers its rejection reason in a centered dialog. Deleting posts the apply_id to the server;
 * when the JSON reply has status 200, that row is removed from the adapter's data and the list is
 * redrawn.
 */
package com.bririvia.lovehostel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.ApplyBean;
import com.bririvia.lovehostel.model.RecommendDetailBean;
import com.bririvia.lovehostel.myself.EditApplyActivity;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyItemAdapter extends BaseQuickAdapter<ApplyBean.DataBean, BaseViewHolder> {

    /**
     * Display mode fixed at construction: "1" shows edit and delete and hides the review label,
     * and any other value does the reverse. Edit also sends it as apply_type.
     */
    private String type;
    private ImageAdapter.OnItemClickListener onItemClickListener;
    /**
     * Context from the constructor; getDialog builds its dialog from this, while click handlers
     * and network callbacks use the base adapter's mContext.
     */
    Context context;

    public void setOnItemClickListener(ImageAdapter.OnItemClickListener onItemDelListener) {
        this.onItemClickListener = onItemDelListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, int type);
    }

    /**
     * layoutResId must contain every id that convert looks up, since each getView result is cast
     * straight to TextView or LinearLayout.
     */
    public ApplyItemAdapter(@LayoutRes int layoutResId, String mType, Context activity) {
        super(layoutResId);
        type = mType;
        context = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ApplyBean.DataBean item) {

        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_apply_name = (TextView) helper.getView(R.id.tv_apply_name);
        TextView tv_apply_address = (TextView) helper.getView(R.id.tv_apply_address);
        TextView iv_edit = (TextView) helper.getView(R.id.iv_edit);
        TextView iv_del = (TextView) helper.getView(R.id.iv_del);
        TextView iv_pass = (TextView) helper.getView(R.id.iv_pass);
        TextView tv_case = (TextView) helper.getView(R.id.tv_case);
        TextView tv_edit = (TextView) helper.getView(R.id.tv_edit);
        TextView tv_line = (TextView) helper.getView(R.id.tv_line);
        LinearLayout ll_case = (LinearLayout) helper.getView(R.id.ll_case);

        tv_time.setText(item.getAdd_time());
        // Type "1" gets the hotel label; any other value gets the restaurant label.
        if (item.getType().equals("1")) {
            tv_name.setText("酒店业务员申请");
        } else {
            tv_name.setText("饭店业务员申请");
        }
        // Status "0" (unreviewed) and "1" (approved) hide the divider and reason row. Any other
        // status counts as rejected and shows them, so the user can read the reason and edit.
        if (item.getStatus().equals("0")) {
            iv_pass.setText("未审核");
            tv_line.setVisibility(View.GONE);
            ll_case.setVisibility(View.GONE);
        } else if (item.getStatus().equals("1")) {
            iv_pass.setText("已通过审核");
            tv_line.setVisibility(View.GONE);
            ll_case.setVisibility(View.GONE);
        } else {
            iv_pass.setText("未通过审核");
            tv_line.setVisibility(View.VISIBLE);
            ll_case.setVisibility(View.VISIBLE);
        }
        // For example, hotel_name "A" and user_address "B" give "名称 A(B)".
        tv_apply_name.setText("名称 " + item.getHotel_name() + "("+ item.getUser_address() +")");
        tv_apply_address.setText("地址：" + item.getAddress());

        if (type.equals("1")) {
            iv_edit.setVisibility(View.VISIBLE);
            iv_del.setVisibility(View.VISIBLE);
            iv_pass.setVisibility(View.GONE);
        } else {
            iv_edit.setVisibility(View.GONE);
            iv_del.setVisibility(View.GONE);
            iv_pass.setVisibility(View.VISIBLE);
        }

        // Listeners are reattached on every bind, replacing those of a recycled row, so each click
        // acts on the item currently shown.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(item);
            }
        });

        // Passing the item itself requires ApplyBean.DataBean to be Serializable or Parcelable;
        // the intent carries both the id and the full record.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditApplyActivity.class);
                intent.putExtra("apply_id", item.getApply_id());
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });

        // The rejected-row edit link starts the same screen with the same extras as iv_edit.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditApplyActivity.class);
                intent.putExtra("apply_id", item.getApply_id());
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });

        tv_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog(item.getReason_con());
            }
        });
    }

    /**
     * Shows reason_con in a dialog that only its tv_load button closes, since outside touches are
     * ignored.
     */
    private void getDialog(String reason_con) {

        AlertDialog.Builder builders = new AlertDialog.Builder(context, R.style.Dialog_Dim);
        final AlertDialog dialog = builders.create();
        //获取dialog布局
        View view = View.inflate(context, R.layout.item_check_version, null);
        // Zero spacing lets the inflated layout fill the dialog without default padding.
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_load = (TextView) view.findViewById(R.id.tv_load);
        TextView tv_case_reson = (TextView) view.findViewById(R.id.tv_case_reson);
        tv_case_reson.setText(reason_con);
        tv_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Fresh LayoutParams replace the window's attributes before show, centering the dialog at
        // full width and content height.
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = new android.view.WindowManager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        dialog.show();
    }

    /**
     * Posts apply_type and the stored user_id to userApply, with access_key derived by
     * MD5Utils.twoEncode from the endpoint path. A 200 status only redraws and toasts; any other
     * status shows the server's msg.
     */
    private void Edit() {

        PostRequest<RecommendDetailBean> request = OkGo.<RecommendDetailBean>post("https://host.example//index.php/App/User/userApply")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/userApply"))
                .params("apply_type", type)
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""));

        request.execute(new JsonCallback<RecommendDetailBean>() {
            @Override
            public void onSuccess(Response<RecommendDetailBean> response) {
                LogUtil.i("删除订单：", response.body().toString());
                if (response.body().getStatus() == 200) {
                    notifyDataSetChanged();
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    UIUtils.showToast(mContext, response.body().getMsg());
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.i("删除完成：", "删除完成");
            }

            @Override
            public void onError(Response<RecommendDetailBean> response) {
                super.onError(response);
                LogUtil.i("删除订单1：", response.body().toString());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Runs asynchronously and removes the captured item by equality from getData(), so a position
     * that shifted meanwhile does not matter.
     */
    private void delete(final ApplyBean.DataBean item) {

        PostRequest<String> request = OkGo.<String>post("https://host.example//index.php/App/User/delCheck")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/delCheck"))
                .params("apply_id", item.getApply_id());

        request.execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.i("删除订单：", response.body().toString());
                try {
                    // A non-JSON body or a missing msg or status key throws JSONException, which
                    // is only printed, leaving the list unchanged.
                    JSONObject jsonObject = new JSONObject(response.body());
                    String msg = jsonObject.getString("msg");
                    int code = jsonObject.getInt("status");
                    // The server's msg is toasted whatever the status.
                    UIUtils.showToast(mContext, msg);
                    if (code == 200) {
                        // Removing from the backing list before notifying keeps the item count and
                        // the rows in step.
                        getData().remove(item);
                        notifyDataSetChanged();
                    } else {
                        UIUtils.showToast(mContext, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.i("删除完成：", "删除完成");
                // OkGo calls onFinish after either onSuccess or onError, so the list is redrawn on
                // every outcome.
                notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                notifyDataSetChanged();
            }
        });
    }
}
