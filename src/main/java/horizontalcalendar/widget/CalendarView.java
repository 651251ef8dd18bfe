/*
 * A horizontal RecyclerView of consecutive days, one cell each, that setMonthNum fills from today
 * to the end of a later month. Taps move list positions mStart and mEnd through check-in and
 * check-out and report them through onCalendarSelect, while scrolling reports a month whenever the
 * first visible day changes month. setMonthNum should run before the listener is set, because the
 * listener reports the first month only when days already exist.
 */
package horizontalcalendar.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import horizontalcalendar.entity.DayTimeEntity;
import horizontalcalendar.entity.MonthTimeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 横向日历：从今天起到第monthNum个月月底的一行日期。
 * 第一次点选入住日，回调OnDaySelect(入住, 入住, 1)；再点其后的一天为离店日，
 * 回调OnDaySelect(入住, 离店, 含两端的天数)；点在入住日当天或之前则重新选入住日；选完后再点重新开始。
 * 滑动到另一个月时回调OnMonthSwhit。
 */
public class CalendarView extends RecyclerView {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final List<Calendar> mDays = new ArrayList<>();
    private onCalendarSelect mListener;
    /**
     * -1 means no check-in chosen; for mEnd, -1 means no check-out yet.
     */
    private int mStart = -1;
    private int mEnd = -1;
    /**
     * The last month reported, as year*12 plus the 0-based month, so the listener hears each month
     * change once.
     */
    private int mMonthPosition = -1;

    public interface onCalendarSelect {
        void OnMonthSwhit(MonthTimeEntity monthTime);

        void OnDaySelect(DayTimeEntity start, DayTimeEntity end, int count);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new DayAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                if (first >= 0) {
                    notifyMonth(first);
                }
            }
        });
    }

    /**
     * 显示的月份数量（含本月）
     */
    public void setMonthNum(int monthNum) {
        mDays.clear();
        Calendar day = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Moving monthNum-1 months ahead and then to that month's last day gives the end: with
        // today the 15th of a 31-day month, monthNum 2 and a 30-day next month, the list holds 17
        // + 30 = 47 days; monthNum 0 puts the end before today and leaves the list empty.
        end.add(Calendar.MONTH, monthNum - 1);
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        // end keeps the time of day it was created at, a moment after day's, so the last day still
        // passes the !after test.
        while (!day.after(end)) {
            mDays.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mStart = -1;
        mEnd = -1;
        mMonthPosition = -1;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnCalendarSelect(onCalendarSelect listener) {
        mListener = listener;
        if (!mDays.isEmpty()) {
            notifyMonth(0);
        }
    }

    public void onDestory() {
        mListener = null;
        clearOnScrollListeners();
    }

    private void notifyMonth(int position) {
        Calendar c = mDays.get(position);
        int key = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        // Only a month different from the last one reported reaches the listener; with no listener
        // the month is not recorded, so it is reported once a listener is set.
        if (key != mMonthPosition && mListener != null) {
            mMonthPosition = key;
            mListener.OnMonthSwhit(new MonthTimeEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        }
    }

    private void onDayClick(int position) {
        // With check-in at 3 and no check-out, tapping 5 sets check-out and reports 3 days
        // (5-3+1); tapping 3 or 2 instead moves check-in there, and any tap after a completed
        // range starts over with a new check-in and a count of 1.
        if (mStart == -1 || mEnd != -1 || position <= mStart) {
            mStart = position;
            mEnd = -1;
        } else {
            mEnd = position;
        }
        getAdapter().notifyDataSetChanged();
        int end = mEnd == -1 ? mStart : mEnd;
        mListener.OnDaySelect(toEntity(mStart), toEntity(end), end - mStart + 1);
    }

    private DayTimeEntity toEntity(int position) {
        Calendar c = mDays.get(position);
        return new DayTimeEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private class DayAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            // 48 dp becomes 96 px at density 2.
            int width = (int) (48 * parent.getResources().getDisplayMetrics().density);
            tv.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            Calendar c = mDays.get(position);
            TextView tv = (TextView) holder.itemView;
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEK
            // starting at 日.
            String top = position == mStart ? "入住" : position == mEnd ? "离店" : "周" + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
            tv.setText(top + "\n" + c.get(Calendar.DAY_OF_MONTH));
            boolean selected = position == mStart || position == mEnd;
            boolean inRange = mEnd != -1 && position > mStart && position < mEnd;
            tv.setBackgroundColor(selected ? 0xfff44336 : inRange ? 0xffffcdd2 : 0x00000000);
            tv.setTextColor(selected ? 0xffffffff : 0xff333333);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read at click time, since a recycled holder may
                    // show another day than when this listener was set.
                    onDayClick(holder.getLayoutPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDays.size();
        }
    }
}
