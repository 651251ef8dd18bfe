/*
 * Shows a business user's own page: a header with name, avatar and total earnings, fetched from
 * the server on every resume, and three tabs that swap a child fragment into the content
 * container. initView puts the hotel tab in first. onInitClick handles the bound clicks, either
 * restyling the three tab labels and replacing the content or starting another screen. Each tab
 * fragment is created on first use and then reused. head_img is set only by a successful response
 * and is passed on to the invite-code screen. logout asks DemoHelper to log out, then clears
 * stored preferences and opens the login screen.
 */
package com.bririvia.lovehostel.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.callback.JsonCallback;
import com.bririvia.lovehostel.loader.GlideImageLoader;
import com.bririvia.lovehostel.login.LoginActivity;
import com.bririvia.lovehostel.model.UserBean;
import com.bririvia.lovehostel.myself.EditInfoActivity;
import com.bririvia.lovehostel.myself.GetMoneyActivity;
import com.bririvia.lovehostel.myself.InviteCodeActivity;
import com.bririvia.lovehostel.myself.SettingActivity;
import com.bririvia.lovehostel.utils.MD5Utils;
import com.bririvia.lovehostel.utils.Constant;
import com.bririvia.lovehostel.utils.SharePrefUtil;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;
import com.bririvia.lovehostel.utils.widget.CircleImageView;

import ease.DemoHelper;

/**
 * 商家主界面——我的
 */
public class BusinessMySelfFragment extends BaseFragment {


