/*
 * Binds the item_slide layout, a CardView root holding a slide container, a shapeable image, a
 * ripple layout and a description text. The inflate methods create the views and call bind, which
 * checks the four children in order and throws on the first one it does not find. The private
 * constructor sets the fields once.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ir.quavirex.app.R;

public final class ItemSlideBinding implements ViewBinding {
  /**
   * The card at the layout root, exposed through getRoot with its own type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout consSlide;

  @NonNull
  public final ShapeableImageView imgSlide;

  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvDesc;

  private ItemSlideBinding(@NonNull CardView rootView, @NonNull ConstraintLayout consSlide,
      @NonNull ShapeableImageView imgSlide, @NonNull MaterialRippleLayout rippleEffect,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.consSlide = consSlide;
    this.imgSlide = imgSlide;
    this.rippleEffect = rippleEffect;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes LayoutParams; attaching is done separately, so the inflated card is
    // what bind receives.
    View root = inflater.inflate(R.layout.item_slide, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up consSlide, imgSlide, ripple_effect and tvDesc; if imgSlide and tvDesc are both
   * absent, only imgSlide is reported, because the search stops there.
   */
  @NonNull
  public static ItemSlideBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.consSlide;
      ConstraintLayout consSlide = ViewBindings.findChildViewById(rootView, id);
      if (consSlide == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ShapeableImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
      if (imgSlide == null) {
        break missingId;
      }

      id = R.id.ripple_effect;
      MaterialRippleLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups succeeded.
      return new ItemSlideBinding((CardView) rootView, consSlide, imgSlide, rippleEffect, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the full resource name, such as package:id/tvDesc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
