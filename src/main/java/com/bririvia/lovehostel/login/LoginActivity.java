/*
 * Runs the login screen, which has two modes on a shared phone field: fast login with an SMS code
 * and invite id, and password login. fastLogin and pwdLogin switch which rows are visible and
 * retarget the mUrl/mMD5 pair that requestLogin posts to. A successful server login saves the
 * profile to shared preferences, then signs in to the chat client, and opens MainActivity only
 * after that succeeds. Third-party sign-in goes from a platform icon through UMShareAPI to
 * authListener and then requestOtherLogin; the server's reply either completes the login the same
 * way or sends the user to BindPhoneActivity. Requesting a code starts a 60-second countdown on
 * the code button.
 */
package com.bririvia.lovehostel.login;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.model.OtherLogin;
import com.bririvia.lovehostel.model.UserBean;
import com.bririvia.lovehostel.utils.CacheUtil;
import com.bririvia.lovehostel.utils.Convert;
import com.bririvia.lovehostel.utils.LogUtil;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import ease.DemoHelper;
import ease.db.DemoDBManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class supplies the layout and init hooks plus mContext/mActivity, and its onInitClick
 * is overridden here as the single click entry point.
 */
public class LoginActivity extends BaseActivity {
    public static final String HOTEL_ID = "hotel_id";
    public static final String HOTEL_NAME = "hotel_name";
    /**
     * These fields are filled by the generated binder, so each field name must keep matching the
     * names used there.
     */
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.ll_fast_login)
    LinearLayout mLlFastLogin;
    @Bind(R.id.tv_fast_login)
    TextView mTvFastLogin;
    @Bind(R.id.view_fast_login)
    View mViewFastLogin;
    @Bind(R.id.ll_pwd_login)
    LinearLayout mLlPwdLogin;
    @Bind(R.id.tv_pwd_login)
    TextView mTvPwdLogin;
    @Bind(R.id.view_pwd_login)
    View mViewPwdLogin;
    @Bind(R.id.ll_register_forget_pwd)
    LinearLayout mLlRegisterForgetPwd;
    @Bind(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @Bind(R.id.ll_code)
    LinearLayout mLlCode;
    @Bind(R.id.ll_invite)
    LinearLayout mLlInvite;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.et_invite)
    EditText mEtInvite;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.tv_register)
    TextView mEtRegister;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @Bind(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;
    /**
     * These four hold the last values read from the form and are sent together on every login
     * attempt, whichever mode is active.
     */
    private String mRecommendId="";
    private String mCode="";
    private String mPhone="";
    private String mPwd="";
    /**
     * mUrl and mMD5 are always changed as a pair; requestLogin posts to mUrl with mMD5 as
     * access_key.
     */
    private String mUrl="";
    private String mMD5="";
    /**
     * Holds at most one countdown; initTimer cancels the old one before it creates a new one.
     */
    private CountDownTimer timer;
    private UMShareAPI mShareAPI;
    /**
     * "1" means WeChat, "2" Sina and "3" QQ; it is set before authorization starts because the
     * server callbacks read it later.
     */
    private String mLoginType;
    private boolean autoLogin=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * If a chat session already exists, it goes straight to MainActivity and finishes without
     * setting up any views or the share API.
     */
    @Override
    protected void initView() {
        if(DemoHelper.getInstance().isLoggedIn())
        {
            autoLogin=true;
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }else {
            StatusBarCompat.translucentStatusBar(mActivity);
            addStatusBar(mStatusBarView);
            // Pre-fills the phone saved by the last successful login; an empty string if none was
            // saved.
            mPhone= SharePrefUtil.getString(mContext,"user_phone","");
            mEtPhone.setText(mPhone);
            // The initial endpoint matches what fastLogin() sets, so a submit before any mode
            // switch uses fast login.
            mUrl= "https://app.hostel.example//index.php/App/Login/fastLogin";
            mMD5= MD5Utils.twoEncode("/index.php/App/Login/fastLogin");
            mShareAPI= UMShareAPI.get(mContext);
            //检测6.0权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] mPermissionList = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.WRITE_APN_SETTINGS
                };
                ActivityCompat.requestPermissions(this, mPermissionList, 123);
            }
        }

    }
    /**
     * Overridden with an empty body, so the result is not acted on; login proceeds the same
     * whether permissions are granted or denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Reads every field no matter which rows are visible; the endpoint in mUrl decides which of
     * them the server uses. The phone, password and code are trimmed, but the invite id is not.
     */
    private void requestLogin() {
        mPhone=mEtPhone.getText().toString().trim();
        mPwd=mEtPwd.getText().toString().trim();
        mCode=mEtCode.getText().toString().trim();
        mRecommendId=mEtInvite.getText().toString();

            OkGo.<UserBean>post(mUrl)
                    .params("access_key", mMD5)
                    .params("phone",mPhone)
                    .params("code",mCode)
                    .params("password",mPwd)
                    .params("recommend_id",mRecommendId)
                    .execute(new DialogCallback<UserBean>(mActivity) {
                        @Override
                        public void onSuccess(Response<UserBean> response) {
                            Log.i("账号密码登录：",response.body().toString());
                            // On status 200 only the first element of the data list is used; any
                            // other status shows the server's message.
                            if (response.body().getStatus()==200){
                                initListData(response.body().getData().get(0));
                            }else {
                                UIUtils.showToast(mActivity, response.body().getMsg());
                            }

                        }

                        @Override
                        public void onError(Response<UserBean> response) {
                            super.onError(response);
                        }
                    });
    }

    /**
     * The preferences are written before loginHX because loginHX reads user_name back from them.
     * The password is stored in the form received, and its Base64-decoded text is used as the chat
     * password.
     */
    private void initListData(UserBean.DataBean bean) {
        SharePrefUtil.saveString(mContext,"user_name",bean.getUsername());
        SharePrefUtil.saveString(mContext,"user_id",bean.getUser_id());//id号
        SharePrefUtil.saveString(mContext,"user_phone",bean.getPhone());//手机号
        SharePrefUtil.saveString(mContext,"user_number",bean.getUser_number());//环信id
        SharePrefUtil.saveString(mContext,"user_nick",bean.getUser_nick());//用户昵称
        SharePrefUtil.saveString(mContext,"head_img",bean.getHead_img());//头像
        SharePrefUtil.saveString(mContext,"sex",bean.getSex());//性别
        SharePrefUtil.saveString(mContext,"sign_name",bean.getSign_name());//签名
        SharePrefUtil.saveString(mContext,"type",bean.getType());//会员类型
        SharePrefUtil.saveString(mContext,"commision",bean.getCommision());//佣金收益
        SharePrefUtil.saveString(mContext,"password",bean.getPassword());//密码
        loginHX(bean.getUser_number(), new String(Base64.decode(bean.getPassword().getBytes(), Base64.DEFAULT)));

    }
    /**
     * Writes the same keys as the UserBean overload, so the rest of the app reads one profile
     * layout whether the login came from the phone form or a third-party account.
     */
    private void initListData(OtherLogin.DataBean bean) {
        SharePrefUtil.saveString(mContext,"user_name",bean.getUsername());
        SharePrefUtil.saveString(mContext,"user_id",bean.getUser_id());//id号
        SharePrefUtil.saveString(mContext,"user_phone",bean.getPhone());//手机号
        SharePrefUtil.saveString(mContext,"user_number",bean.getUser_number());//环信id
        SharePrefUtil.saveString(mContext,"user_nick",bean.getUser_nick());//用户昵称
        SharePrefUtil.saveString(mContext,"head_img",bean.getHead_img());//头像
        SharePrefUtil.saveString(mContext,"sex",bean.getSex());//性别
        SharePrefUtil.saveString(mContext,"sign_name",bean.getSign_name());//签名
        SharePrefUtil.saveString(mContext,"type",bean.getType());//会员类型
        SharePrefUtil.saveString(mContext,"commision",bean.getCommision());//佣金收益
        SharePrefUtil.saveString(mContext,"password",bean.getPassword());//密码
        loginHX(bean.getUser_number(), new String(Base64.decode(bean.getPassword().getBytes(), Base64.DEFAULT)));

    }
    /**
     * The local database is closed before login so the next user does not reuse the previous
     * user's store.
     */
    private void loginHX(final String usernumber, final String password) {
        //重新登录时需要初始化
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(SharePrefUtil.getString(mContext,"user_name",""));

        // The callbacks can run off the main thread, so both the success and error paths switch to
        // the UI thread before they start an activity or show a toast.
        EMClient.getInstance().login(usernumber,password,new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // Conversations, the contact-sync flag and the profile fetch are set up before
                // MainActivity opens, so it starts with chat state in place.
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getModel().setContactSynced(true);
                DemoHelper.getInstance().notifyContactsSyncListener(true);
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }
            @Override
            public void onError(int code, final String error) {
                LogUtil.i(usernumber+"-----------"+error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToast(mContext,error);
                    }
                });
            }

        });
    }
    private void logOut() {

        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                UIUtils.showToast(mContext,"onSuccess");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String error) {
                UIUtils.showToast(mContext,error);
            }
        });
    }

    /**
     * Each click on the listed ids is routed here and handled by view id.
     */
    @Override
    @OnClick({R.id.tv_code, R.id.iv_close, R.id.ll_fast_login, R.id.ll_pwd_login,R.id.btn_login,R.id.tv_register, R.id.tv_forget_pwd,
            R.id.iv_wechat_login,R.id.tv_sina,R.id.tv_qq})
    protected void onInitClick(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                String phone = mEtPhone.getText().toString().trim();
                // Accepts exactly 11 digits starting with 1; for example, "12345678901" passes,
                // while a 10-digit entry or one starting with 2 is rejected.
                if (!phone.matches("^1[0-9]{10}$")) {
                    UIUtils.showToast(mContext,"手机号格式不正确！");
                }else {
                    requestCode(phone);
                }
                break;
            case R.id.iv_close:
                startActivity(new Intent(this,MainActivity.class));
                finish();
                break;
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_fast_login:
                // The cache is cleared before each mode switch and before a submit.
                CacheUtil.clearAllCache(mContext);
                fastLogin();
                break;
            case R.id.ll_pwd_login:
                CacheUtil.clearAllCache(mContext);
                pwdLogin();
                break;
            case R.id.btn_login:
                CacheUtil.clearAllCache(mContext);
                requestLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this,ForgetPwdActivity.class));
                break;
            case R.id.iv_wechat_login:
                // mLoginType is set before getPlatformInfo because the result arrives
                // asynchronously in authListener, which passes it on to requestOtherLogin.
                mLoginType="1";
                mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_sina:
                mLoginType="2";
                mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.tv_qq:
                mLoginType="3";
                mShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                break;
            default:
                break;
        }
    }


    /**
     * Status 200 parses the whole body again as OtherLogin and logs in. Status 300 opens
     * BindPhoneActivity with the four platform values plus mLoginType and closes this screen. Any
     * other status shows msg.
     */
    private void requestOtherLogin(final String token, final String image, final String name, final String sex) {
        OkGo.<String>post("https://app.hostel.example//index.php/App/Login/threeLogin")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/threeLogin"))
                .params("type", mLoginType)
                .params("token", token)
                .params("head_img", image)
                .params("user_nick", name)
                .params("sex", sex)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            // msg is read before status, so a reply missing either key throws
                            // JSONException; that exception is only logged and the user sees
                            // nothing.
                            String msg = jo.getString("msg");
                            int code = jo.getInt("status");
                            if (code == 200) {
                                OtherLogin mOtherLogin = Convert.fromJson(response.body(), OtherLogin.class);
                                initListData(mOtherLogin.getData());
                            } else if(code==300){
                                // 未绑定手机号，跳转绑定页面
                                startActivity(new Intent(LoginActivity.this,BindPhoneActivity.class).putExtra("token",token)
                                        .putExtra("image",image).putExtra("name",name).putExtra("sex",sex).putExtra("type",mLoginType));
                                finish();
                            }else {
                                UIUtils.showToast(mContext, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Created once with the activity and shared by all three platform buttons; only onComplete
     * moves on to the server call.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
            // Gender maps to "1" only for "男"; any other value, such as "女", becomes "2".
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
            // 性别：男为"1"，其余为"2"
            requestOtherLogin(data.get("access_token"), data.get("profile_image_url"), data.get("name"),
                    data.get("gender").equals("男") ? "1" : "2");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shows the password row and the register/forget links, hides the code and invite rows, and
     * points mUrl/mMD5 at the password-login path.
     */
    private void pwdLogin() {
        mTvPwdLogin.setTextColor(UIUtils.getColor(mContext,R.color.calendar_selected_color));
        mTvFastLogin.setTextColor(UIUtils.getColor(mContext,R.color.white_50));
        mViewPwdLogin.setVisibility(View.VISIBLE);
        mViewFastLogin.setVisibility(View.GONE);
        mLlRegisterForgetPwd.setVisibility(View.VISIBLE);
        mLlPwd.setVisibility(View.VISIBLE);
        mLlCode.setVisibility(View.GONE);
        mLlInvite.setVisibility(View.GONE);
        mUrl= "https://app.hostel.example//index.php/App/Login/login";
        mMD5= MD5Utils.twoEncode("/index.php/App/Login/login");
    }

    /**
     * Forwarding the result to UMShareAPI lets the third-party authorization started by
     * getPlatformInfo deliver its outcome to authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The reverse of pwdLogin: it shows the code and invite rows, hides the password row and
     * links, and restores the fast-login path.
     */
    private void fastLogin() {
        mTvFastLogin.setTextColor(UIUtils.getColor(mContext,R.color.calendar_selected_color));
        mTvPwdLogin.setTextColor(UIUtils.getColor(mContext,R.color.white_50));
        mViewFastLogin.setVisibility(View.VISIBLE);
        mViewPwdLogin.setVisibility(View.GONE);
        mLlRegisterForgetPwd.setVisibility(View.GONE);
        mLlPwd.setVisibility(View.GONE);
        mLlCode.setVisibility(View.VISIBLE);
        mLlInvite.setVisibility(View.VISIBLE);
        mUrl="https://app.hostel.example//index.php/App/Login/fastLogin";
        mMD5= MD5Utils.twoEncode("/index.php/App/Login/fastLogin");
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {

        }
    }

    /**
     * The server's msg is shown whatever the status is; the countdown starts only on status 200,
     * so a rejected request leaves the button enabled.
     */
    private void requestCode(final String phone) {
            OkGo.<String>post("https://app.hostel.example//index.php/App/Login/sendCode")
                    .params("phone", phone)
                    .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/sendCode"))
                    .execute(new DialogCallback<String>(mActivity) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("fanuhi:", response.body().toString());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("status");
                                String msg = jsonObject.getString("msg");
                                UIUtils.showToast(mContext, msg);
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
                            UIUtils.showToast(mActivity, "联网失败，请检查网络后重试！");
                        }
                    });

    }
    /**
     * The button is disabled first, so it cannot be tapped again while the countdown runs.
     */
    private void initTimer() {
        mTvCode.setEnabled(false);
        // Cancelling any earlier countdown keeps two timers from writing to the same label.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds; for example, 45300 ms remaining shows as
                // 45.
                mTvCode.setText(millisUntilFinished / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                // When the 60 seconds are up, the label is restored and the button is enabled
                // again.
                mTvCode.setText("获取验证码");
                mTvCode.setEnabled(true);
            }
        };
        this.timer.start();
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
