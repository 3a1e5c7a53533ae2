// Stand-in for com.bluehomestudio.luckywheel.WheelItem (library not served by the registry).
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

/**
 * One slice of a LuckyWheel: its colour, its picture and its label.
 */
public class WheelItem {

    public final int color;
    public final Bitmap bitmap;
    public final String text;

    public WheelItem(int color, Bitmap bitmap, String text) {
        this.color = color;
        this.bitmap = bitmap;
        this.text = text;
    }
}
