// Stand-in for ir.hamsaa.persiandatepicker.api.PersianPickerListener (library not served by the
// registry).
package ir.hamsaa.persiandatepicker.api;

/**
 * Told when the user confirms a date, or when the picker closes without one.
 */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
