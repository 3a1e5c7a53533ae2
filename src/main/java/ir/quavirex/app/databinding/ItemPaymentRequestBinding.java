/*
 * Binds the item_payment_request layout to typed fields: a nested container, a divider, a ripple
 * wrapper and six text views, plus the root, which is exposed both through getRoot and as main.
 * Both inflate overloads end in bind. bind looks up the eight children in a fixed order, stops at
 * the first missing one and throws with its resource name; otherwise it returns a holder whose
 * fields are all non-null.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.quavirex.app.R;

public final class ItemPaymentRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final View divider;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvDescReceiver;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleGold;

  @NonNull
  public final TextView tvTitleTime;

  private ItemPaymentRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consItem, @NonNull View divider, @NonNull ConstraintLayout main,
      @NonNull MaterialRippleLayout rippleEffect, @NonNull TextView tvDescReceiver,
      @NonNull TextView tvGold, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitleGold, @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.consItem = consItem;
    this.divider = divider;
    this.main = main;
    this.rippleEffect = rippleEffect;
    this.tvDescReceiver = tvDescReceiver;
    this.tvGold = tvGold;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitleGold = tvTitleGold;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching is done separately below, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentRequestBinding bind(@NonNull View rootView) {
    ConstraintLayout main;
    MaterialRippleLayout rippleEffect;
    // id tracks the current lookup so that a break carries the missing view's ID to the error
    // below.
    int id;
    missingId: {
      id = R.id.consItem;
      ConstraintLayout consItem = ViewBindings.findChildViewById(rootView, id);
      if (consItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast after consItem and divider are found, so a wrongly typed root surfaces as
      // ClassCastException only if those two exist.
      main = (ConstraintLayout) rootView;

      // The field rippleEffect is filled from R.id.ripple_effect.
      id = R.id.ripple_effect;
      rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvDescReceiver;
      TextView tvDescReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvDescReceiver == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitleGold;
      TextView tvTitleGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGold == null) {
        break missingId;
      }

      id = R.id.tvTitleTime;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, giving the same reference as
      // main.
      return new ItemPaymentRequestBinding((ConstraintLayout) rootView, consItem, divider, main,
          rippleEffect, tvDescReceiver, tvGold, tvStatus, tvTime, tvTitleGold, tvTitleTime);
    }
    // For example, if tvGold is missing, the checks for consItem, divider, ripple_effect and
    // tvDescReceiver pass and id is R.id.tvGold. The message then ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
