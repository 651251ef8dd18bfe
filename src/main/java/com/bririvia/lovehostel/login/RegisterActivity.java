/*
 * Registration screen where the user enters a phone number, password, verification code and an
 * optional invite id, requests a code, and then submits the form. Every tap arrives in
 * onInitClick: the code label checks the phone format and calls requestCode, the button calls
 * requestLogin, and the protocol row opens ProtocolActivity. A successful code request starts a
 * sixty-second countdown that keeps the code label disabled until it ends, and onDestroy cancels
 * that timer. A successful registration stores the phone under user_phone, opens LoginActivity and
 * closes this screen.
 */
package com.bririvia.lovehostel.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.model.UserBean;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 注册页
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.tv_code) TextView mTvCode;

    @Bind(R.id.btn_login) Button mBtnLogin;

    @Bind(R.id.status_bar) View mStatusBarView;

    @Bind(R.id.et_phone) EditText mEtPhone;
    @Bind(R.id.et_pwd) EditText mEtPwd;
    @Bind(R.id.et_code) EditText mEtCode;
    @Bind(R.id.et_invite) EditText mEtInvite;

    @Bind(R.id.ll_protocol) LinearLayout mLlProtocol;

    /**
     * Holds the one running countdown; initTimer replaces it and onDestroy cancels it, so only one
     * timer at a time updates mTvCode.
     */
    private CountDownTimer timer;
    /**
     * These hold the values last submitted by requestLogin; mPhone is read again inside the
     * success callback to store the phone.
     */
    private String mRecommendId="";
    private String mCode="";
    private String mPhone="";
    private String mPwd="";

    public RegisterActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        addStatusBar(mStatusBarView);
    }

    /**
     * 网络请求
     */
    private void requestLogin() {
        // Phone, password and code are trimmed but the invite id is sent exactly as typed; nothing
        // is checked here, so empty fields go to the server as empty parameters.
        mPhone = mEtPhone.getText().toString().trim();
        mPwd=mEtPwd.getText().toString().trim();
        mCode=mEtCode.getText().toString().trim();
        mRecommendId=mEtInvite.getText().toString();

        // The access_key is computed from the endpoint path with MD5Utils.twoEncode, so it must be
        // changed together with the path.
        OkGo.<String>post("https://demo.lodging.example//index.php/App/Login/register")
                .params("access_key",MD5Utils.twoEncode("/index.php/App/Login/register"))
                .params("phone", mPhone)
                .params("code", mCode)
                .params("password", mPwd)
                .params("recommend_id", mRecommendId)
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body must be JSON with an int status and a string msg; msg is
                            // shown whatever the status and only 200 counts as success. A non-JSON
                            // body or a missing key throws JSONException, which is only printed,
                            // so no toast appears.
                            JSONObject jsonObject=new JSONObject(response.body());
                            int status=jsonObject.getInt("status");
                            String msg=jsonObject.getString("msg");
                            UIUtils.showToast(RegisterActivity.this.mContext,msg);
                            if (status==200){
                                // The submitted phone is stored before LoginActivity opens, and
                                // finish() then removes this form so Back does not return to it.
                                SharePrefUtil.saveString(RegisterActivity.this.mContext,"user_phone",mPhone);
                                startActivity(new Intent(RegisterActivity.this.mContext,LoginActivity.class));
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failure gets only DialogCallback's own handling; unlike requestCode, no
                        // extra toast is added here.
                        super.onError(response);
                    }
                });
    }

    /**
     * 保存所有关联值
     */
    private void initData(UserBean.DataBean dataBean) {
        SharePrefUtil.saveString(mContext,"user_name",dataBean.getUsername());
        SharePrefUtil.saveString(mContext,"user_id",dataBean.getUser_id());
        SharePrefUtil.saveString(mContext,"user_phone",dataBean.getPhone());
        SharePrefUtil.saveString(mContext,"user_number",dataBean.getUser_number());
        SharePrefUtil.saveString(mContext,"user_nick",dataBean.getUser_nick());
        SharePrefUtil.saveString(mContext,"head_img",dataBean.getHead_img());
        SharePrefUtil.saveString(mContext,"sex",dataBean.getSex());
        SharePrefUtil.saveString(mContext,"sign_name",dataBean.getSign_name());
        SharePrefUtil.saveString(mContext,"type",dataBean.getType());
        SharePrefUtil.saveString(mContext,"commision",dataBean.getCommision());
    }

    @Override
    @OnClick({R.id.tv_code,R.id.iv_back,R.id.iv_close,R.id.btn_login,R.id.ll_protocol})
    protected void onInitClick(View v) {
        // Dispatches on the clicked view's id; iv_back and iv_close share one branch that closes
        // the screen.
        switch (v.getId()){
            case R.id.tv_code:
                String phone=mEtPhone.getText().toString().trim();
                // The pattern accepts exactly eleven digits that start with 1: a 1 followed by ten
                // digits passes, while a ten-digit entry or one starting with 2 shows a format
                // error toast and sends no request.
                if (phone.matches("^1[0-9]{10}$")){
                    requestCode(phone);
                }else{
                    UIUtils.showToast(mContext, "手机号格式不正确！");
                }
                break;
            case R.id.iv_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.ll_protocol:
                startActivity(new Intent(mContext,ProtocolActivity.class));
                break;
            case R.id.tv_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     * @param phone
     */
    private void requestCode(String phone) {
        // Posts the phone to the sendCode endpoint; the countdown starts only when the server
        // answers status 200, so a rejected request leaves the code label clickable.
        OkGo.<String>post("https://demo.lodging.example//index.php/App/Login/sendCode")
                .params("phone", phone)
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/sendCode"))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            int code=jsonObject.getInt("status");
                            String msg=jsonObject.getString("msg");
                            UIUtils.showToast(RegisterActivity.this.mContext,msg);
                            if (code==200){
                                initTimer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After the base error handling, a toast asks the user to check the
                        // network and retry.
                        UIUtils.showToast(RegisterActivity.this.mActivity, "联网失败，请检查网络后重试！");
                    }
                });
    }

    private void initTimer() {
        // Disabling mTvCode first blocks further code requests for as long as the countdown runs.
        mTvCode.setEnabled(false); //首先设置txt不可点击，然后开启计时器
        // Any earlier timer is cancelled before a new one is made, so two timers never write to
        // mTvCode at once.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        // Sixty seconds in one-second ticks; the label shows whole seconds left by integer
        // division, so 42700 ms remaining shows 42.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText((millisUntilFinished / 1000)+"秒后重发");//设置倒计时时间
            }
            @Override
            public void onFinish() {
                // When time runs out the label text is reset and mTvCode is enabled again, so the
                // user can ask for a new code.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick and onFinish from touching mTvCode after the activity is
        // destroyed.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }
}
