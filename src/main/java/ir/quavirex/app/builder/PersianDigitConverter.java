package ir.quavirex.app.builder;

/**
 * The digit conversion of DigitConverter, done only for right-to-left text (rtl true); other
 * text is returned as it is.
 */
public class PersianDigitConverter {

    private final DigitConverter converter = new DigitConverter();

    public String PersianDigit(String text, boolean rtl) {
        return rtl ? converter.PersianDigit(text) : text;
    }

    public String EnglishDigit(String text, boolean rtl) {
        return rtl ? converter.EnglishDigit(text) : text;
    }
}
