// Stand-in for ir.hamsaa.persiandatepicker.api.PersianPickerDate (library not served by the
// registry).
package ir.hamsaa.persiandatepicker.api;

/**
 * The date chosen in a PersianDatePickerDialog, in the Persian calendar (month 1 = Farvardin).
 */
public class PersianPickerDate {

    private final int year;
    private final int month;
    private final int day;

    public PersianPickerDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() {
        return year;
    }

    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }
}
