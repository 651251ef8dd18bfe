/*
 * Shows a horizontal row of five drawn Star views, each 16 dp square with 2 dp of spacing. setStar
 * spreads a fractional value across the stars, giving each one a fill from 0 to 1. Clicks are
 * wired only when a listener is set; each star's click sets that whole-star rating and reports it.
 */
package com.bririvia.lovehostel.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 星级条：一行5颗星（代码绘制），可显示小数星级；设置了监听后点击第n颗星即选n星并回调
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_NUM = 5;
    private OnRatingChangeListener mListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (16 * density);
        for (int i = 0; i < STAR_NUM; i++) {
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = (int) (2 * density);
            addView(new Star(context), lp);
        }
    }

    /**
     * 显示星级（可为小数，如3.5）
     */
    public void setStar(float star) {
        // Star i gets star - i clamped to 0..1. For 3.5, stars 0 to 2 get 1, star 3 gets 0.5 and
        // star 4 gets 0. Values above 5 fill every star, and values at or below 0 fill none.
        for (int i = 0; i < getChildCount(); i++) {
            ((Star) getChildAt(i)).setFill(Math.max(0f, Math.min(1f, star - i)));
        }
    }

    /**
     * 设置星级（整数）
     */
    public void setStarCount(int count) {
        // The int widens to float, so this is setStar with a whole number.
        setStar(count);
    }

    /**
     * Click handlers are attached only here, so the bar ignores taps until a listener is set. Each
     * handler reads mListener when it runs, so a later call swaps in the new listener.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            // Each handler keeps its own copy of i + 1, so tapping the third star (i = 2) rates 3.
            final int star = i + 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(star);
                    mListener.onRatingChange(star);
                }
            });
        }
    }

    /**
     * 一颗星：灰色底，按比例从左到右填充黄色
     */
    private static class Star extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        /**
         * Fraction from 0 to 1 of this star's width that is painted yellow.
         */
        private float mFill;

        Star(Context context) {
            super(context);
        }

        void setFill(float fill) {
            mFill = fill;
            // invalidate schedules onDraw, so the new fill shows on the next frame.
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            mPath.reset();
            // The outer radius is half the shorter side, and inner vertices at 40% of it form the
            // notches between points.
            float r = Math.min(w, h) / 2f;
            float inner = r * 0.4f;
            for (int i = 0; i < 10; i++) {
                // Ten vertices 36 degrees apart, starting straight up at -90 degrees. Even indices
                // are the five outer points and odd ones the inner corners.
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float radius = i % 2 == 0 ? r : inner;
                float x = w / 2f + (float) (radius * Math.cos(angle));
                float y = h / 2f + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPaint.setColor(0xffdddddd);
            canvas.drawPath(mPath, mPaint);
            if (mFill > 0) {
                canvas.save();
                // The grey star is drawn first, and clipping to the left part of the width paints
                // yellow over it. A fill of 0.5 on a 48 px star covers x from 0 to 24.
                canvas.clipRect(0, 0, getWidth() * mFill, getHeight());
                mPaint.setColor(0xffffb400);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }
}
