/*
 * Swipe and tap handling run as a small state machine across DOWN, MOVE and UP, with all of it
 * driven from onTouchEvent. mTouchRow is the row of the current gesture, and mOpenRow is the
 * single row left open between gestures. At most one row is open at a time. Each row must contain
 * a view with id tv_delete, and the listener must be set before the first tap reaches onTap.
 */
package com.bririvia.lovehostel.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bririvia.lovehostel.R;
import com.bririvia.lovehostel.inteface.OnItemClickListener;

/**
 * 可侧滑删除的列表：行布局是横向的一条，内容与列表同宽，其后的删除按钮(tv_delete)在右边界之外。
 * 向左滑动一行把它滚开露出删除按钮；点删除按钮回调onDeleteClick，点行回调onItemClick，
 * 有行展开时点别处只把它收起。
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    /**
     * Minimum travel in pixels before a touch counts as movement, taken from the system's scaled
     * touch slop.
     */
    private final int mTouchSlop;
    private OnItemClickListener mListener;
    private float mDownX;
    private float mDownY;
    /**
     * Row under the down point of the current gesture; null when the touch starts outside any row.
     */
    private View mTouchRow;
    /**
     * The row left scrolled open after the last swipe, or null when every row is closed.
     */
    private View mOpenRow;
    /**
     * Width of the touched row's delete button, read when a swipe starts; it caps that row's
     * scrollX.
     */
    private int mDeleteWidth;
    private int mStartScroll;
    /**
     * mDragging marks a horizontal row swipe. mMoved marks any other movement past the slop, which
     * makes the gesture neither a tap nor a swipe.
     */
    private boolean mDragging;
    private boolean mMoved;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Because every event is intercepted, views inside the rows get no touches of their own, and
     * their own click listeners never fire.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 行的点击和滑动都在这里处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mDragging = false;
                mMoved = false;
                mTouchRow = findChildViewUnder(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                // The gesture is classified once, on the first move beyond the slop; after that
                // only the chosen mode reacts.
                if (!mDragging && !mMoved) {
                    // Horizontal movement must dominate. With a slop of 8, dx 20 and dy 5 start a
                    // swipe, while dx 5 and dy 20 mark a move that closes any open row and lets
                    // the list scroll.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && mTouchRow != null) {
                        mDragging = true;
                        // Swiping a different row closes the previous one, which keeps at most one
                        // row open. mOpenRow stays null until UP decides whether this row opens.
                        if (mOpenRow != null && mOpenRow != mTouchRow) {
                            mOpenRow.scrollTo(0, 0);
                        }
                        mOpenRow = null;
                        mDeleteWidth = mTouchRow.findViewById(R.id.tv_delete).getWidth();
                        // Starting from the row's current scroll lets a swipe continue from an
                        // already open row, so dragging right closes it.
                        mStartScroll = mTouchRow.getScrollX();
                    } else if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                        mMoved = true;
                        closeOpenRow();
                    }
                }
                if (mDragging) {
                    // scrollX is start minus dx, clamped to 0..deleteWidth. With width 120 and
                    // start 0, dragging left 50 px gives 50, and dragging left 200 px stops at
                    // 120. Returning true skips super, so the list itself does not scroll during a
                    // swipe.
                    mTouchRow.scrollTo((int) Math.max(0, Math.min(mDeleteWidth, mStartScroll - dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Snaps at the halfway point: with a width of 120, scrollX 61 opens fully and
                    // 60 closes.
                    boolean open = mTouchRow.getScrollX() > mDeleteWidth / 2;
                    mTouchRow.scrollTo(open ? mDeleteWidth : 0, 0);
                    mOpenRow = open ? mTouchRow : null;
                    // Passing CANCEL to super ends the list's own touch handling without treating
                    // the release as a fling.
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    break;
                }
                // Only a gesture that never moved past the slop counts as a tap.
                if (!mMoved && mTouchRow != null) {
                    onTap(x, y);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * With no open row, a tap is an item click. With a row open, the tap closes it and reports a
     * delete only when it lands on that same row's delete button. A tap on any other row just
     * closes the open one.
     */
    private void onTap(float x, float y) {
        int position = getChildAdapterPosition(mTouchRow);
        if (mOpenRow == null) {
            mListener.onItemClick(mTouchRow, position);
            return;
        }
        boolean onDelete = false;
        if (mOpenRow == mTouchRow) {
            View delete = mTouchRow.findViewById(R.id.tv_delete);
            Rect rect = new Rect();
            delete.getDrawingRect(rect);
            // Maps the button's local bounds into list coordinates, the same space as the event's
            // x and y. The row's scrollX is subtracted along the way, so the hit area matches
            // where the button is drawn.
            offsetDescendantRectToMyCoords(delete, rect);
            onDelete = rect.contains((int) x, (int) y);
        }
        // Closed before the callback, so the row is back at scroll 0 when the listener acts on the
        // deletion.
        closeOpenRow();
        if (onDelete) {
            mListener.onDeleteClick(position);
        }
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }
}
