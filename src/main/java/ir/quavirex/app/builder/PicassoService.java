package ir.quavirex.app.builder;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import ir.quavirex.app.R;

public class PicassoService {


    public PicassoService(){}

    /**
     * This constructor loads the image at once; the context argument is not used.
     */
    public PicassoService(Context context, ImageView imageView , String imgIcon){
        // بارگزاری تصویر در ویوی مربوطه

        loadImage(imgIcon , imageView);
    }

    /**
     * The preview drawable serves as both placeholder and error image, and FIT_XY stretches it to
     * the view bounds without keeping the aspect ratio.
     */
    public void PicassoServiceFitXY(Context context, ImageView imageView , String imgIcon){
        // بارگزاری تصویر در ویوی مربوطه

        loadImage(imgIcon , R.drawable.preview , R.drawable.preview , imageView );
    }

    // دریافت تصویر از طریق لینک URL
    public void loadImage(String url, ImageView imgImport) {
        // The literal text "null" and the empty string mean no image, and the view keeps whatever
        // it showed before. A null url throws NullPointerException here.
        if (!url.equals("null") && !url.equals("")) {
            // از طریق لینک مورد نظر عکس را دریافت کرده و در ویوی مورد تعریف نمایش می دهد
            Picasso.get().load(url).into(imgImport);
        }
    }
    public void loadImage(int imageUrl, ImageView imgImport) {

        // عکس را از منبع مورد نظر دریافت کرده و در ویوی مورد تعریف نمایش می دهد
        Picasso.get().load(imageUrl).into(imgImport);

    }


    // دریافت تصویر از طریق لینک URL همراه با تنظیمات دیگر همچون پیشفرض و خطا
    public void loadImage(String url, int defaultImage, int errorImage, ImageView imgImport){

        // تنظیمات شی بازگشتی
        imgImport.setScaleType(ImageView.ScaleType.FIT_XY); // تعیین متد و نحوه فشرده سازی در ویوی تصویر

        // از طریق لینک مورد نظر عکس را دریافت کرده و در ویوی مورد تعریف نمایش می دهد
        Picasso.get().load(url != null && url.trim().isEmpty() ? null : url)
                .placeholder(defaultImage) // تنظیم تصویر پیشفرض هنگام در انتظار دریافت
                .error(errorImage) // تنظیم تصویر پیشفرض در صورت خطا در دریافت تصویر
                .into(imgImport); // تصویر از طریق لینک و تنظیمات مورد نظر در رابط کاربری نمایش داده می شود
    }


}
