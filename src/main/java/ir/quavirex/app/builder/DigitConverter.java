/*
 * Converts digits both ways. PersianDigit swaps each ASCII digit for the Persian digit at the same
 * index, and EnglishDigit maps Persian and Arabic-Indic digits back to ASCII by their index in the
 * two tables; null stays null.
 */
package ir.quavirex.app.builder;

/**
 * Shows numbers with Persian digits (۰-۹) and reads them back as ASCII digits. Other characters
 * are kept.
 */
public class DigitConverter {

    private static final String PERSIAN = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC = "٠١٢٣٤٥٦٧٨٩";

    public String convert(String text) {
        return PersianDigit(text);
    }

    public String convert(int number) {
        return PersianDigit(String.valueOf(number));
    }

    public String convert(long number) {
        return PersianDigit(String.valueOf(number));
    }

    public String PersianDigit(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            // c - '0' is the digit's value, so '7' picks index 7 and becomes '۷'. A minus sign or
            // comma is left as it is.
            if (c >= '0' && c <= '9') out.setCharAt(i, PERSIAN.charAt(c - '0'));
        }
        return out.toString();
    }

    // Persian and Arabic-Indic digits to 0-9
    public String EnglishDigit(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            // Persian and Arabic-Indic digits are distinct characters, so both tables are
            // searched; for example, Arabic '٤' is found at index 4 and becomes '4'.
            int p = PERSIAN.indexOf(out.charAt(i));
            int a = ARABIC.indexOf(out.charAt(i));
            if (p >= 0) out.setCharAt(i, (char) ('0' + p));
            else if (a >= 0) out.setCharAt(i, (char) ('0' + a));
        }
        return out.toString();
    }
}
