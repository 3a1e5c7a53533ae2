// Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (library not served by the registry).
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * A full-screen overlay put on the activity's window by show(): the screen is dimmed except for
 * a window around the target view, and a box with the title and text sits below the target (or
 * above it when there is no room below). It closes as its DismissType says and then tells its
 * GuideListener.
 */
public class GuideView extends FrameLayout {

    private final View target;
    private final DismissType dismissType;
    private final GuideListener listener;
    private final LinearLayout box;
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF hole = new RectF();
    private final float density;
    private boolean showing;

    private GuideView(Builder b) {
        super(b.context);
        setWillNotDraw(false);
        target = b.target;
        dismissType = b.dismissType;
        listener = b.listener;
        density = getResources().getDisplayMetrics().density;
        dim.setColor(Color.argb(190, 0, 0, 0));
        path.setFillType(Path.FillType.EVEN_ODD);

        box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        box.setBackground(background);

        TextView title = new TextView(b.context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setText(b.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleTextSize);
        title.setTypeface(b.titleTypeface);
        box.addView(title);

        TextView content = new TextView(b.context);
        content.setGravity(Gravity.CENTER);
        content.setText(b.content);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
        content.setTypeface(b.contentTypeface);
        content.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(content);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) (24 * density);
        params.setMargins(margin, 0, margin, 0);
        addView(box, params);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(target);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        showing = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationOnScreen(mine);
        target.getLocationOnScreen(theirs);
        float gap = 6 * density;
        float x = theirs[0] - mine[0];
        float y = theirs[1] - mine[1];
        hole.set(x - gap, y - gap, x + target.getWidth() + gap, y + target.getHeight() + gap);
        float below = hole.bottom + 2 * gap;
        float boxTop = below + box.getHeight() <= getHeight() ? below : hole.top - 2 * gap - box.getHeight();
        box.setTranslationY(Math.max(0, boxTop) - box.getTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(hole, 8 * density, 8 * density, Path.Direction.CW);
        canvas.drawPath(path, dim);
    }

    /**
     * Only DismissType.anywhere closes the overlay on touch in this stub, and any other type (such
     * as outside, targetView or selfView) keeps it showing until dismiss() is called; the library
     * instead closes on a touch in the region that each type names.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch, so the screen below is not reached while it shows.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && dismissType == DismissType.anywhere) {
            dismiss();
        }
        return true;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Spannable content;
        private View target;
        private Typeface titleTypeface;
        private Typeface contentTypeface;
        private int titleTextSize = 20;
        private int contentTextSize = 14;
        private DismissType dismissType = DismissType.anywhere;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentSpan(Spannable content) {
            this.content = content;
            return this;
        }

        public Builder setTargetView(View target) {
            this.target = target;
            return this;
        }

        public Builder setTitleTypeFace(Typeface typeface) {
            this.titleTypeface = typeface;
            return this;
        }

        public Builder setContentTypeFace(Typeface typeface) {
            this.contentTypeface = typeface;
            return this;
        }

        /**
         * Size in sp.
         */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        /**
         * Size in sp.
         */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(this);
        }
    }
}
