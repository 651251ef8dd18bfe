/*
 * Runs the order payment screen: the amount and order number arrive as intent extras, two icons
 * pick the payment channel, and the confirm button posts the order to the server. mPayWay, mUrl
 * and mMD5 form one selection state that initView and each icon click set together, and
 * requestData reads all three, so the endpoint, its access key and the way the reply is parsed
 * stay matched. An Alipay reply is paid through PayTask on a worker thread, and its result comes
 * back through mHandler on the main thread. A WeChat reply is turned into a PayReq and sent
 * through IWXAPI.
 */
package com.bririvia.lovehostel.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.PayResult;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity{

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.iv_wechat)
    ImageView mIvWechat;
    private int mPayWay = 1; //1代表支付宝，2代表微信
    /**
     * Tags messages from the Alipay worker thread so handleMessage can recognise the payment
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Intent extra keys under which callers pass the amount and the order.
     */
    public static final String MONEY = "money";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_SN = "order_sn";
    private String mMoney;
    private String mOrderSn;
    /**
     * Endpoint and access key for the chosen channel; both start empty until initView fills them
     * to match the default mPayWay of 1.
     */
    private String mUrl = "";
    private String mMD5 = "";
    /**
     * Rebuilt on every WeChat payment.
     */
    private PayReq req;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        //透明状态栏
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("支付订单");
        mTvBackTitle.setOnClickListener(this);
        // The extras are read before any click can send mOrderSn.
        initIntent();
        // Defaults to the Alipay endpoint, so confirming without touching an icon pays through
        // channel 1.
        mUrl = "https://app.server.example//index.php/App/Pay/zhifbPay";
        // The access key is derived from the endpoint path by MD5Utils.twoEncode, so it must
        // change whenever mUrl does.
        mMD5 = MD5Utils.twoEncode("/index.php/App/Pay/zhifbPay");
    }

    private void initIntent() {
        Intent intent = getIntent();
        mMoney = intent.getStringExtra(MONEY);
        mOrderSn = intent.getStringExtra(ORDER_SN);
        // If the MONEY extra is missing, string concatenation shows the text null after the
        // currency sign.
        mTvMoney.setText("￥" +mMoney);
    }

    @OnClick({R.id.btn_confirm, R.id.iv_alipay, R.id.iv_wechat, R.id.tv_title_back})
    @Override
    protected void onInitClick(View v) {
        // The base handler runs first; the switch then acts on the view id.
        super.onInitClick(v);
        switch (v.getId()) {
            // Confirm uses whichever channel was selected last.
            case R.id.btn_confirm:
                requestData();
                break;
            case R.id.iv_alipay:
                // Selecting a channel swaps the two icons and updates the endpoint and the key in
                // one step, so they cannot drift apart.
                mPayWay = 1;
                mIvAlipay.setImageResource(R.mipmap.pay_selected_bg);
                mIvWechat.setImageResource(R.mipmap.pay_unselected_bg);
                mUrl = "https://app.server.example//index.php/App/Pay/zhifbPay";
                mMD5 = MD5Utils.twoEncode("/index.php/App/Pay/zhifbPay");
                break;
            case R.id.iv_wechat:
                mPayWay = 2;
                mIvAlipay.setImageResource(R.mipmap.pay_unselected_bg);
                mIvWechat.setImageResource(R.mipmap.pay_selected_bg);
                mUrl = "https://app.server.example//index.php/App/Pay/WXPay";
                mMD5 = MD5Utils.twoEncode("/index.php/App/Pay/WXPay");
                break;
            case R.id.tv_title_back:
                // Back closes the screen without any payment call.
                finish();
                break;
        }
    }

    /*
        Http请求
         */
    private void requestData() {
        // Posts the access key, the order number and the saved user_id (an empty string if none is
        // saved) as form parameters.
        OkGo.<String>post(mUrl)
                .params("access_key", mMD5)
                .params("order_sn", mOrderSn)
                .params("user_id", SharePrefUtil.getString(mContext, "user_id",""))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            int code = jo.getInt("status");
                            // The reply is read according to the channel chosen at send time.
                            // Alipay expects status 1 with data.url as a string; WeChat expects
                            // status 200 with data.url as a JSON object of payment fields.
                            if (mPayWay == 1) {//支付宝支付
                                if (code == 1) {
                                    JSONObject jo1 = jo.getJSONObject("data");
                                    String url = jo1.getString("url");
                                    alipay(url);
                                }
                            } else {//微信支付
                                    if (code == 200) {
                                        JSONObject jo1 = jo.getJSONObject("data");
                                        wechatPay(jo1.getJSONObject("url"));
                                    }
                            }
                            // The server's msg is shown in every parsed case, whether or not a
                            // payment was started.
                            UIUtils.showToast(mContext, msg);
                        } catch (JSONException e) {
                            // A malformed body or a missing key ends here: no payment starts and
                            // the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Takes the signed order string from the server and runs payV2 on a new thread, because the
     * call returns only when the payment flow ends. The result map is then posted to mHandler so
     * the outcome is handled on the main thread.
     */
    private void alipay(final String url) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(url, true);
                Log.i("msp", result.toString());

                // what marks the message as a pay result, and obj carries the result map that
                // handleMessage casts back.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created with the no-argument constructor during field initialisation on the main thread, so
     * handleMessage runs on the main thread and may show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The unchecked cast holds because the Alipay runnable is the only code that
                    // posts SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status is compared as a string, and TextUtils.equals tolerates null, so
                    // any other value, null included, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        UIUtils.showToast(mContext, "支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        UIUtils.showToast(mContext, "支付失败");
                    }
                    break;
            }
        };
    };

    /**
     * Builds a PayReq from the JSON object the server returned under data.url and hands it to the
     * WeChat SDK, after registering the app under the same app id used in the request.
     */
    public void wechatPay(JSONObject wechatPay) {
        //实例化微信
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();//订单信息
        try {
            req.appId        = "YOUR_WECHAT_APP_ID";//  应用ID 固定
            req.partnerId    = wechatPay.getString("partnerid");//  商户号  使用平台申请的
            req.prepayId     = wechatPay.getString("prepayid");//  预支付交易会话ID 微信返回的
            req.nonceStr     = wechatPay.getString("noncestr");//  随机字符串 微信返回的
            req.timeStamp    = wechatPay.getString("timestamp");//  时间戳 微信返回的
            req.packageValue = wechatPay.getString("package");//  固定值
            req.sign         = wechatPay.getString("sign");//  签名 微信返回的
            // sendReq is reached only if every field was read; a missing key skips sending and
            // just prints the stack trace.
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
