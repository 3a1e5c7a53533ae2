/*
 * Holds direct references to the views of the item_req_money layout, so callers can set text,
 * images and click handlers without repeated lookups. Callers get an instance from one of the two
 * inflate methods, which build the view tree and pass its root to bind, or they call bind on a
 * root inflated elsewhere. bind resolves sixteen child ids in a fixed order and hands the views to
 * the private constructor, so every public field is set once and never reassigned. A layout whose
 * root is not a ConstraintLayout, or that lacks any listed id, fails in bind rather than at a
 * later use.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import ir.quavirex.app.R;

public final class ItemReqMoneyBinding implements ViewBinding {
  /**
   * The layout root; bind stores the same object here and in main, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final ConstraintLayout consReceiver;

  @NonNull
  public final TextView descWageReceiver;

  @NonNull
  public final View divider8;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final CircularImageView imgProfile;

  /**
   * The root view itself rather than a child, taken by cast in bind; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvDescReceiver;

  @NonNull
  public final TextView tvFinalPrice;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleGold;

  /**
   * Private, so an instance comes only from bind, which checks every argument first; it stores
   * references and does no lookups of its own.
   */
  private ItemReqMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout consItem,
      @NonNull ConstraintLayout consReceiver, @NonNull TextView descWageReceiver,
      @NonNull View divider8, @NonNull Guideline guideline5, @NonNull CircularImageView imgProfile,
      @NonNull ConstraintLayout main, @NonNull MaterialRippleLayout rippleEffect,
      @NonNull TextView tvDescReceiver, @NonNull TextView tvFinalPrice, @NonNull TextView tvMessage,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvStatus,
      @NonNull TextView tvTitleGold) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.consItem = consItem;
    this.consReceiver = consReceiver;
    this.descWageReceiver = descWageReceiver;
    this.divider8 = divider8;
    this.guideline5 = guideline5;
    this.imgProfile = imgProfile;
    this.main = main;
    this.rippleEffect = rippleEffect;
    this.tvDescReceiver = tvDescReceiver;
    this.tvFinalPrice = tvFinalPrice;
    this.tvMessage = tvMessage;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTitleGold = tvTitleGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemReqMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no LayoutParams from the root element's layout
    // attributes, so the container the view later joins decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReqMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // left to the explicit addView below, which keeps the return value the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.item_req_money, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the order listed and returns a binding only when all are
   * found. The first missing id ends the search, so the error names that one even if later ones
   * are also missing. A child whose id matches but whose class differs from the declared type
   * fails with ClassCastException at the assignment, before the null check.
   */
  @NonNull
  public static ItemReqMoneyBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.consItem;
      ConstraintLayout consItem = ViewBindings.findChildViewById(rootView, id);
      if (consItem == null) {
        break missingId;
      }

      id = R.id.consReceiver;
      ConstraintLayout consReceiver = ViewBindings.findChildViewById(rootView, id);
      if (consReceiver == null) {
        break missingId;
      }

      id = R.id.desc_wage_receiver;
      TextView descWageReceiver = ViewBindings.findChildViewById(rootView, id);
      if (descWageReceiver == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircularImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // main is the root itself, so it is cast instead of looked up; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining children are
      // checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ripple_effect;
      MaterialRippleLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvDescReceiver;
      TextView tvDescReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvDescReceiver == null) {
        break missingId;
      }

      id = R.id.tvFinalPrice;
      TextView tvFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalPrice == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitleGold;
      TextView tvTitleGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGold == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new ItemReqMoneyBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, consItem,
          consReceiver, descWageReceiver, divider8, guideline5, imgProfile, main, rippleEffect,
          tvDescReceiver, tvFinalPrice, tvMessage, tvMobile, tvName, tvStatus, tvTitleGold);
    }
    // Turns the numeric id into its full resource name, such as package:id/tvStatus when tvStatus
    // is absent, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
