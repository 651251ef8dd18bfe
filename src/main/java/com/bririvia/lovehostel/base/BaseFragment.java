/*
 * Base for the app's fragments. onCreate caches the host activity and context. onCreateView then
 * runs a fixed sequence: onBeforeCreateView, inflating getLayoutId(), binding the optional
 * title-bar fields, init, and finally initView. The title-bar helpers all check for null because
 * binding leaves absent views null. Clicks on views registered with this fragment reach onClick,
 * which finishes the activity for the back view and then passes every click to onInitClick for
 * subclasses.
 */
package com.bririvia.lovehostel.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.utils.StringUtil;
import com.bririvia.lovehostel.utils.UIUtils;

/**
 * <p/>
 * Description：Fragment基类
 * <p/>
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreate, which runs before onCreateView. init, onShowStatusBar and onClick all rely
     * on onCreate having run first.
     */
    protected Context mContext;
    protected Activity mActivity;

    @Nullable
    @Bind(R.id.tv_title_back)
    protected TextView mTitleBack;
    @Nullable
    @Bind(R.id.title_text)
    protected TextView mTitle;
    @Nullable
    @Bind(R.id.ib_right)
    protected ImageButton mRightImage;
    @Nullable
    @Bind(R.id.right_text)
    protected TextView mRightText;
    @Nullable
    @Bind(R.id.right_text_text)
    protected TextView mRightTextText;

    @Nullable
    @Bind(R.id.status_bar)
    protected View mStatusBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = getActivity();
        this.mContext = getContext();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onBeforeCreateView();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before init and initView so that both can already use the title-bar fields.
        ButterKnife.bind(this, mView);
        init(savedInstanceState);
        initView(mView);
        // On API 23 and up the status bar is painted black. The flag is needed for the window to
        // draw the colour passed to setStatusBarColor.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        return mView;
    }

    /**
     * onCreateView前的操作
     */
    protected void onBeforeCreateView() {

    }

    @TargetApi(19)
    protected void addStatusBar(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            onShowStatusBar(view);
        }
    }

    private void onShowStatusBar(View view) {
        if (null != view) {
            view.setVisibility(View.VISIBLE);
            // Reads the platform's status_bar_height dimension so that the placeholder view
            // matches the real bar's height in pixels.
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusHeight = mContext.getResources().getDimensionPixelSize(resourceId);
            // These are LinearLayout params, so the view passed in must sit inside a LinearLayout.
            // It fills its parent's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    statusHeight);
            view.setLayoutParams(params);
        }
    }


    /**
     * 给子类的主布局
     *
     * @return 布局 id
     */
    protected int getLayoutId() {
        // 0 names no layout, so every subclass must override this to return the layout that
        // onCreateView inflates.
        return 0;
    }

    /**
     * 标题 -- 显示 or 隐藏返回键
     *
     * @param isShow true show
     */
    protected void onShowTitleBack(boolean isShow) {
        if (mTitleBack != null) {
            if (isShow) {
                mTitleBack.setVisibility(View.VISIBLE);
                // Registering this fragment as the listener sends the back tap to onClick, which
                // finishes the activity.
                mTitleBack.setOnClickListener(this);
            } else {
                mTitleBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 标题 -- 设置标题名称
     *
     * @param text TitleText
     */
    protected void setTitleText(CharSequence text) {
        // Text for which StringUtil.isBland returns true is ignored, and the previous title stays.
        if (mTitle != null && !StringUtil.isBland(text)) {
            mTitle.setText(text);
        }
    }

    protected void setTitleText(int resourceId) {
        if (mTitle != null) {
            mTitle.setText(resourceId);
        }
    }

    /**
     * TitleBar 设置右边图片icon
     *
     * @param resid resid
     */
    protected void setRightImage(int resid) {
        if (mRightImage != null) {
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setImageResource(resid);
        }
    }

    /**
     * TitleBar 设置右边图片
     *
     * @param bitmap bitmap
     */
    protected void setRightImage(Bitmap bitmap) {
        if (mRightImage != null) {
            mRightImage.setVisibility(View.VISIBLE);
            mRightImage.setImageBitmap(bitmap);
        }
    }

    /**
     * TitleBar 设置右边文字
     *
     * @param text RightText
     */
    protected void setRightText(CharSequence text) {
        // Unlike the resource-id overload, this one registers no click listener;
        // onShowRightText(true) does that.
        if (mRightText != null && !StringUtil.isBland(text)) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(text);
        }
    }

    /**
     * TitleBar 设置右边文字
     *
     * @param resid RightText
     */
    protected void setRightText(int resid) {
        if (mRightText != null) {
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(resid);
            mRightText.setOnClickListener(this);
        }
    }

    /**
     * TitleBar -- 显示 or 隐藏－－右边文字titlebar
     *
     * @param isShow true show
     */
    protected void onShowRightText(boolean isShow) {
        if (mRightText != null) {
            if (isShow) {
                mRightText.setVisibility(View.VISIBLE);
                mRightText.setOnClickListener(this);
            } else {
                mRightText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the second right-hand text and routes its taps to onClick, in the same way as
     * setRightText(int).
     */
    protected void setRightTextText(int resid) {
        if (mRightTextText != null) {
            mRightTextText.setVisibility(View.VISIBLE);
            mRightTextText.setText(resid);
            mRightTextText.setOnClickListener(this);
        }
    }

    /**
     * Called last in onCreateView, with the inflated root, after binding and init have run.
     */
    protected abstract void initView(View mView);

    /**
     * ********************
     * 核心逻辑处理
     * *********************
     */
    protected void init(@Nullable Bundle savedInstanceState) {
        // Uses the mActivity set in onCreate. An override that does not call super leaves the soft
        // keyboard as it was.
        UIUtils.hideSoftKeyboard(mActivity);
    }

    /**
     * 处理点击事件，返回键关闭页面
     *
     * @param v 子类的View(按钮/文本/图片)
     */
    @Override
    public void onClick(View v) {
        // The back case is handled first. onInitClick then still receives the same view, the back
        // view included.
        switch (v.getId()) {
            case R.id.tv_title_back:
                mActivity.finish();
                break;
        }
        // Subclasses override onInitClick rather than onClick, so the back handling stays in
        // place.
        onInitClick(v);
    }

    /**
     * **************************** 分发点击事件给子类 */
    protected void onInitClick(View v) {
    }

    /**
     * **************************** Fragment DestroyView()
     ****************************** */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
