/*
 * Common base for the app's activities. onCreate sets the subclass layout, binds its ButterKnife
 * fields, then calls initView, in that order. Every click that reaches onClick closes the activity
 * on tv_title_back and is then passed to onInitClick for the subclass.
 */
package com.bririvia.lovehostel.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;

/**
 * Description：Activity基类, written the way BaseFragment is: the subclass gives its layout,
 * the views are bound, then initView runs; clicks go to onInitClick, the back text finishes.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both fields point at this activity and are set before initView, so subclasses can use them
     * there.
     */
    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // Order matters: bind needs the inflated views, and initView uses the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    @TargetApi(19)
    protected void addStatusBar(View view) {
        // Below API 19, or with no view, the status bar spacer is left as the layout has it.
        if (Build.VERSION.SDK_INT >= 19 && null != view) {
            view.setVisibility(View.VISIBLE);
            // Looks up the platform dimen status_bar_height, and the view gets that height in
            // pixels.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusHeight = getResources().getDimensionPixelSize(resourceId);
            // LinearLayout params, so the spacer view is expected to sit in a LinearLayout.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onClick(View v) {
        // The back text finishes here, yet onInitClick still receives that same click below.
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
        }
        onInitClick(v);
    }

    /**
     * 分发点击事件给子类
     */
    protected void onInitClick(View v) {
    }
}
