/*
 * Binds a phone number to an account, using the token, sex, avatar, nickname and type passed in
 * the intent. The user first asks for an SMS code: the number must pass a format check, and on
 * success the code label counts down for 60 seconds. The user then confirms, and confirmData posts
 * everything to the server. On status 200 the returned profile is saved through SharePrefUtil and
 * used to log in to the EMClient chat service; success opens MainActivity and closes this screen,
 * while failure logs out of chat and shows the error. The countdown timer is the only state shared
 * with onDestroy, which cancels it.
 */
package com.bririvia.lovehostel.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.BindPhoneBean;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import ease.DemoHelper;
import ease.db.DemoDBManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    /**
     * At most one countdown exists at a time: initTimer cancels any earlier one, and onDestroy
     * cancels the last.
     */
    private CountDownTimer timer;
    private String mPhone = "";
    private String mCode = "";
    private String mToken = "";
    private String mSex = "";
    private String mHeadImg = "";
    private String mUserNick = "";
    private String mType = "";
    /**
     * Intent extra keys for the profile fields this screen forwards to bindPhone.
     */
    public static final String TOKEN = "token";
    public static final String SEX = "sex";
    public static final String IMAGE = "image";
    public static final String NAME = "name";
    public static final String TYPE = "type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bin_phone;
    }

    @Override
    protected void initView() {
        //透明状态栏
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("绑定手机");
        mTvBackTitle.setOnClickListener(this);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mToken = intent.getStringExtra(TOKEN);
        mSex = intent.getStringExtra(SEX);
        mHeadImg = intent.getStringExtra(IMAGE);
        mUserNick = intent.getStringExtra(NAME);
        // A missing extra replaces the empty-string default with null.
        mType = intent.getStringExtra(TYPE);
    }

    @OnClick({R.id.tv_code, R.id.btn_confirm})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                // The number is trimmed before the check, so surrounding spaces do not make it
                // fail.
                String phone = mEtPhone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1. A 1 followed by ten digits passes;
                // ten or twelve digits, or any non-digit, fail and only a toast is shown.
                if (phone.matches("^1[0-9]{10}$")) {
                    requestCode(phone);
                } else {
                    UIUtils.showToast(mContext, "手机号格式不正确！");
                }
                break;
            case R.id.btn_confirm:
                confirmData();
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

    private void confirmData() {
        // Both values are read again at confirm time rather than taken from the code request.
        mPhone = mEtPhone.getText().toString().trim();
        mCode = mEtCode.getText().toString().trim();
        // The access key is derived from the endpoint path; user_id is the saved value, or an
        // empty string if none is saved.
        OkGo.<BindPhoneBean>post("https://app.server.example//index.php/App/Login/bindPhone")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/bindPhone"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("phone", mPhone)
                .params("code", mCode)
                .params("token", mToken)
                .params("sex", mSex)
                .params("type", mType)
                .params("head_img", mHeadImg)
                .params("user_nick", mUserNick)
                .execute(new DialogCallback<BindPhoneBean>(mActivity) {
                    @Override
                    public void onSuccess(Response<BindPhoneBean> response) {
                        // Only status 200 counts as bound; any other status shows the server's msg
                        // and leaves the user on this screen.
                        if (response.body().getStatus() == 200) {
                            initListData(response.body().getData());
                        } else {
                            UIUtils.showToast(mContext, response.body().getMsg());
                        }
                    }
                });
    }

    /**
     * Saves every profile field first, so user_name is already stored when loginHX reads it back.
     */
    private void initListData(BindPhoneBean.DataBean data) {
        SharePrefUtil.saveString(mContext, "user_name", data.getUsername());
        SharePrefUtil.saveString(mContext, "user_id", data.getUser_id());
        SharePrefUtil.saveString(mContext, "user_phone", data.getPhone());
        SharePrefUtil.saveString(mContext, "user_number", data.getUser_number());
        SharePrefUtil.saveString(mContext, "user_nick", data.getUser_nick());
        SharePrefUtil.saveString(mContext, "head_img", data.getHead_img());
        SharePrefUtil.saveString(mContext, "sex", data.getSex());
        SharePrefUtil.saveString(mContext, "sign_name", data.getSign_name());
        SharePrefUtil.saveString(mContext, "type", data.getType());
        SharePrefUtil.saveString(mContext, "commision", data.getCommision());
        SharePrefUtil.saveString(mContext, "password", data.getPassword());
        // The server's password is Base64. It is decoded and made into a String with the platform
        // default charset, then used as the chat password, with user_number as the chat user name.
        loginHX(data.getUser_number(), new String(
                Base64.decode(data.getPassword().getBytes(), Base64.DEFAULT)));
    }

    /**
     * 登录环信
     */
    private void loginHX(final String name, final String password) {
        // The local chat database is closed and the current user name reset before login, so the
        // previous session's database is not left open.
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(SharePrefUtil.getString(mContext, "user_name", ""));
        // Callbacks may arrive off the main thread, which is why the screen change and the error
        // toast below are posted with runOnUiThread.
        EMClient.getInstance().login(name, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                runOnUiThread(new Runnable() {
                    public void run() {
                        // finish removes this screen, so pressing back from MainActivity does not
                        // return here.
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String error) {
                LogUtil.i(name + "-----------" + error);
                // A failed chat login is followed by a logout, so the chat client ends signed out
                // while the bound profile stays saved.
                logOut();
                runOnUiThread(new Runnable() {
                    public void run() {
                        UIUtils.showToast(mContext, error);
                    }
                });
            }
        });
    }

    /**
     * 注销
     */
    private void logOut() {
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                UIUtils.showToast(mContext, "onSuccess");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                UIUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * Requests an SMS code for a number that has already passed the format check. Only status 200
     * starts the countdown, and the server's msg is shown either way.
     */
    private void requestCode(String phone) {
        OkGo.<String>post("https://app.server.example//index.php/App/Login/sendCode")
                .params("phone", phone)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/sendCode"))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            int code = jo.getInt("status");
                            String msg = jo.getString("msg");
                            UIUtils.showToast(mContext, msg);
                            if (code == 200)
                                initTimer();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a fixed message and leaves the label enabled, so
                        // the user can retry.
                        UIUtils.showToast(mActivity, "联网失败，请检查网络后重试！");
                    }
                });
    }

    private void initTimer() {
        // The label is disabled during the countdown, so no new code can be requested until
        // onFinish.
        mTvCode.setEnabled(false);
        // Any earlier timer is cancelled first, so two timers never both write to the label.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Counts 60000 ms in 1000 ms steps, and the label shows the whole seconds left, truncated:
        // 45300 ms remaining shows 45.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // When time runs out, the original text returns and the label can be tapped again.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from updating the label after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
