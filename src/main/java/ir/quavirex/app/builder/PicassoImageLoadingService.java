package ir.quavirex.app.builder;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads go through the shared Picasso.get() instance, not through the stored context.
 */
public class PicassoImageLoadingService {

    public Context context;

    public PicassoImageLoadingService(Context context){
        this.context = context;
    }

    // دریافت تصویر از طریق لینک URL
    public void loadImage(String imageUrl, ImageView imgImport) {

        // از طریق لینک مورد نظر عکس را دریافت کرده و در ویوی مورد تعریف نمایش می دهد
        Picasso.get().load(imageUrl).into(imgImport);

    }
    /**
     * The int is a drawable resource id, not a URL.
     */
    public void loadImage(int imageUrl, ImageView imgImport) {

        // عکس را از منبع مورد نظر دریافت کرده و در ویوی مورد تعریف نمایش می دهد
        Picasso.get().load(imageUrl).into(imgImport);

    }


    // دریافت تصویر از طریق لینک URL همراه با تنظیمات دیگر همچون پیشفرض و خطا
    public void loadImage(String imageUrl, int defaultImage, int errorImage, ImageView imgImport){

        // از طریق لینک مورد نظر عکس را دریافت کرده و در ویوی مورد تعریف نمایش می دهد
        Picasso.get().load(imageUrl)
                .placeholder(defaultImage) // تنظیم تصویر پیشفرض هنگام در انتظار دریافت
                .error(errorImage) // تنظیم تصویر پیشفرض در صورت خطا در دریافت تصویر
                .into(imgImport); // تصویر از طریق لینک و تنظیمات مورد نظر در رابط کاربری نمایش داده می شود
    }

}
