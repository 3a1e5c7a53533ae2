/*
 * Regroups an EditText's text after each change and writes it back without the listener attached,
 * with Persian digits when rtl is true. getDecimalFormattedString does the grouping for both uses,
 * and empty text comes back empty.
 */
package ir.quavirex.app.builder;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups thousands with ",": getDecimalFormattedString for a number's text, and, added to an
 * EditText, for what is typed there (shown with Persian digits when rtl).
 */
public class NumberTextWatcherForThousand implements TextWatcher {

    private final EditText editText;
    private boolean rtl;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    public NumberTextWatcherForThousand(EditText editText, boolean rtl) {
        this.editText = editText;
        this.rtl = rtl;
    }

    // "1234567.5" gives "1,234,567.5"
    public String getDecimalFormattedString(String value) {
        // Only the part before the first dot is grouped; the rest is appended as it is.
        int dot = value.indexOf('.');
        String whole = dot < 0 ? value : value.substring(0, dot);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            // A comma goes before a character when a multiple of three characters remain and the
            // one before is a digit, so a sign gets none: "-123456" gives "-123,456".
            if (i > 0 && (whole.length() - i) % 3 == 0 && Character.isDigit(whole.charAt(i - 1))) out.append(',');
            out.append(whole.charAt(i));
        }
        return dot < 0 ? out.toString() : out + value.substring(dot);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PersianDigitConverter converter = new PersianDigitConverter();
        // Back to ASCII digits and without commas, so the grouping is worked out afresh.
        String digits = new DigitConverter().EnglishDigit(s.toString()).replace(",", "");
        String formatted = converter.PersianDigit(getDecimalFormattedString(digits), rtl);
        if (formatted.equals(s.toString())) return;
        // Removed during setText so the change doesn't come back into this method.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
