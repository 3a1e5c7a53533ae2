// Stand-in for cc.cloudist.acplibrary.ACProgressFlower (library not served by the registry).
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

/**
 * A loading dialog: a rounded square in the background colour with a ring of petals, one of
 * which is lit in the theme colour while the rest fade to the fade colour, the lit one stepping
 * round the ring.
 */
public class ACProgressFlower extends Dialog {

    private static final int PETALS = 12;
    private static final long STEP_MS = 80;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        float density = builder.context.getResources().getDisplayMetrics().density;
        int size = (int) (100 * density);
        FlowerView view = new FlowerView(builder);
        setContentView(view, new android.view.ViewGroup.LayoutParams(size, size));
    }

    public static class Builder {
        private final Context context;
        private boolean clockwise = true;
        private int themeColor = Color.WHITE;
        private int bgColor = Color.BLACK;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 100 turns clockwise; any other value turns anticlockwise.
         */
        public Builder direction(int direction) {
            this.clockwise = direction == 100;
            return this;
        }

        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder bgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }

    private static class FlowerView extends View {
        private final Builder b;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();

        FlowerView(Builder builder) {
            super(builder.context);
            this.b = builder;
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            float side = Math.min(w, h);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(b.bgColor);
            rect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            canvas.drawRoundRect(rect, side / 8, side / 8, paint);

            int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % PETALS);
            if (!b.clockwise) {
                lit = PETALS - 1 - lit;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(side / 18);
            float cx = w / 2;
            float cy = h / 2;
            for (int i = 0; i < PETALS; i++) {
                // Petals behind the lit one fade from the theme colour towards the fade colour.
                int behind = b.clockwise ? (lit - i + PETALS) % PETALS : (i - lit + PETALS) % PETALS;
                paint.setColor(blend(b.themeColor, b.fadeColor, behind / (float) (PETALS - 1)));
                canvas.save();
                canvas.rotate(i * 360f / PETALS, cx, cy);
                canvas.drawLine(cx, cy - side * 0.18f, cx, cy - side * 0.34f, paint);
                canvas.restore();
            }
            postInvalidateDelayed(STEP_MS);
        }

        private static int blend(int from, int to, float t) {
            return Color.argb(
                    (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                    (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                    (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                    (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
        }
    }
}
