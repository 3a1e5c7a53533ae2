/*
 * Gives typed, non-null references to the views of the bottom_sheet_my_subset_code layout, so
 * callers reach each view without repeating lookups. Both inflate overloads build the view tree
 * and pass it to bind. bind finds the eleven child views by id in a fixed order, and only after
 * all of them are found does it call the private constructor. Any failed lookup throws instead of
 * returning a partly filled object, so every public field is set once an instance exists. The root
 * returned by getRoot must be a ConstraintLayout.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class BottomSheetMySubsetCodeBinding implements ViewBinding {
  /**
   * The layout root is kept private and is reachable only through getRoot, apart from the child
   * views exposed as public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageButton btnCopy;

  @NonNull
  public final ConstraintLayout cardCodeField;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView imgSubset;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetMySubsetCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageButton btnCopy,
      @NonNull ConstraintLayout cardCodeField, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline21, @NonNull ImageView imgSubset, @NonNull TextView tvCode,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
    this.cardCodeField = cardCodeField;
    this.frameLayout = frameLayout;
    this.guideline21 = guideline21;
    this.imgSubset = imgSubset;
    this.tvCode = tvCode;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflater has no parent to derive the root's layout
   * params from.
   */
  @NonNull
  public static BottomSheetMySubsetCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMySubsetCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. parent still supplies layout params,
    // and inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_my_subset_code, parent, false);
    // Passing true with a null parent fails with a NullPointerException on addView, so a parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMySubsetCodeBinding bind(@NonNull View rootView) {
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below. The block is left
    // normally only through its return.
    missingId: {
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      ImageButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cardCodeField;
      ConstraintLayout cardCodeField = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeField == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.imgSubset;
      ImageView imgSubset = ViewBindings.findChildViewById(rootView, id);
      if (imgSubset == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. None of the
      // lookups above check this.
      return new BottomSheetMySubsetCodeBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, btnCopy, cardCodeField, frameLayout, guideline21, imgSubset, tvCode, tvDesc,
          tvTitle);
    }
    // For example, if btnCopy is absent, the first three lookups have passed and id still holds
    // R.id.btnCopy. The message then ends with that id's resource name in package:type/entry form,
    // and only this first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
