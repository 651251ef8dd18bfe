/*
 * Lets a user reset a forgotten password. The code button checks the phone number and posts a
 * send-code request, and a reply with status 200 starts a sixty-second countdown that keeps the
 * button disabled. The confirm button posts the phone, the code and both password fields; status
 * 200 there saves the phone, opens the login screen and closes this one. Each reply is parsed as
 * JSON, and its msg is toasted whenever both status and msg parse. The countdown timer is
 * cancelled in onDestroy.
 */
package com.bririvia.lovehostel.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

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
    @Bind(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @Bind(R.id.et_verify_pwd)
    EditText mEtVerifyPwd;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_code)
    TextView mTvCode;

    private String mPhone = "";
    private String mCode = "";
    private String mNewPwd = "";
    private String mVerifyPwd = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);

        mTvTitle.setText("忘记密码");
        // The back title is not in the @OnClick list, so it is wired to the activity itself here.
        mTvBackTitle.setOnClickListener(this);
    }

    @OnClick({R.id.tv_code, R.id.btn_confirm})
    @Override
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                // The input is trimmed before matching so surrounding spaces don't fail the check;
                // the pattern needs exactly 11 digits starting with 1, e.g. "13800138000" passes,
                // while "1380013800" (10 digits) and "23800138000" fail.
                String etPhone = mEtPhone.getText().toString().trim();
                boolean phone = etPhone.matches("^1[0-9]{10}$");
                if (!phone) {
                    UIUtils.showToast(mContext, "手机号格式不正确！");
                } else {
                    requestCode(etPhone);
                }
                break;
            case R.id.btn_confirm:
                confirmData();
                break;
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void confirmData() {
        // Values are copied into members before the asynchronous post, so the success callback
        // saves the phone that was sent even if the field changes meanwhile.
        mPhone = mEtPhone.getText().toString().trim();
        mCode = mEtCode.getText().toString().trim();
        mNewPwd = mEtNewPwd.getText().toString().trim();
        mVerifyPwd = mEtVerifyPwd.getText().toString().trim();
        // The access key is derived from the endpoint path by MD5Utils.twoEncode; user_id comes
        // from shared preferences and is empty when none is stored.
        OkGo.<String>post("https://app.lodging.example//index.php/App/Login/forgetPwd")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/forgetPwd"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .params("phone", mPhone)
                .params("code", mCode)
                .params("password", mNewPwd)
                .params("repassword", mVerifyPwd)
                .execute(new DialogCallback<String>(mActivity) {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Both keys are read before the toast, so a reply missing either one
                            // shows nothing and is only logged by the catch.
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("status");
                            UIUtils.showToast(ForgetPwdActivity.this.mContext, msg);
                            if (code == 200) {
                                // The phone is stored as user_phone before the login screen opens,
                                // and finishing afterwards keeps back from returning here.
                                SharePrefUtil.saveString(ForgetPwdActivity.this.mContext, "user_phone", mPhone);
                                startActivity(new Intent(ForgetPwdActivity.this.mContext, LoginActivity.class));
                                ForgetPwdActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    private void requestCode(String phone) {
        OkGo.<String>post("https://app.lodging.example//index.php/App/Login/sendCode")
                .params("phone", phone)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/sendCode"))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            UIUtils.showToast(ForgetPwdActivity.this.mContext, msg);
                            if (code == 200) {
                                // Any other status only shows the server's msg and leaves the code
                                // button enabled.
                                initTimer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A fixed network-failure message is added after the base callback's own
                        // error handling.
                        UIUtils.showToast(ForgetPwdActivity.this.mActivity, "联网失败，请检查网络后重试！");
                    }
                });
    }

    private CountDownTimer timer;

    /**
     * 开始倒计时
     */
    private void initTimer() {
        // The button is disabled first so no second request can start during the countdown;
        // cancelling a previous timer keeps two timers from writing the same label.
        mTvCode.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds by integer division, e.g. 45300 ms left shows 45.
                mTvCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // After sixty seconds the original label returns and the button accepts clicks
                // again.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps its ticks from touching the label after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
