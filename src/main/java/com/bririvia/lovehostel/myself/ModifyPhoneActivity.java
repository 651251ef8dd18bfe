/*
 * Changes the account's phone number through two server calls. Tapping the code text first checks
 * the typed number, then asks the server to send a code. On status 200 the text is disabled and
 * counts down for 60 seconds. Confirming posts the phone and code with the stored user_id. On
 * status 200 it saves the number under user_phone and closes. Both responses are JSON carrying
 * status and msg, and msg is toasted when both fields parse. The countdown timer is cancelled in
 * onDestroy.
 */
package com.bririvia.lovehostel.myself;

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
 * @描述 变更手机号
 */
public class ModifyPhoneActivity extends BaseActivity {

    @Bind(R.id.status_bar)
    View mStatusBarView;

    @Bind(R.id.title_text)
    TextView mTvTitle;

    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;

    @Bind(R.id.tv_code)
    TextView mTvCode;

    /**
     * At most one countdown exists at a time, because initTimer cancels any earlier one before
     * creating a new one.
     */
    private CountDownTimer timer;
    /**
     * Filled by confirmData and read in its success callback, so the number saved is the one that
     * was sent, even if the field is edited while the request runs.
     */
    private String mPhone = "";
    private String mCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("修改手机号");
        mTvBackTitle.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.tv_code, R.id.btn_confirm})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                String phone = mEtPhone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1, after trimming. For example,
                // 13812345678 passes, while 1381234567 (10 digits) and 23812345678 fail and send
                // no request.
                if (!phone.matches("^1[0-9]{10}$")) {
                    UIUtils.showToast(mContext, "手机号格式不正确！");
                    return;
                }
                requestCode(phone);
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
        // Values go to the server as typed, after trimming, and the server's status decides the
        // outcome.
        mPhone = mEtPhone.getText().toString().trim();
        mCode = mEtCode.getText().toString().trim();
        // The access_key comes from the endpoint path via MD5Utils.twoEncode. The user_id is read
        // from shared preferences and falls back to an empty string.
        OkGo.<String>post("https://app.example//index.php/App/User/editPhone").
                params("access_key", MD5Utils.twoEncode("/index.php/App/User/editPhone")).
                params("user_id", SharePrefUtil.getString(mContext, "user_id", "")).
                params("phone", mPhone).
                params("code", mCode).
                execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String msg = jsonObject.getString("msg");
                            int code = jsonObject.getInt("status");
                            UIUtils.showToast(mContext, msg);
                            // Only status 200 saves the number and closes the screen. Any other
                            // status leaves the screen open with the server's message shown.
                            if (code == 200) {
                                SharePrefUtil.saveString(mContext, "user_phone", mPhone);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks msg or status, is only logged
                            // and nothing is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void requestCode(String phone) {
        OkGo.<String>post("https://app.example//index.php/App/Login/sendCode").
                params("phone", phone).
                params("access_key", MD5Utils.twoEncode("/index.php/App/Login/sendCode")).
                execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            UIUtils.showToast(mContext, msg);
                            // The countdown starts only after the server accepts the request, so a
                            // rejected request leaves the code text clickable.
                            if (code == 200) {
                                initTimer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a fixed retry message after the parent
                        // callback's own error handling.
                        UIUtils.showToast(mActivity, "联网失败，请检查网络后重试！");
                    }
                });
    }

    private void initTimer() {
        // Disabling the text blocks new code requests until onFinish enables it again.
        mTvCode.setEnabled(false);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Counts down sixty seconds, ticking once a second. Each tick shows the whole seconds
        // left, so 45300 ms remaining shows 45.
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from updating mTvCode after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
