/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): wraps its single
 * content child. A downward drag while the content is at its top calls onRefresh; an upward drag
 * while the content can't scroll further down, or a RecyclerView content scrolled to its end,
 * calls onLoadmore. Each state lasts until finishRefresh()/finishLoadmore(). No header/footer drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int mTouchSlop;
    private OnRefreshLoadmoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) startLoadmore();
                }
            });
        }
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The library animates the header closed when refreshing ends; this stub only clears the
        // flag, at once, and nothing on screen moves.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return onDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        onDrag(ev);
        return true;
    }

    /** Returns true once the current gesture has been taken as a pull (the rest of it is consumed). */
    private boolean onDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging && getChildCount() > 0) {
            float dy = ev.getY() - mDownY;
            View content = getChildAt(0);
            if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                mDragging = true;
                if (!mRefreshing && !mLoading) {
                    // The library calls onRefresh only after the finger is released with the
                    // header pulled past its trigger height; this stub calls it as soon as a
                    // downward move passes the touch slop, before the finger lifts.
                    mRefreshing = true;
                    if (mListener != null) mListener.onRefresh(this);
                }
            } else if (dy < -mTouchSlop && mEnableLoadmore && !content.canScrollVertically(1)) {
                mDragging = true;
                startLoadmore();
            }
        }
        return mDragging;
    }

    private void startLoadmore() {
        if (mEnableLoadmore && !mRefreshing && !mLoading) {
            mLoading = true;
            if (mListener != null) mListener.onLoadmore(this);
        }
    }
}
