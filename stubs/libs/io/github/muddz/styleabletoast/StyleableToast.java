// Stand-in for io.github.muddz.styleabletoast.StyleableToast (library not served by the registry).
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

/**
 * A Toast whose view is the text on a rounded background in the colours, font and size given
 * to its Builder. Without solidBackground() the background is slightly see-through.
 */
public class StyleableToast {

    public static class Builder {
        private final Context context;
        private String text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private float textSize = 14;
        private int cornerRadius = -1;
        private int font;
        private boolean solid;
        private int gravity = -1;
        private int length = Toast.LENGTH_SHORT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Text size in sp.
         */
        public Builder textSize(float size) {
            this.textSize = size;
            return this;
        }

        /**
         * Corner radius in pixels.
         */
        public Builder cornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * A font resource (res/font).
         */
        public Builder font(int fontId) {
            this.font = fontId;
            return this;
        }

        public Builder solidBackground() {
            this.solid = true;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder length(int length) {
            this.length = length;
            return this;
        }

        public void show() {
            float density = context.getResources().getDisplayMetrics().density;
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextColor(textColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (font != 0) {
                view.setTypeface(ResourcesCompat.getFont(context, font));
            }
            int padH = (int) (24 * density);
            int padV = (int) (12 * density);
            view.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(solid ? backgroundColor
                    : Color.argb(230, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor)));
            background.setCornerRadius(cornerRadius >= 0 ? cornerRadius : 24 * density);
            view.setBackground(background);

            Toast toast = Toast.makeText(context, text, length);
            toast.setView(view);
            if (gravity != -1) {
                toast.setGravity(gravity, 0, toast.getYOffset());
            }
            toast.show();
        }
    }
}
