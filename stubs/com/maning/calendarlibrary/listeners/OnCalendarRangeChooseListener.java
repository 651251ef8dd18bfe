/* Stand-in for the MNCalendar library (com.maning.calendarlibrary): range pick callback. */
package com.maning.calendarlibrary.listeners;

import java.util.Date;

public interface OnCalendarRangeChooseListener {
    /** Both dates are at local midnight; endDate is after startDate. */
    void onRangeDate(Date startDate, Date endDate);
}