    /**
     * These fields are filled by the companion binder and hold views only between its bind and
     * unbind calls.
     */
    @Bind(R.id.app_bar_layout)
    AppBarLayout mAppBar;
    @Bind(R.id.toolbar_title)
    TextView mTvTitle;
    @Bind(R.id.tv_top_left_text)
    TextView mTvLeftText;
    @Bind(R.id.tv_top_right_text)
    TextView mTvRightText;
    @Bind(R.id.iv_edit_info)
    CircleImageView mIvEditInfo;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_all_money)
    TextView mTvAllMoney;
    @Bind(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @Bind(R.id.tv_fans)
    TextView mTvFans;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.content)
    FrameLayout mFl;
    @Bind(R.id.ll_money)
    LinearLayout mLlMoney;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    /**
     * Each tab fragment is created on its first selection and kept here, so switching back shows
     * the same instance rather than a new one.
     */
    private MySelfHotelFragment mHotelFragment;
    private MySelfFansFragment mFansFragment;
    private MySelfMoneyFragment mMoneyFragment;
    /**
     * Relative avatar path from the last successful response, and null before one arrives.
     * onInitClick forwards it to the invite-code screen.
     */
    private String head_img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busniess_my_self;
    }

    @Override
    protected void initView(View view) {
        StatusBarCompat.translucentStatusBar(mActivity);
        // Both header buttons get a left-side icon only, a back arrow on the left and a settings
        // icon on the right.
        mTvLeftText.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(mContext, R.mipmap.icon_back), null, null, null);
        mTvRightText.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getDrawable(mContext, R.mipmap.right_setting), null, null, null);
        initView();
    }

    private void initView() {
        if (mHotelFragment == null) {
            mHotelFragment = new MySelfHotelFragment();
        }
        // commit is asynchronous, so the hotel tab appears in R.id.content on a later frame and
        // not during initView.
        getFragmentManager().beginTransaction().replace(R.id.content, mHotelFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on each resume means edits made in EditInfoActivity show up when the user
        // returns.
        requestData();
    }

    private void requestData() {
        // The same path feeds both the request URL and the access_key hash, so changing one
        // without the other changes the key that is sent.
        String url = "/index.php/App/User/showBase";
        OkGo.<UserBean>post("https://api.booking-app.example/" + url)
                .params("access_key", MD5Utils.twoEncode(url))
                .params("user_id", SharePrefUtil.getString(mContext, "user_id", ""))
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // The status checked is the one inside the JSON body. Only the first
                        // element of the data list is used, so an empty list would make get(0)
                        // throw.
                        if (response.body().getStatus() == 200) {
                            initData(response.body().getData().get(0));
                        } else {
                            // A non-200 status shows the server's message instead of updating the
                            // header.
                            UIUtils.showToast(mActivity, response.body().getMsg());
                        }
                    }
                });
    }

    private void initData(final UserBean.DataBean data) {
        // 设置名字
        mTvName.setText(data.getUsername());
        head_img = data.getHead_img();
        // The stored path is relative, so the base address is prepended before loading it into the
        // avatar view.
        GlideImageLoader.displayImage(mContext, "https://api.booking-app.example/" + head_img, mIvEditInfo);
        // 总收益
        mTvAllMoney.setText(data.getCommision());
    }

    @Override
    @OnClick({R.id.tv_code, R.id.tv_fans, R.id.iv_edit_info, R.id.tv_top_right_text, R.id.tv_hotel_name, R.id.tv_money, R.id.ll_money})
    protected void onInitClick(View v) {
        // The base handler runs before the switch, so any handling it adds happens for every click
        // here.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.tv_code:
                // Both extras are read when the screen is opened. If no response has arrived yet,
                // head_img is still null.
                mContext.startActivity(new Intent(mContext, InviteCodeActivity.class).
                        putExtra("code", SharePrefUtil.getString(mContext, "user_number", "")).
                        putExtra("head_img", head_img));
                break;
            case R.id.ll_money:
                // The amount passed on comes from the stored "commision" preference, not from the
                // value just shown in mTvAllMoney.
                mContext.startActivity(new Intent(mContext, GetMoneyActivity.class).
                        putExtra("money", SharePrefUtil.getString(mContext, "commision", "")));
                break;
            case R.id.tv_money:
                // Each tab case repaints all three labels: the chosen one gets
                // calendar_selected_color and its selected icon, and the other two get gray and an
                // unselected icon. A new tab needs a matching update in every case.
                mTvHotelName.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvHotelName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_unselected, 0, 0);
                mTvFans.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvFans.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_fans_unselected, 0, 0);
                mTvMoney.setTextColor(UIUtils.getColor(mContext, R.color.calendar_selected_color));
                mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_money_selected, 0, 0);
                if (mMoneyFragment == null) {
                    mMoneyFragment = new MySelfMoneyFragment();
                }
                setContent(mMoneyFragment);
                break;
            case R.id.tv_fans:
                mTvHotelName.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvHotelName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_unselected, 0, 0);
                mTvFans.setTextColor(UIUtils.getColor(mContext, R.color.calendar_selected_color));
                mTvFans.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_fans_selected, 0, 0);
                mTvMoney.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_money_unselected, 0, 0);
                if (mFansFragment == null) {
                    mFansFragment = new MySelfFansFragment();
                }
                setContent(mFansFragment);
                break;
            case R.id.tv_hotel_name:
                mTvHotelName.setTextColor(UIUtils.getColor(mContext, R.color.calendar_selected_color));
                mTvHotelName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_selected, 0, 0);
                mTvFans.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvFans.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_fans_unselected, 0, 0);
                mTvMoney.setTextColor(UIUtils.getColor(mContext, R.color.gray));
                mTvMoney.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.my_self_hotel_money_unselected, 0, 0);
                if (mHotelFragment == null) {
                    mHotelFragment = new MySelfHotelFragment();
                }
                setContent(mHotelFragment);
                break;
            case R.id.iv_edit_info:
                // The request code 2 comes back to onActivityResult in this fragment, because the
                // fragment starts the activity itself.
                startActivityForResult(new Intent(mContext, EditInfoActivity.class), 2);
                break;
            case R.id.tv_top_right_text:
                mContext.startActivity(new Intent(mContext, SettingActivity.class));
                break;
            default:
                break;
        }
    }
    public void logout() {
        // The dialog cannot be dismissed by an outside touch, so it stays up until one of the
        // callbacks closes it.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(false,new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callback may run on another thread, so dismissing the dialog and starting
                // activities are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();
                        // 重新显示登陆页面
                        SharePrefUtil.clear(mContext);
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        // Finishing the host activity keeps Back from returning to this page after
                        // logout.
                        mActivity.finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        // On failure only the dialog closes. Stored preferences stay as they were
                        // and the user remains on this page.
                        Toast.makeText(getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    private void setContent(Fragment fragment) {
        // This replaces whatever the container holds, and the tabs are never added to the back
        // stack, so Back does not step through earlier tabs.
        getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results that return no Intent, are ignored before the request
        // code is checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 根据上面发送过去的请求吗来区别
            switch (requestCode) {
                // Only this request code changes the page, putting the returned city name into the
                // left header text. Every other code falls through to default.
                case Constant.HOME_REQUEST_CODE_PICK_CITY:
                    String city = data.getStringExtra("picked_city");
                    mTvLeftText.setText(city);
                    break;
                default:
                    break;
            }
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

}
