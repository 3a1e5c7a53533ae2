/*
 * Reformats the EditText's text after each change: digits are made ASCII, old commas are removed,
 * and the result is regrouped by Functions.format and written back with the cursor at the end.
 */
package ir.quavirex.app.builder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats amounts with "," between thousands (format), and, added to an EditText, keeps what is
 * typed there formatted the same way (digits typed in Persian become ASCII).
 */
public class NumberTextWatcher implements TextWatcher {

    private final Functions functions = new Functions();
    private EditText editText;

    /**
     * Holds no EditText, so only the format methods apply.
     */
    public NumberTextWatcher(Context context) {
    }

    public NumberTextWatcher(EditText editText, Context context) {
        this.editText = editText;
    }

    public String format(String number) {
        return functions.format(number);
    }

    public String format(int number) {
        return functions.format(number);
    }

    public String format(long number) {
        return functions.format(number);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = new DigitConverter().EnglishDigit(s.toString()).replace(",", "");
        // Empty input stays empty rather than going to format.
        String formatted = digits.isEmpty() ? "" : format(digits);
        // Stops when the text is already in shape, so the cursor isn't moved for nothing.
        if (formatted.equals(s.toString())) return;
        // Detached while setting the text, so setText doesn't call afterTextChanged again.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }
}
