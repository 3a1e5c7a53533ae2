package ir.quavirex.app.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import io.github.muddz.styleabletoast.StyleableToast;

import ir.quavirex.app.R;

/**
 * این کلاس مربوط به نمایش متن بر روی صفحه نمایش شما می باشد که به صورت بازتاب نمایش داده می شود
 * جهت اطلاعات بیشتر میتوانید به سایت مرجع مربوطه مراجعه کنید
 * https://github.com/muddz/StyleableToast
 */
public class Toast {

    /**
     * Must be an Activity: every method casts it and posts to the UI thread, so toasts can be
     * requested from background threads.
     */
    private Context context;
    public Toast(Context context){
        this.context = context;
    }

    /**
     * All toast methods share one style: corner radius from dimens, bold primary font, text size
     * 14, bottom gravity and white text. Only the background color and the length differ.
     */
    public void toastSuccess(String message){
        ((Activity)context).runOnUiThread(() -> {
            // The builder runs later on the UI thread, so the message and context are used after
            // this method returns.
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorSuccess))
                    .show();
        });

    }
    /**
     * Uses the library's default length; toastErrorLong is the long variant with the same color.
     */
    public void toastError(String message){
        ((Activity)context).runOnUiThread(() -> {

            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorError))
                    .show();
        });

    }
    /**
     * Same as toastSuccess except for the warning background color.
     */
    public void toastWarning(String message){
        ((Activity)context).runOnUiThread(() -> {
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorWarning))
                    .show();
        });

    }

    /**
     * Sets LENGTH_LONG explicitly; the short variants leave the library default in place.
     */
    public void toastWarningLong(String message){
        ((Activity)context).runOnUiThread(() -> {
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .length(android.widget.Toast.LENGTH_LONG)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorWarning))
                    .show();
        });
    }

    /**
     * Builder call order does not matter here: length comes before gravity only in the Long
     * variants.
     */
    public void toastErrorLong(String message){
        ((Activity)context).runOnUiThread(() -> {
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .length(android.widget.Toast.LENGTH_LONG)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorError))
                    .show();
        });

    }

    /**
     * Same style as the others, with the info background color and the default length.
     */
    public void toastInfo(String message){
        ((Activity)context).runOnUiThread(() -> {
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorInfo))
                    .show();
        });

    }

    /**
     * The long-duration counterpart of toastInfo.
     */
    public void toastInfoLong(String message){
        ((Activity)context).runOnUiThread(() -> {
            new StyleableToast.Builder(context)
                    .cornerRadius((int) context.getResources().getDimension(R.dimen.dimen_toast_corner_radius)) // Radius of Toast Corner
                    .font(R.font.font_primary_bold) // set Font
                    .solidBackground() // Toast as a Solid Background
                    .textSize(14)
                    .length(android.widget.Toast.LENGTH_LONG)
                    .gravity(Gravity.BOTTOM)
                    .text(message)
                    .textColor(Color.WHITE)
                    .backgroundColor(context.getResources().getColor(R.color.colorInfo))
                    .show();
        });

    }


}
