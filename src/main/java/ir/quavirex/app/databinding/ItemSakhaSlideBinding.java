/*
 * Binds the item_sakha_slide layout, whose root is a CardView containing a slide layout, a frame,
 * an image, a ripple layout and a description text. Callers either inflate it, which creates the
 * views and then binds them, or bind an existing root. bind requires all five ids to be present
 * and the root to be a CardView, and returns an object whose fields stay fixed.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.quavirex.app.R;

public final class ItemSakhaSlideBinding implements ViewBinding {
  /**
   * Typed as CardView to match the layout root; getRoot returns it with that type, so callers need
   * no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout consSlide;

  @NonNull
  public final FrameLayout frmDesc;

  @NonNull
  public final ImageView imgSlide;

  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvDesc;

  /**
   * Reached only from bind, once every child has been found.
   */
  private ItemSakhaSlideBinding(@NonNull CardView rootView, @NonNull ConstraintLayout consSlide,
      @NonNull FrameLayout frmDesc, @NonNull ImageView imgSlide,
      @NonNull MaterialRippleLayout rippleEffect, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.consSlide = consSlide;
    this.frmDesc = frmDesc;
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
  public static ItemSakhaSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSakhaSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself; the parent, when given, is used
    // for LayoutParams only.
    View root = inflater.inflate(R.layout.item_sakha_slide, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for consSlide, frmDesc, imgSlide, ripple_effect and
   * tvDesc in that order; the resource id ripple_effect fills the field rippleEffect.
   */
  @NonNull
  public static ItemSakhaSlideBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.consSlide;
      ConstraintLayout consSlide = ViewBindings.findChildViewById(rootView, id);
      if (consSlide == null) {
        break missingId;
      }

      id = R.id.frmDesc;
      FrameLayout frmDesc = ViewBindings.findChildViewById(rootView, id);
      if (frmDesc == null) {
        break missingId;
      }

      id = R.id.imgSlide;
      ImageView imgSlide = ViewBindings.findChildViewById(rootView, id);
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

      // The cast to CardView comes after all lookups, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ItemSakhaSlideBinding((CardView) rootView, consSlide, frmDesc, imgSlide,
          rippleEffect, tvDesc);
    }
    // Builds the message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
