/*
 * Binds the item_sakha_save layout: a ConstraintLayout root holding a remove button, a holder
 * layout, a divider, an image and two text views. inflate builds the tree and delegates to bind,
 * which finds each child by id, stops at the first one not found and reports it by resource name.
 * The resulting object holds these references and keeps no other state.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class ItemSakhaSaveBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ConstraintLayout consHolder;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  /**
   * Only bind calls this, after confirming that all six child views exist.
   */
  private ItemSakhaSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnRemove,
      @NonNull ConstraintLayout consHolder, @NonNull View divider, @NonNull ImageView imgCar,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.consHolder = consHolder;
    this.divider = divider;
    this.imgCar = imgCar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSakhaSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSakhaSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_sakha_save, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnRemove, consHolder, divider, imgCar, tvFirst and tvSecond in that order; if both
   * imgCar and tvSecond are absent, the exception names imgCar.
   */
  @NonNull
  public static ItemSakhaSaveBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.consHolder;
      ConstraintLayout consHolder = ViewBindings.findChildViewById(rootView, id);
      if (consHolder == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type fails with ClassCastException after
      // all children were found.
      return new ItemSakhaSaveBinding((ConstraintLayout) rootView, btnRemove, consHolder, divider,
          imgCar, tvFirst, tvSecond);
    }
    // getResourceName yields the full name, for example package:id/tvFirst, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
