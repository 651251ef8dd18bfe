/*
 * Shows a fixed confirmation screen whose only action is to close. It puts a transparent title bar
 * under a translucent status bar and sets the title text. Clicking either the confirm button or
 * the back title finishes the activity.
 */
package com.bririvia.lovehostel.myself;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.base.BaseActivity;
import com.bririvia.lovehostel.utils.StatusBarCompat;
import com.bririvia.lovehostel.utils.UIUtils;

/**
 * @描述 提现确定页面
 */
public class GetMoneyCompleteActivity extends BaseActivity {


    @Bind(R.id.status_bar)
    View mStatusBarView;

    @Bind(R.id.title_text)
    TextView mTvTitle;

    @Bind(R.id.rl_title_bar)
    RelativeLayout mRl;
    @Bind(R.id.tv_title_back)
    TextView mTvBackTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_money_complete;
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(mActivity);
        mRl.setBackgroundColor(UIUtils.getColor(mContext, R.color.transparent));
        addStatusBar(mStatusBarView);
        mTvTitle.setText("提交成功");
        // The @OnClick list names only btn_confirm, so the back title is given this activity as
        // its click listener by hand.
        mTvBackTitle.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.btn_confirm})
    protected void onInitClick(View v) {
        super.onInitClick(v);
        // Both ids fall through to the same finish call, so confirming and going back behave
        // alike.
        switch (v.getId()) {
            case R.id.btn_confirm:
            case R.id.tv_title_back:
                finish();
                break;
        }
    }

}
