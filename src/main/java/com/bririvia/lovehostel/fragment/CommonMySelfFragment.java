/*
 * Shows the profile page for a user of type "1", with name, signature and avatar, and dispatches
 * taps on its entries. The avatar is drawn first from the cached head_img in initView. Each
 * onResume then posts a profile request; a reply with status 200 is cached into shared preferences
 * by initData, which also refreshes the views and mType. Taps open the edit, collect, apply,
 * recommend and setting screens, fetch a service phone number to dial, or log out of the chat
 * client and return to login. onActivityResult brings back the edited signature and a picked city.
 */
package com.bririvia.lovehostel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.login.LoginActivity;
import com.bririvia.lovehostel.model.UserBean;
import com.bririvia.lovehostel.myself.ApplyActivity;
import com.bririvia.lovehostel.myself.CollectActivity;
import com.bririvia.lovehostel.myself.EditInfoActivity;
import com.bririvia.lovehostel.myself.RecommendActivity;
import com.bririvia.lovehostel.myself.SettingActivity;
import com.bririvia.lovehostel.utils.CallUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.Constant;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 普通用户的我的
 */
public class CommonMySelfFragment extends BaseFragment {
    /**
     * Holds the profile's is_check value once initData has run; until then the default "1" decides
     * the recommend screen's type extra.
     */
    private String mType = "1";
    /**
     * These fields are filled by CommonMySelfFragment$$ViewBinder and nulled on unbind; they are
     * package-private so that binder can write them.
     */
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBar;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_left_text)
    TextView mTvLeftText;
    @Bind(R.id.iv_edit_info)
    ImageView mIvEditInfo;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.tv_call_service)
    TextView mTvCall;
    @Bind(R.id.tv_apply)
    TextView mTvApply;
    @Bind(R.id.tv_recommend)
    TextView mTvRecommend;
    @Bind(R.id.tv_logout)
    TextView mTvLogOut;
    @Bind(R.id.tv_setting)
    TextView mTvSetting;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commom_my_self;
    }

    @Override
    protected void initView(View view) {
        StatusBarCompat.translucentStatusBar(mActivity);
        // Uses the head_img path cached by an earlier initData, so an avatar can show before the
        // profile request answers; the launcher icon is shown while loading and on failure.
        Glide.with(mContext)
                .load("https://app.hostel-service.example/" + SharePrefUtil.getString(mContext, "head_img", ""))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(mIvEditInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than once refreshes the profile each time the fragment comes
        // back, for example after EditInfoActivity closes.
        requestData();
    }

    /**
     * Posts user_id and an access_key from MD5Utils.twoEncode of the endpoint path; with status
     * 200 the first entry of the data list goes to initData, otherwise the server's msg is
     * toasted.
     */
    private void requestData() {
        SharePrefUtil.getString(mContext, "user_id", "");
        OkGo.<UserBean>post("https://app.hostel-service.example//index.php/App/User/showBase")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/showBase"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData().get(0));
                        } else {
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Caches the profile fields before touching views, so initView on a later creation and other
     * screens can read the same values.
     */
    private void initData(UserBean.DataBean data) {
        SharePrefUtil.saveString(mContext, "user_name", data.getUsername());
        SharePrefUtil.saveString(mContext, "user_phone", data.getPhone());
        SharePrefUtil.saveString(mContext, "user_nick", data.getUser_nick());
        SharePrefUtil.saveString(mContext, "head_img", data.getHead_img());
        SharePrefUtil.saveString(mContext, "sex", data.getSex());
        SharePrefUtil.saveString(mContext, "sign_name", data.getSign_name());
        // For example, is_check "1" keeps the recommend extra at "1", and any other value such as
        // "0" makes it "2".
        mType = data.getIs_check();
        mTvName.setText(data.getUsername());
        Glide.with(mContext)
                .load("https://app.hostel-service.example/" + data.getHead_img())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(mIvEditInfo);
        mTvSign.setText(data.getSign_name());
    }

    @Override
    @OnClick({R.id.iv_edit_info, R.id.tv_collect, R.id.tv_call_service, R.id.tv_apply, R.id.tv_recommend,
            R.id.tv_logout, R.id.tv_setting})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_edit_info:
                intent = new Intent(mContext, EditInfoActivity.class);
                // Request code 2 is the one onActivityResult handles by rereading sign_name from
                // shared preferences, not from the returned Intent.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_collect:
                intent = new Intent(mContext, CollectActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_call_service:
                // No screen opens here; the number is fetched from the server and dialled once the
                // reply arrives.
                requestPhoneData();
                break;
            case R.id.tv_apply:
                intent = new Intent(mContext, ApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recommend:
                intent = new Intent(mContext, RecommendActivity.class);
                // Only the exact string "1" gives type "1"; every other is_check value is sent as
                // "2".
                if (mType.equals("1")) {
                    intent.putExtra("type", "1");
                } else {
                    intent.putExtra("type", "2");
                }
                startActivity(intent);
                break;
            case R.id.tv_setting:
                intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * EMClient callbacks are handled through runOnUiThread, because the toasts, the new activity
     * and finish are run from there.
     */
    void logout() {
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Preferences are cleared before LoginActivity starts, so the cached
                        // user_id and profile are gone; finish keeps back from returning to this
                        // screen.
                        SharePrefUtil.clear(mContext);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        mActivity.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // On failure the preferences and the current screen stay as they are, and only the
                // two toasts are shown.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, "tuichu shibai", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a null Intent is ignored, so the signature refresh needs
        // EditInfoActivity to return RESULT_OK with some Intent.
        if (resultCode != Activity.RESULT_OK || data == null) {// 如果resultCode不是成功的标识
            return;
        }
        switch (requestCode) {
            case 2:
                mTvSign.setText(SharePrefUtil.getString(mContext, "sign_name", ""));
                break;
            case Constant.HOME_REQUEST_CODE_PICK_CITY:
                // The picked_city extra of a city-pick result becomes the top-left text.
                String city = data.getStringExtra("picked_city");
                mTvLeftText.setText(city);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Reads the reply as a raw string of the shape {status, msg, data:{value}}; with status 200
     * the value is passed to CallUtil.call, otherwise msg is toasted.
     */
    private void requestPhoneData() {
        OkGo.<String>post("https://app.hostel-service.example//index.php/App/User/contact")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/contact"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new JsonCallback<String>() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("sdfa:", response.body().toString());
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // msg is read before status is checked, so a reply without msg throws
                            // here even at 200.
                            String msg = jo.getString("msg");
                            if (jo.getInt("status") == 200) {
                                String phone = jo.getJSONObject("data").getString("value");
                                CallUtil.call(mActivity, phone);
                            } else {
                                UIUtils.showToast(mActivity, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
