// Stand-in for ir.hamsaa.persiandatepicker.util.PersianCalendar (library not served by the registry).
package ir.hamsaa.persiandatepicker.util;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar that also reads its date in the Persian (Jalali) calendar: year, month
 * (1 = Farvardin) and day, with the Persian names of the month and the weekday. The Jalali date
 * follows the 33-year leap cycle, which matches the official calendar for the years in use.
 */
public class PersianCalendar extends GregorianCalendar {

    public static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // Indexed by Calendar.DAY_OF_WEEK - 1, from Sunday.
    private static final String[] WEEKDAY_NAMES = {"یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه",
            "پنجشنبه", "جمعه", "شنبه"};

    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return jalali()[0];
    }

    /**
     * 1 to 12.
     */
    public int getPersianMonth() {
        return jalali()[1];
    }

    public int getPersianDay() {
        return jalali()[2];
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[getPersianMonth() - 1];
    }

    public String getPersianWeekDayName() {
        return WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1];
    }

    /**
     * Like 1403/01/05.
     */
    public String getPersianShortDate() {
        int[] j = jalali();
        return j[0] + "/" + twoDigits(j[1]) + "/" + twoDigits(j[2]);
    }

    /**
     * Like 1403/01/05 14:07.
     */
    public String getPersianShortDateTime() {
        return getPersianShortDate() + " " + twoDigits(get(HOUR_OF_DAY)) + ":" + twoDigits(get(MINUTE));
    }

    /**
     * Like سه‌شنبه 5 فروردین 1403.
     */
    public String getPersianLongDate() {
        int[] j = jalali();
        return getPersianWeekDayName() + " " + j[2] + " " + MONTH_NAMES[j[1] - 1] + " " + j[0];
    }

    private int[] jalali() {
        return gregorianToJalali(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
    }

    private static String twoDigits(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    /**
     * {year, month 1-12, day} in the Jalali calendar for a Gregorian date (month 1-12).
     */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        // Days since a fixed origin, counting Gregorian leap days up to this date.
        int leapYear = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (leapYear + 3) / 4 - (leapYear + 99) / 100
                + (leapYear + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /**
     * {year, month 1-12, day} in the Gregorian calendar for a Jalali date (month 1-12).
     */
    public static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 12 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm + 1, gd};
    }

    /**
     * 31 days in the first six months, 30 in the next five, and 29 in Esfand (30 in a leap year).
     */
    public static int daysInMonth(int jy, int jm) {
        if (jm <= 6) {
            return 31;
        }
        if (jm <= 11) {
            return 30;
        }
        int[] g = jalaliToGregorian(jy, 12, 30);
        return gregorianToJalali(g[0], g[1], g[2])[1] == 12 ? 30 : 29;
    }
}
