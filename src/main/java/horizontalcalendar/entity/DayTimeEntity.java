/*
 * Holds a calendar day with a 1-based month and prints it zero-padded as yyyy-MM-dd; Locale.US
 * keeps the digits ASCII, so month 3, day 5 print as -03-05.
 */
package horizontalcalendar.entity;

import java.util.Locale;

/**
 * 日历中的一天；toString为yyyy-MM-dd
 */
public class DayTimeEntity {
    private final int year;
    private final int month;//1-12
    private final int day;

    public DayTimeEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
