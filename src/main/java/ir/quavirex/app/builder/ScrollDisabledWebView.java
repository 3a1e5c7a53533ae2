/*
 * WebView that blocks scrolling by gating scrollTo, computeScroll and overScrollBy on the
 * scrollEnabled flag, which starts false and is never changed in this class, so these calls move
 * nothing.
 */
package ir.quavirex.app.builder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;

public class ScrollDisabledWebView extends WebView {
    /**
     * Checked by each override; while false, the content stays at its current scroll offset.
     */
    private boolean scrollEnabled = false;

    public ScrollDisabledWebView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollDisabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returning false without calling super applies no scroll and reports no over-scroll
        // clamping.
        if(scrollEnabled)
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        else return false;
    }

    @Override
    public void scrollTo(int x, int y) {
        if(scrollEnabled) super.scrollTo(x, y);
    }

    @Override
    public void computeScroll() {
        // Skipping super keeps any pending scroll animation from being applied.
        if(scrollEnabled) super.computeScroll();
    }
}
