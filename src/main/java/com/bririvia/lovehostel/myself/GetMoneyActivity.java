/*
 * Runs the commission withdrawal screen: it fetches the user's commission and withdrawable amount,
 * then checks and posts a withdrawal request. initView sets up the title bar and the payment radio
 * group and calls requestData, whose reply fills the total, the withdrawable field and mMoney.
 * confirmData checks the entered amount against mMoney, requires an account, then sends the
 * amount, the account and mPayType. A status of 200 opens GetMoneyCompleteActivity and closes this
 * screen.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_can_money)
    EditText mEtCanMoney;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.rg_pay)
    RadioGroup mRgPay;
    @Bind(R.id.rb_wecaht)
    RadioButton mRbWechat;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAlipay;
    /**
     * Payment method code sent as "type": "2" for the WeChat button and "1" for Alipay. It starts
     * at "2", so a request sent without touching the group uses "2".
     */
    private String mPayType = "2";
    public static final String MONEY = "money";
    private String mCommision;
    private String mIsApplay;
    private String mApplayMoney;
    /**
     * Withdrawable limit parsed from applay_money. It stays 0 until requestData succeeds, so
     * before then any positive amount is refused as too large.
     */
    private float mMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_money;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("佣金提现");
        // The back label is wired here rather than in @OnClick; the matching case in onInitClick
        // finishes the screen.
        mTvBackTitle.setOnClickListener(this);
        mRgPay.setOnCheckedChangeListener(this);
        requestData();

    }

    private Intent mIntent;

    @Override
    @OnClick({R.id.btn_confirm})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {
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

    private void requestData() {
        // access_key is MD5Utils.twoEncode of the endpoint path, the same scheme used to sign the
        // withdrawal request.
        OkGo.<String>post("https://app.service.example//index.php/App/User/commisionList")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/User/commisionList"))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jo = new JSONObject(response.body());
                            String msg = jo.getString("msg");
                            // On status 200 the "data" object supplies the figures; any other
                            // status only shows msg.
                            if (jo.getInt("status") == 200) {
                                mCommision = jo.getJSONObject("data").getString("commision");
                                mIsApplay = jo.getJSONObject("data").getString("is_applay");
                                mApplayMoney = jo.getJSONObject("data").getString("applay_money");
                                // Parses the withdrawable amount, e.g. "30.50" gives 30.5, which
                                // confirmData uses as the cap.
                                mMoney = Float.valueOf(mApplayMoney);
                                // The total is shown after a yuan sign, and the withdrawable
                                // amount goes into its own field.
                                mTvMoney.setText("￥" + mCommision);
                                mEtCanMoney.setText(mApplayMoney);

                            } else {
                                UIUtils.showToast(mContext, msg);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void confirmData() {
        // A lone "." is refused along with empty input, because Float.valueOf in the next check
        // cannot parse it.
        if (StringUtil.isEmpty(mEtMoney.getText().toString().trim()) || mEtMoney.getText().toString().trim().equals(".")) {
            UIUtils.showToast(mContext, "请输入提现金额");
        } else if (Float.valueOf(mEtMoney.getText().toString().trim()) >mMoney){
            UIUtils.showToast(mContext, "提现金额不可大于可提现金额");
        } else if (StringUtil.isEmpty(mEtNumber.getText().toString().trim())) {
            UIUtils.showToast(mContext, "请输入收款账号");
        } else {
            // The amount is sent as the trimmed text the user typed, not as the parsed float, so
            // "30.50" is sent as "30.50".
            OkGo.<String>post("https://app.service.example//index.php/App/User/doCommision")
                    .params("access_key", MD5Utils.twoEncode("/index.php/App/User/doCommision"))
                    .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                    .params("applay_money", mEtMoney.getText().toString().trim())
                    .params("account", mEtNumber.getText().toString().trim())
                    .params("type", mPayType)
                    .execute(new DialogCallback<String>(mActivity) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body());
                                String msg = jsonObject.getString("msg");
                                int code = jsonObject.getInt("status");
                                // msg is shown for every reply. Only status 200 opens the
                                // completion screen, and finishing here means going back from it
                                // skips this form.
                                UIUtils.showToast(mContext, msg);
                                if (code == 200) {
                                    startActivity(new Intent(mContext, GetMoneyCompleteActivity.class));
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the chosen button to mPayType: rb_wecaht gives "2" and rb_alipay gives "1". Any
        // other id leaves it as it was.
        switch (checkedId) {
            case R.id.rb_wecaht:
                mPayType = "2";
                break;
            case R.id.rb_alipay:
                mPayType = "1";
                break;
            default:
                break;
        }
    }
}
