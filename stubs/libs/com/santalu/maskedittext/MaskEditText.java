// Stand-in for com.santalu.maskedittext.MaskEditText (library not served by the registry).
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that formats its input to a mask. In the mask '#' takes one typed character and
 * every other character is put in as is, e.g. "### ### ####" turns 912345678 into "912 345 678".
 * The mask comes from the layout attribute named met_mask; it is read by name in any namespace, so
 * a layout can give it without a declared resource, e.g.
 * {@code xmlns:met="http://santalu.com/maskedittext" ... met:met_mask="### ### ####"}.
 * Without a mask the text is left as typed.
 */
public class MaskEditText extends AppCompatEditText {

    private static final char PLACEHOLDER = '#';

    private String mask;
    private boolean formatting;

    public MaskEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("met_mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) {
                    return;
                }
                String formatted = format(unmask(s.toString()));
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /**
     * The text without the mask's own characters.
     */
    public String getRawText() {
        String text = getText() == null ? "" : getText().toString();
        return mask == null ? text : unmask(text);
    }

    private String unmask(String text) {
        StringBuilder raw = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == PLACEHOLDER || mask.indexOf(c) < 0) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    // A literal is put in only when a typed character follows it; characters beyond the mask
    // are dropped.
    private String format(String raw) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == PLACEHOLDER ? raw.charAt(next++) : m);
        }
        return out.toString();
    }
}
