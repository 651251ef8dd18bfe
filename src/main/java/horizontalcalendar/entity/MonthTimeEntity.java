/*
 * Holds a year and a 1-based month and prints them without padding, so month 3 shows as 3月.
 */
package horizontalcalendar.entity;

/**
 * 日历中的月份；toString为"yyyy年M月"
 */
public class MonthTimeEntity {
    private final int year;
    private final int month;//1-12

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    @Override
    public String toString() {
        return year + "年" + month + "月";
    }
}
