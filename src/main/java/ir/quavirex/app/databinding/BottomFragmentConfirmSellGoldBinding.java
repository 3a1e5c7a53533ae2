/*
 * Wraps the bottom_fragment_confirm_sell_gold layout in a binding whose final fields point at its
 * button, text and guideline views. inflate builds the layout and forwards the new root to bind.
 * bind resolves each child id in turn and calls the private constructor only when all of them are
 * present, so no field of a returned binding is null. A layout lacking any of the ids makes bind
 * throw a NullPointerException naming the first missing one, rather than return a partly filled
 * object.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

/**
 * tvDesc through tvDesc4 are five separate TextViews with their own ids, and each must exist in
 * the layout for bind to succeed.
 */
public final class BottomFragmentConfirmSellGoldBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same reference as parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  /**
   * Filled from the root itself rather than by an id lookup, so it needs only the layout's top
   * element to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after checking each view, so the arguments always arrive
   * non-null in the order bind found them.
   */
  private BottomFragmentConfirmSellGoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPay, @NonNull View divider, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ConstraintLayout parent,
      @NonNull TextView tvCommission, @NonNull TextView tvDesc, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3, @NonNull TextView tvDesc4,
      @NonNull TextView tvFinalPrice, @NonNull TextView tvGold, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.divider = divider;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.parent = parent;
    this.tvCommission = tvCommission;
    this.tvDesc = tvDesc;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvFinalPrice = tvFinalPrice;
    this.tvGold = tvGold;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the object that was passed to bind, cast to ConstraintLayout; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching; the returned root has no layout params
   * from a container.
   */
  @NonNull
  public static BottomFragmentConfirmSellGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails on the addView call, so a parent is required in
   * that case.
   */
  @NonNull
  public static BottomFragmentConfirmSellGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this call returns the new layout root. Adding it by hand
    // afterwards keeps bind working on that root instead of on parent.
    View root = inflater.inflate(R.layout.bottom_fragment_confirm_sell_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated from this layout by any means. A root that is not a ConstraintLayout
   * fails at the cast with ClassCastException, once the lookups before that cast have succeeded.
   */
  @NonNull
  public static BottomFragmentConfirmSellGoldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block ends in a return, so the only way to reach the throw after it is through one of
    // the breaks.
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

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      ConstraintLayout parent = (ConstraintLayout) rootView;

      // Lookup order decides the report: if both tvCommission and tvPrice are missing, the search
      // stops here and only tvCommission is named.
      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDesc4;
      TextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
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

      // The root is cast a second time for the private field, so rootView and parent hold the same
      // object.
      return new BottomFragmentConfirmSellGoldBinding((ConstraintLayout) rootView, bottomSheet,
          btnBack, btnPay, divider, guideline6, guideline7, guideline8, parent, tvCommission,
          tvDesc, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvFinalPrice, tvGold, tvPrice, tvTitle);
    }
    // Turns the numeric id of the failed lookup into a readable name. For example, a missing
    // tvGold gives "Missing required view with ID: ir.quavirex.app:id/tvGold".
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result directly, so this exception reaches their
    // callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
