/*
 * Binds the bottom_sheet_convert_club layout to typed fields: inflate builds the view tree, and
 * bind looks up each required child by id in a fixed order. The object is constructed only when
 * every lookup succeeds; otherwise bind throws, naming the first id it could not find.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class BottomSheetConvertClubBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so the layout's top
   * view must be one.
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
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView imgSubset;

  /**
   * Held as a ProgressBar; a view with this id of a class that is not a ProgressBar fails with a
   * ClassCastException during bind.
   */
  @NonNull
  public final ProgressBar percentCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after checking each view against null.
   */
  private BottomSheetConvertClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline21, @NonNull ImageView imgSubset,
      @NonNull ProgressBar percentCoin, @NonNull TextView tvDesc, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.frameLayout = frameLayout;
    this.guideline21 = guideline21;
    this.imgSubset = imgSubset;
    this.percentCoin = percentCoin;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConvertClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConvertClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own top view. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_convert_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConvertClubBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on a break it names the view that was not found.
    int id;
    // A missing view breaks out to the shared error code below; success returns from inside the
    // block. Because lookups run top to bottom, only the first missing id is reported.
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

      id = R.id.percentCoin;
      ProgressBar percentCoin = ViewBindings.findChildViewById(rootView, id);
      if (percentCoin == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven lookups returned views, so no constructor argument is null.
      return new BottomSheetConvertClubBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, frameLayout, guideline21, imgSubset, percentCoin, tvDesc, tvLeft, tvRight,
          tvTitle);
    }
    // Produces e.g. "Missing required view with ID: ir.quavirex.app:id/percentCoin" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout without a required id break at bind time rather than through a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
