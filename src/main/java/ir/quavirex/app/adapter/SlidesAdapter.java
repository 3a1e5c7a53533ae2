/*
 * Feeds a ViewPager with clickable slide pages, each inflated when the pager asks for its
 * position. The image is loaded as a GIF or as a still image depending on its path, and the
 * description is shown only if it is non-empty. A tap on the page forwards the slide's click data
 * to MainFunctions.clickJson. The page root view is the key object: it is matched by equality and
 * removed in destroyItem.
 */
package ir.quavirex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ItemSlideBinding;
import ir.quavirex.app.model.Slide;

import java.util.List;

public class SlidesAdapter extends PagerAdapter {

    private final Context context;
    private final List<Slide> slides;
    /**
     * Overwritten on each instantiateItem, so it holds only the last inflated page; the click
     * listener captures the slide, not this field.
     */
    private ItemSlideBinding binding;

    private final Toast toast;
    private final MainFunctions functions;

    public SlidesAdapter(Context context, List<Slide> slides) {
        this.context = context;
        this.slides = slides;

        toast = new Toast(context);
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching to the container, so the single addView below is what
        // attaches the page.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ItemSlideBinding.inflate(layoutInflater,container,false);

        Slide slide = slides.get(position);

        // A substring test, so "banner.gif?size=2" also takes the GIF path; slide.img must be
        // non-null.
        if (slide.img.contains(".gif")) {

            ImageService.loadGif(context, slide.img, binding.imgSlide);
        } else {
            ImageService.loadImg(slide.img, binding.imgSlide);

        }


        if (!functions.text(slide.desc).isEmpty()) {
            binding.tvDesc.setVisibility(ConstraintLayout.VISIBLE);
            binding.tvDesc.setText(slide.desc);
        } else {
            binding.tvDesc.setVisibility(ConstraintLayout.INVISIBLE);
        }

        // The lambda captures this page's slide, so each page keeps its own click data even though
        // binding is reused.
        binding.consSlide.setOnClickListener(v -> functions.clickJson(slide.click));

        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
        parent.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

}
