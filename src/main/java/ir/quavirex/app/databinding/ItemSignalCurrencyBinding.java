/*
 * Binds the item_signal_currency layout: a ConstraintLayout root with a card, a shaped image and
 * three text views for price, title and unit. inflate creates and optionally attaches the tree,
 * then passes its root to bind, which resolves the five children in order and fails on the first
 * absent one, naming it by resource name. The binding holds these references and nothing else.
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

import com.google.android.material.imageview.ShapeableImageView;

import ir.quavirex.app.R;

public final class ItemSignalCurrencyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view the caller adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ShapeableImageView imgCurrency;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private; bind supplies the arguments after checking each one for null.
   */
  private ItemSignalCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBanner, @NonNull ShapeableImageView imgCurrency,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.cardBanner = cardBanner;
    this.imgCurrency = imgCurrency;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into LayoutParams at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, whatever parent is passed.
    View root = inflater.inflate(R.layout.item_signal_currency, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding when cardBanner, imgCurrency, tvPrice, tvTitle and tvUnit all exist under
   * rootView; each lookup also casts, so an id placed on a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public static ItemSignalCurrencyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cardBanner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.imgCurrency;
      ShapeableImageView imgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrency == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeeded.
      return new ItemSignalCurrencyBinding((ConstraintLayout) rootView, cardBanner, imgCurrency,
          tvPrice, tvTitle, tvUnit);
    }
    // The message carries the full resource name, for instance package:id/tvUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
