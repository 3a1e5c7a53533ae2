// Stand-in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (library not served by the
// registry).
package ir.hamsaa.persiandatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/**
 * A date picker in the Persian calendar: wheels for day, month (by name) and year (from the
 * minimum year to this year), a title showing the date being picked, and the positive and
 * negative buttons. It opens at today, or at the date last confirmed.
 */
public class PersianDatePickerDialog {

    private final Context context;
    private String positiveText = "تایید";
    private String negativeText = "انصراف";
    private boolean todayVisible;
    private int minYear = 1300;
    private Integer pickerBackgroundColor;
    private Integer backgroundColor;
    private Integer actionTextColor;
    private Integer titleColor;
    private Integer buttonsTextSize;
    private Typeface typeface;
    private int titleType;
    private boolean inBottomSheet;
    private PersianPickerListener listener;
    private int[] date;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        this.positiveText = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        this.negativeText = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        this.todayVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        this.pickerBackgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        this.actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    /**
     * Text size of the buttons in sp; a size of 0 or less keeps the default size.
     */
    public PersianDatePickerDialog setAllButtonsTextSize(int size) {
        this.buttonsTextSize = size;
        return this;
    }

    public PersianDatePickerDialog setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * 2 titles the date as "day month year"; any other type puts the weekday in front.
     */
    public PersianDatePickerDialog setTitleType(int titleType) {
        this.titleType = titleType;
        return this;
    }

    public PersianDatePickerDialog setShowInBottomSheet(boolean inBottomSheet) {
        this.inBottomSheet = inBottomSheet;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar now = new PersianCalendar();
        int thisYear = Math.max(now.getPersianYear(), minYear);
        if (date == null) {
            date = new int[]{now.getPersianYear(), now.getPersianMonth(), now.getPersianDay()};
        }
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (backgroundColor != null) {
            root.setBackgroundColor(backgroundColor);
        }

        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(typeface);
        if (titleColor != null) {
            title.setTextColor(titleColor);
        }
        root.addView(title);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        if (pickerBackgroundColor != null) {
            wheels.setBackgroundColor(pickerBackgroundColor);
        }
        NumberPicker day = new NumberPicker(context);
        NumberPicker month = new NumberPicker(context);
        NumberPicker year = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(PersianCalendar.MONTH_NAMES);
        year.setMinValue(minYear);
        year.setMaxValue(thisYear);
        year.setWrapSelectorWheel(false);
        day.setMinValue(1);
        LinearLayout.LayoutParams wheel = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Right to left: day, month, year.
        wheels.addView(year, wheel);
        wheels.addView(month, wheel);
        wheels.addView(day, wheel);
        root.addView(wheels);

        Runnable refresh = () -> {
            day.setMaxValue(PersianCalendar.daysInMonth(year.getValue(), month.getValue()));
            title.setText(title(year.getValue(), month.getValue(), day.getValue()));
        };
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> refresh.run();
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        setDate(year, month, day, date, thisYear);
        refresh.run();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button positive = button(positiveText);
        Button negative = button(negativeText);
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (todayVisible) {
            Button today = button("امروز");
            today.setOnClickListener(v -> {
                PersianCalendar c = new PersianCalendar();
                setDate(year, month, day, new int[]{c.getPersianYear(), c.getPersianMonth(), c.getPersianDay()}, thisYear);
                refresh.run();
            });
            buttons.addView(today, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        Dialog dialog = inBottomSheet ? new BottomSheetDialog(context) : new Dialog(context);
        dialog.setContentView(root);
        boolean[] chosen = {false};
        positive.setOnClickListener(v -> {
            chosen[0] = true;
            date = new int[]{year.getValue(), month.getValue(), day.getValue()};
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(new PersianPickerDate(date[0], date[1], date[2]));
            }
        });
        negative.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (!chosen[0] && listener != null) {
                listener.onDismissed();
            }
        });
        dialog.show();
    }

    private static void setDate(NumberPicker year, NumberPicker month, NumberPicker day, int[] date, int maxYear) {
        year.setValue(Math.max(year.getMinValue(), Math.min(date[0], maxYear)));
        month.setValue(date[1]);
        day.setMaxValue(PersianCalendar.daysInMonth(year.getValue(), date[1]));
        day.setValue(date[2]);
    }

    private String title(int y, int m, int d) {
        String text = d + " " + PersianCalendar.MONTH_NAMES[m - 1] + " " + y;
        if (titleType == 2) {
            return text;
        }
        int[] g = PersianCalendar.jalaliToGregorian(y, m, d);
        PersianCalendar c = new PersianCalendar();
        c.set(g[0], g[1] - 1, g[2]);
        return c.getPersianWeekDayName() + " " + text;
    }

    private Button button(String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setTypeface(typeface);
        if (actionTextColor != null) {
            button.setTextColor(actionTextColor);
        }
        if (buttonsTextSize != null && buttonsTextSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonsTextSize);
        }
        return button;
    }
}
