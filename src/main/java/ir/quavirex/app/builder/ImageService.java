package ir.quavirex.app.builder;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.quavirex.app.R;

/**
 * Static image loading for the screens, through Picasso and the loaders beside it
 * (PicassoService, PicassoImageLoadingService). A missing url (null, "" or "null") loads nothing,
 * or shows the placeholder where one is given.
 */
public class ImageService {

    private static boolean missing(String url) {
        return url == null || url.isEmpty() || url.equals("null");
    }

    public static void loadImg(String url, ImageView imageView) {
        if (!missing(url)) new PicassoService().loadImage(url, imageView);
    }

    public static void loadImg(String url, Target target) {
        if (!missing(url)) Picasso.get().load(url).into(target);
    }

    // scaled to the view's size
    public static void loadImgSize(String url, ImageView imageView) {
        if (!missing(url)) Picasso.get().load(url).fit().centerInside().into(imageView);
    }

    public static void loadImgPrev(String url, ImageView imageView) {
        loadImgPrev(url, imageView, R.drawable.preview);
    }

    // placeholder while loading and on error
    public static void loadImgPrev(String url, ImageView imageView, int placeholder) {
        if (missing(url)) imageView.setImageResource(placeholder);
        else new PicassoImageLoadingService(imageView.getContext()).loadImage(url, placeholder, placeholder, imageView);
    }

    // Picasso decodes the first frame of a GIF only
    public static void loadGif(Context context, String url, ImageView imageView) {
        loadImg(url, imageView);
    }
}
