/*
 * Binds the item_spinner layout, whose root is a MaterialRippleLayout wrapping one text view. bind
 * finds that text view and reuses the root as the ripple field, so rootView and rippleEffect refer
 * to the same object.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.quavirex.app.R;

public final class ItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final TextView autoCompleteItem;

  /**
   * Same object as the root, kept as a field so callers can reach it by this name.
   */
  @NonNull
  public final MaterialRippleLayout rippleEffect;

  private ItemSpinnerBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull TextView autoCompleteItem, @NonNull MaterialRippleLayout rippleEffect) {
    this.rootView = rootView;
    this.autoCompleteItem = autoCompleteItem;
    this.rippleEffect = rippleEffect;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ripple root itself, and a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // Only one child is required, so a direct null check stands in for the labelled block used for
    // longer lists.
    int id = R.id.autoCompleteItem;
    TextView autoCompleteItem = ViewBindings.findChildViewById(rootView, id);
    if (autoCompleteItem == null) {
      // Names the id in the exception, for example package:id/autoCompleteItem.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself is the ripple layout.
    MaterialRippleLayout rippleEffect = (MaterialRippleLayout) rootView;

    // By this point the cast above has already confirmed the root is a MaterialRippleLayout, or
    // thrown ClassCastException.
    return new ItemSpinnerBinding((MaterialRippleLayout) rootView, autoCompleteItem, rippleEffect);
  }
}
