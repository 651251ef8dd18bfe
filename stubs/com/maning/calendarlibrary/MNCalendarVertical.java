/*
 * Stand-in for the MNCalendar library (com.maning.calendarlibrary): a week-day header over a
 * vertically scrolling list of months, from this month on. Days before today can't be picked. The
 * first tap picks the start day, a tap on a later day the end day (reported to the listener); a
 * tap on an earlier or the same day, or after a full range, starts again.
 */
package com.maning.calendarlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.maning.calendarlibrary.listeners.OnCalendarRangeChooseListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MNCalendarVertical extends LinearLayout {
    /**
     * Fixed at six months here; the library takes the month count from the
     * MNCalendarVerticalConfig given to setConfig, which this stub lacks.
     */
    private static final int MONTH_COUNT = 6;
    private final List<TextView> mDays = new ArrayList<>();
    private OnCalendarRangeChooseListener mListener;
    private Date mStart;
    private Date mEnd;

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            header.addView(cell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        ScrollView scroll = new ScrollView(context);
        LinearLayout months = new LinearLayout(context);
        months.setOrientation(VERTICAL);
        scroll.addView(months);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTH_COUNT; m++) {
            // Titles always read year年month月 and no lunar dates are drawn here; the library takes
            // the title format from its config and can show lunar dates under each day.
            TextView title = cell(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            months.addView(title);
            int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout week = null;
            for (int i = 0; i < (lead + days + 6) / 7 * 7; i++) {
                if (i % 7 == 0) {
                    week = new LinearLayout(context);
                    months.addView(week);
                }
                TextView day = cell("");
                week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (i < lead || i >= lead + days) continue;
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, i - lead + 1);
                day.setText(String.valueOf(i - lead + 1));
                if (date.before(today)) {
                    day.setTextColor(Color.LTGRAY);
                    continue;
                }
                day.setTag(date.getTime());
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick((Date) v.getTag());
                    }
                });
                mDays.add(day);
            }
            month.add(Calendar.MONTH, 1);
        }
        paint();
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        mListener = listener;
    }

    private void pick(Date date) {
        if (mStart == null || mEnd != null || !date.after(mStart)) {
            mStart = date;
            mEnd = null;
        } else {
            mEnd = date;
            if (mListener != null) mListener.onRangeDate(mStart, mEnd);
        }
        paint();
    }

    private void paint() {
        for (TextView day : mDays) {
            Date date = (Date) day.getTag();
            boolean edge = date.equals(mStart) || date.equals(mEnd);
            boolean inside = mEnd != null && date.after(mStart) && date.before(mEnd);
            // These range colours, and the grey of past days, are fixed here; the library takes
            // each of them from its config.
            day.setBackgroundColor(edge ? Color.rgb(255, 128, 0) : inside ? Color.rgb(255, 224, 192) : Color.TRANSPARENT);
            day.setTextColor(edge ? Color.WHITE : Color.BLACK);
        }
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }
}
