/*
 * Shows the user agreement. After setting up the title bar it posts to the article endpoint, and
 * on status 200 puts the evalue string of the first item in the data array into the content text
 * view. The server's msg is toasted whenever the reply parses.
 */
package com.bririvia.lovehostel.login;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.callback.DialogCallback;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 用户协议
 */
public class ProtocolActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getLayoutId() {
        // Reuses the activity_webview layout, which must contain tv_content because the binder
        // requires it.
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("用户协议");
        // The back title is wired to the activity itself, since no @OnClick list covers it here.
        mTvBackTitle.setOnClickListener(this);
        // The agreement is fetched as soon as the views are set up.
        requestProtocol();
    }

    private void requestProtocol() {
        OkGo.<String>post("https://app.lodging.example//index.php/App/Login/article")
                .params("access_key", MD5Utils.twoEncode("/index.php/App/Login/article"))
                .execute(new DialogCallback<String>(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");
                            UIUtils.showToast(ProtocolActivity.this.mContext, msg);
                            if (status == 200) {
                                JSONArray ja = jsonObject.getJSONArray("data");
                                // Only the first item is used; an empty data array makes
                                // getJSONObject(0) throw, which the catch logs, leaving the
                                // content unchanged.
                                JSONObject jo = ja.getJSONObject(0);
                                mTvContent.setText(jo.getString("evalue"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // No message is shown on failure beyond what the base callback's onError
                        // does.
                        super.onError(response);
                    }
                });
    }
}
