/*
 * A text view that shows two-digit numbers and can count itself down. setTime stores the start and
 * end values. startCountDown shows the start, reports onTimeStart and posts a tick on the view's
 * handler. Each second the tick lowers the number until it reaches the end, then reports
 * onTimeEnd. The tick is cleared when the count restarts and when the view leaves the window.
 */
package ir.quavirex.app.builder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * A two-digit number (setNumber), or a countdown: setTime(from, to) then startCountDown() shows
 * from, one less each second, and calls onTimeEnd on reaching to. With the "from_top" animation
 * style each new number slides in from above.
 */
public class CountDownView extends AppCompatTextView {

    public interface OnTimeListener {
        void onTimeStart();

        void onTimeEnd();
    }

    private String animationStyle = "";
    private int current, end;
    private OnTimeListener listener;
    /**
     * Example: setTime(3, 0) shows 03, then 02 and 01; at 0 it shows 00, calls onTimeEnd and posts
     * no more. If from is at or below to, the first tick ends at once.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            current--;
            if (current <= end) {
                setNumber(end);
                if (listener != null) listener.onTimeEnd();
            } else {
                setNumber(current);
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationStyle(String style) {
        animationStyle = style;
    }

    public void setNumber(int number) {
        // Locale.US keeps ASCII digits; %02d turns 5 into "05" and leaves 123 as "123".
        setText(String.format(Locale.US, "%02d", number));
        if ("from_top".equals(animationStyle)) {
            // Starts one view height above and slides down over 300 ms; before layout the height
            // is 0, so nothing visibly moves.
            TranslateAnimation slide = new TranslateAnimation(0, 0, -getHeight(), 0);
            slide.setDuration(300);
            startAnimation(slide);
        }
    }

    public void setTime(int from, int to) {
        current = from;
        end = to;
    }

    public void startCountDown() {
        // Drops any pending tick so that a restart never leaves two ticks counting at once.
        removeCallbacks(tick);
        setNumber(current);
        if (listener != null) listener.onTimeStart();
        postDelayed(tick, 1000);
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the pending tick so that it does not fire after the view is gone.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
