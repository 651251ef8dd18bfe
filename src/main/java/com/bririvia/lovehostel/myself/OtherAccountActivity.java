/*
 * Shows which social accounts the signed-in user has linked and lets them link or unlink each one.
 * initView sets up the list and posts bindList, and initData turns the returned data into a WeChat
 * row and a QQ row when those keys are present. Tapping a row whose code is 1 opens a bind dialog
 * that starts Umeng platform authorization, and the profile returned to authListener is posted to
 * bindPhone. Any other code opens an unlink dialog that posts isBind. On success each call flips
 * the row's code (bind to 0, unlink to 1), so the next tap offers the opposite action.
 */
package com.bririvia.lovehostel.myself;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.adapter.OtherAccountAdapter;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.OtherAccount;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社交账号绑定
 */

public class OtherAccountActivity extends BaseActivity {
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.rv)
    RecyclerView mRv;
    /**
     * Rows built from the latest bindList response; the update loops in both request callbacks
     * bound their index by this list's size.
     */
    private ArrayList<OtherAccount> mData;
    private OtherAccountAdapter mAdapter;
    private UMShareAPI mShareAPI;
    /**
     * Platform number chosen in bind and kept here because the authorization callback does not
     * pass it on. requestBindData reads it both as the posted type and to find the row to update.
     */
    private int mType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_account;
    }

    @Override
    protected void initView() {
        // Makes the status bar translucent and the title bar background transparent before the
        // spacer view is passed to addStatusBar.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("社交账号绑定");
        mTvBackTitle.setOnClickListener(this);
        // The adapter must exist before requestData, since the success callback fills mAdapter;
        // mShareAPI is only used once a row is tapped, after data has loaded.
        this.initRv();
        this.requestData();
        mShareAPI = UMShareAPI.get(mContext);

    }

    private void initRv() {
        mAdapter = new OtherAccountAdapter(R.layout.item_other_account);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
    }

    /**
     * The back label's click, registered in initView with this activity as listener, finishes the
     * activity; other ids do nothing.
     */
    @Override
    @OnClick({})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    /**
     * Posts the stored user id, or an empty string if none is stored, with an access key derived
     * from the endpoint path. Status 200 hands the data object to initData, any other status shows
     * the server's msg as a toast, and malformed JSON is only printed. msg is read before status,
     * so a body without msg goes to the catch even on success.
     */
    private void requestData() {
        OkGo.<String>post("https://app.hostel-api.example//index.php/App/User/bindList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/bindList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            if (jo.getInt("status") == 200) {
                                JSONObject data = jo.getJSONObject("data");
                                initData(data);
                            } else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Rebuilds the rows from scratch, adding WeChat only if is_weixin is present and QQ only if
     * is_qq is present; with neither key the list is empty. If reading is_qq throws, the WeChat
     * row is still shown, because setNewData runs after the catch.
     */
    private void initData(JSONObject data) {
        mData = new ArrayList<>();
        try {
            if (data.has("is_weixin")) {
                mData.add(new OtherAccount("微信", data.getInt("is_weixin"), 1));
            }
            if (data.has("is_qq")) {
                mData.add(new OtherAccount("QQ", data.getInt("is_qq"), 3));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.setNewData(mData);
        // The tapped row's code picks the dialog: 1 opens the bind dialog and any other value
        // opens the unlink dialog, each given the row's status as the platform number.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getData().get(position).getCode() == 1) {
                    bind(mAdapter.getData().get(position).getStatus());
                } else {
                    relieve(mAdapter.getData().get(position).getStatus());
                }
            }
        });
    }


    /**
     * Posts isBind with flag 0 for the given platform type. On status 200, every row whose status
     * equals type gets code 1, so its next tap opens the bind dialog again.
     */
    private void requestRelieveData(final int type) {
        OkGo.<String>post("https://app.hostel-api.example//index.php/App/User/isBind")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/isBind"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("type", type)
                .params("flag", "0")
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            if (jo.getInt("status") == 200) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mAdapter.getData().get(i).getStatus() == type) {
                                        mAdapter.getData().get(i).setCode(1);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the platform token, avatar, nickname and sex with the stored user id and phone, using
     * mType from bind as the platform. On status 200 the matching row's code becomes 0, so its
     * next tap opens the unlink dialog; any other status shows msg.
     */
    private void requestBindData(String userId, String  headImg, String userNick,String sex) {
        OkGo.<String>post("https://app.hostel-api.example//index.php/App/User/bindPhone")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/bindPhone"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("phone", SharePrefUtil.getString(mContext, "user_phone", ""))
                .params("type", mType)
                .params("token", userId)
                .params("head_img", headImg)
                .params("user_nick", userNick)
                .params("sex", sex)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            if (jo.getInt("status") == 200) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mAdapter.getData().get(i).getStatus() == mType) {
                                        mAdapter.getData().get(i).setCode(0);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Confirmation dialog for unlinking; only the positive button calls requestRelieveData with
     * the row's platform number.
     */
    private void relieve(final int status) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("解除账号绑定")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("解除绑定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        requestRelieveData(status);
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // Button colours are set after show, because AlertDialog.getButton returns the buttons
        // only once the dialog has been shown.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                UIUtils.getColor(mContext, R.color.hotel_red_color));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                UIUtils.getColor(mContext, R.color.text_base_black));
    }

    private void bind(final int status) {
        // Stored before the dialog opens so that authListener's later success can still tell
        // requestBindData which platform to post.
        mType = status;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("账号绑定")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认绑定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Platform numbers map 1 to WeChat, 2 to Sina and 3 to QQ; any other value
                        // starts no authorization and only closes the dialog.
                        if (status == 1) {
                            mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                        } else if (status == 2) {

                            mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.SINA, authListener);
                        } else if (status == 3) {
                            mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                        }
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                UIUtils.getColor(mContext, R.color.hotel_red_color));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                UIUtils.getColor(mContext, R.color.text_base_black));

    }


    /**
     * Forwards activity results to the Umeng SDK, which needs them to finish platform
     * authorization and call authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Receives the outcome of the platform authorization started in bind's positive button.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Maps gender "男" to "1" and anything else to "2", so a profile with gender "女" posts
            // sex 2; the access token is sent as the token parameter.
            requestBindData( data.get("access_token"),data.get("profile_image_url"),data.get("name"),data.get("gender").equals("男")?"1":"2");
        }

        @Override
        public void onError( SHARE_MEDIA platform, int action, Throwable t) {

            // Errors and cancellation only show a toast, and the row keeps its current code.
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel( SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
