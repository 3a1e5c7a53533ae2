// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (library not served by the registry).
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows its child at full height when expanded and takes no height when
 * collapsed, animating its height between the two. It starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    private static final int DURATION = 300;

    private float fraction;
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /** Without animation the layout takes no height at once. */
    public void collapse(boolean animate) {
        if (animate) {
            setExpanded(false);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        expanded = false;
        fraction = 0f;
        requestLayout();
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, expand ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
