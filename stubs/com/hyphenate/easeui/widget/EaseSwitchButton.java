/* Stand-in for Hyphenate EaseUI (com.hyphenate.easeui), not rebuilt: an on/off switch drawn as a rounded track
 * with a knob. A click does not flip it; the app's click listener calls openSwitch/closeSwitch. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EaseSwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean open;

    public EaseSwitchButton(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reach only View, so the switch always starts closed and any open or close images
     * set in layout are ignored; the EaseUI switch reads its start state and images from these
     * attributes.
     */
    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(open ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(open ? getWidth() - r : r, r, r * 0.85f, paint);
    }
}
