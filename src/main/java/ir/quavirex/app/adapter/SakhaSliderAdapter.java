/*
 * Supplies a ViewPager with one page per Slide, inflating a fresh slide layout whenever the pager
 * asks for a position. Each page gets its image through ImageService, and its description panel is
 * shown only when the text helper returns a non-empty string. The page's root view doubles as the
 * key object, so isViewFromObject compares by equality and destroyItem removes that same view.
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
import ir.quavirex.app.databinding.ItemSakhaSlideBinding;
import ir.quavirex.app.model.Slide;

import java.util.List;

public class SakhaSliderAdapter extends PagerAdapter {

    private final Context context;
    private final List<Slide> slides;
    /**
     * Reassigned on every instantiateItem call, so it refers only to the most recently inflated
     * page, not to the page on screen.
     */
    ItemSakhaSlideBinding binding;
    private MainFunctions functions;

    public SakhaSliderAdapter(Context context, List<Slide> slides) {
        this.context = context;
        this.slides = slides;
        functions = new MainFunctions(context);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        Slide slide = slides.get(position);

        binding = ItemSakhaSlideBinding.inflate(LayoutInflater.from(context), container, false);

        ImageService.loadImg(slide.img, binding.imgSlide);

        // The emptiness test runs on functions.text(slide.desc), but the raw slide.desc is what
        // gets displayed.
        if (!functions.text(slide.desc).equals("")) {
            binding.tvDesc.setText(slide.desc);
            binding.frmDesc.setVisibility(ConstraintLayout.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the panel's space in the layout.
            binding.frmDesc.setVisibility(ConstraintLayout.INVISIBLE);
        }

        // The view is inflated with attachToParent false, so it is attached here exactly once; the
        // returned root is the key later handed to destroyItem.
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
