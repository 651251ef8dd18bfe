/*
 * Shows a two-tab list of salesperson applications, split into unreviewed and reviewed, each tab
 * backed by an ApplyFragment for its status code. The title bar is made transparent under a
 * translucent status bar. A "申请" button in the title bar opens ApplyAddActivity. The current tab's
 * status code is kept in a string field, updated by both tab taps and swipes, and passed on as an
 * extra when that screen is opened.
 */
package com.bririvia.lovehostel.myself;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.fragment.ApplyFragment;
import com.bririvia.lovehostel.model.TabEntity;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

import java.util.ArrayList;

public class ApplyActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView mTvTitle;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;
    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.status_bar)
    View mStatusBarView;
    @Bind(R.id.right_text)
    TextView mTvRight;
    @Bind(R.id.tl)
    SlidingTabLayout mTl;
    @Bind(R.id.vp)
    ViewPager mVp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles and mType line up by index: index 0 pairs with "1" and index 1 with "2".
     */
    private String[] mTitles = {"未审核", "已审核"};
    /**
     * Starts at "1" to match the first tab, which is shown before any tab or page change.
     */
    private String type = "1";
    private String[] mType = {"1", "2"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    public static final int IMAGE_CODE = 1;
    /**
     * Extra key that carries the current type to ApplyAddActivity.
     */
    public static final String TYPE = "type";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initView() {
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width in pixels is used below to size the tabs.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;


        // The status bar goes translucent first. The title bar is then made transparent, and
        // addStatusBar fills the space the status bar covers.
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("业务员申请列表");
        mTvBackTitle.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("申请");

        // Builds one fragment and one tab entry per title. Adding a title without a matching mType
        // entry would throw an out-of-bounds error here.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(ApplyFragment.getInstance(mType[i]));
            mTabEntities.add(new TabEntity(mTitles[i]));
        }

        // Each tab is a quarter of the screen wide. On a 1080-pixel screen that is 270 pixels, so
        // the two tabs fill half the width.
        mTl.setTabWidth(screenWidth/4);

        // Binds the pager to the tabs, with the titles and fragments passed in the same order.
        mTl.setViewPager(mVp, mTitles, (FragmentActivity) mActivity, mFragments);
        mTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions start at 0 and codes at 1. Position 1 gives "2", which equals
                // mType[1].
                type = String.valueOf(position + 1);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe changes the page without a tab tap, so the page sets the type too.
        mVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                type = String.valueOf(position + 1);
            }
        });
    }


    /**
     * Opens ApplyAddActivity with the type of the tab now showing.
     */
    @OnClick({R.id.right_text})
    @Override
    protected void onInitClick(View v) {
        // Calls the base handler first, then handles this activity's own button.
        super.onInitClick(v);
        switch (v.getId()) {
            case R.id.right_text:
                Intent intent = new Intent(mContext, ApplyAddActivity.class);

                intent.putExtra(TYPE, type);
                startActivity(intent);

                break;
        }
    }
}
