/*
 * Shows the settings screen: a cache-size row that can be cleared, a message-notification switch,
 * a link to other accounts and a logout row. initView styles the title bar, reads the current
 * notification flag from the shared DemoModel so the switch starts in step with it, and fills in
 * the cache size. Taps reach onInitClick, which branches on the view id. Clearing the cache waits
 * for a confirm dialog, and logging out waits for the chat client's asynchronous callback.
 */
package com.bririvia.lovehostel.myself;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.bririvia.lovehostel.MainActivity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.login.LoginActivity;
import com.bririvia.lovehostel.utils.CacheUtil;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import ease.DemoHelper;
import ease.DemoModel;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.tv_cache)
    TextView mTvCache;
    @Bind(R.id.ll_logout)
    LinearLayout ll_logout;
    @Bind(R.id.ll_cache)
    LinearLayout mLlCache;
    @Bind(R.id.ll_other_account)
    LinearLayout mLlOtherAccount;
    @Bind(R.id.switch_notification)
    EaseSwitchButton notifySwitch;
    /**
     * Shared settings model from DemoHelper; it is read in initView and written on each switch
     * tap, which keeps the switch and the saved flag in step.
     */
    private DemoModel settingsModel;

    public static final String CODE = "code";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("系统设置");
        // The back arrow is wired here rather than through the @OnClick list below, which names
        // only the other four views.
        mTvBackTitle.setOnClickListener(this);
        settingsModel = DemoHelper.getInstance().getModel();
        if (settingsModel.getSettingMsgNotification()) {
            notifySwitch.openSwitch();
        } else {
            notifySwitch.closeSwitch();
        }
        setCache();
    }

    @Override
    @OnClick({R.id.ll_other_account, R.id.ll_cache, R.id.switch_notification, R.id.ll_logout})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        switch (v.getId()) {

            case R.id.tv_title_back:
                finish();
                break;
            case R.id.ll_other_account:
                startActivity(new Intent(mContext, OtherAccountActivity.class));
                break;
            case R.id.ll_cache:
                clearCache();
                break;
            case R.id.ll_logout:
                logout();
                break;
            case R.id.switch_notification:
                // The switch's own current state, not the model, decides the new value: an open
                // switch is closed and false is saved, a closed one is opened and true is saved.
                if (notifySwitch.isSwitchOpen()) {
                    notifySwitch.closeSwitch();
                    settingsModel.setSettingMsgNotification(false);
                } else {
                    notifySwitch.openSwitch();
                    settingsModel.setSettingMsgNotification(true);
                }
                break;
        }
    }

    void logout() {
        // Each callback branch posts its work with runOnUiThread before touching preferences,
        // toasts or activities.
        EMClient.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Stored preferences are wiped before the login screen opens, then finish
                        // is called on MainActivity.ac and on this screen, so Back from the login
                        // screen does not lead here.
                        SharePrefUtil.clear(mContext);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        MainActivity.ac.finish();
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(mActivity,"tuichu shibai",Toast.LENGTH_SHORT).show();
                        Toast.makeText(SettingActivity.this, "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Nothing is deleted until the positive button is pressed; the negative button only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle("清除缓存")
                .setMessage("是否清除缓存")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtil.clearAllCache(mContext);
                        // Recomputes the size after clearing so the row shows the new total.
                        setCache();
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons are looked up only after show, because the dialog creates them when it is
        // shown; before that getButton would find nothing to recolor.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(UIUtils.getColor(mContext, R.color.hotel_red_color));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(UIUtils.getColor(mContext, R.color.text_base_black));
    }

    /**
     * 设置缓存
     */
    private void setCache() {
        try {
            // Any failure while measuring the cache is printed and leaves the row's previous text
            // in place.
            mTvCache.setText(CacheUtil.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
