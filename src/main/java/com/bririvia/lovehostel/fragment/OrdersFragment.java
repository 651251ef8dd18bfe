/*
 * Builds the orders screen, a title bar over a tab strip and a ViewPager with one
 * OrderItemFragment per order type. initView styles the status bar and title, then creates the
 * five child fragments. It hands them with their titles to SlidingTabLayout, which drives the
 * pager.
 */
package com.bririvia.lovehostel.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseFragment;
import com.bririvia.lovehostel.model.TabEntity;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;

public class OrdersFragment extends BaseFragment {


    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tl)
    SlidingTabLayout mTl;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles and type codes are matched by index, so the title at index 0 gets a list with
     * type "1".
     */
    private String[] mTitles = {"全部", "待付款", "待使用", "待评价", "退货售后"};
    private String[] mType = {"1", "2", "3", "4", "5"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initView(View view) {

        //初始化沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first because
            // setStatusBarColor only takes effect while that flag is set.
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        //设置标题
        mTvTitle.setText("我的订单");
        mTvBackTitle.setVisibility(View.GONE);

        // The bound of 5 must equal the length of mTitles and mType, or the arrays are indexed out
        // of range.
        for (int i = 0; i < 5; i++) {
            mFragments.add(OrderItemFragment.getInstance(mType[i]));
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        // SlidingTabLayout expects one title per fragment. mActivity must be a FragmentActivity or
        // this cast throws.
        mTl.setViewPager(mVp, mTitles, (FragmentActivity) mActivity, mFragments);
    }

}
