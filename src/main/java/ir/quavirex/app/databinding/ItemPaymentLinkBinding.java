/*
 * Gives typed access to the item_payment_link layout: title, amount, expiry and status texts, five
 * text views named as action buttons, an actions container, dividers and a ripple wrapper. inflate
 * builds the view tree and hands its root to bind. bind checks the sixteen children one after
 * another in a fixed order and throws on the first absent one; otherwise it builds an immutable
 * holder whose fields are never null. The root is exposed twice, through getRoot and through the
 * main field.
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

public final class ItemPaymentLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnItemCancel;

  @NonNull
  public final TextView btnItemCopy;

  @NonNull
  public final TextView btnItemQr;

  @NonNull
  public final TextView btnItemShare;

  @NonNull
  public final TextView btnItemViewTransaction;

  @NonNull
  public final ConstraintLayout consActions;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Looked up by R.id.ripple_effect, whose name differs from the field's.
   */
  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAmount;

  @NonNull
  public final TextView tvTitleExpireTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemPaymentLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnItemCancel, @NonNull TextView btnItemCopy, @NonNull TextView btnItemQr,
      @NonNull TextView btnItemShare, @NonNull TextView btnItemViewTransaction,
      @NonNull ConstraintLayout consActions, @NonNull ConstraintLayout consItem,
      @NonNull View divider, @NonNull View divider2, @NonNull ConstraintLayout main,
      @NonNull MaterialRippleLayout rippleEffect, @NonNull TextView tvAmount,
      @NonNull TextView tvExpireTime, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleAmount, @NonNull TextView tvTitleExpireTime) {
    this.rootView = rootView;
    this.btnItemCancel = btnItemCancel;
    this.btnItemCopy = btnItemCopy;
    this.btnItemQr = btnItemQr;
    this.btnItemShare = btnItemShare;
    this.btnItemViewTransaction = btnItemViewTransaction;
    this.consActions = consActions;
    this.consItem = consItem;
    this.divider = divider;
    this.divider2 = divider2;
    this.main = main;
    this.rippleEffect = rippleEffect;
    this.tvAmount = tvAmount;
    this.tvExpireTime = tvExpireTime;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleExpireTime = tvTitleExpireTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout params. The root is
    // added by addView only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentLinkBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID of the first view not
    // found.
    int id;
    missingId: {
      id = R.id.btnItemCancel;
      TextView btnItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCancel == null) {
        break missingId;
      }

      id = R.id.btnItemCopy;
      TextView btnItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCopy == null) {
        break missingId;
      }

      id = R.id.btnItemQr;
      TextView btnItemQr = ViewBindings.findChildViewById(rootView, id);
      if (btnItemQr == null) {
        break missingId;
      }

      id = R.id.btnItemShare;
      TextView btnItemShare = ViewBindings.findChildViewById(rootView, id);
      if (btnItemShare == null) {
        break missingId;
      }

      id = R.id.btnItemViewTransaction;
      TextView btnItemViewTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnItemViewTransaction == null) {
        break missingId;
      }

      id = R.id.consActions;
      ConstraintLayout consActions = ViewBindings.findChildViewById(rootView, id);
      if (consActions == null) {
        break missingId;
      }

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

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The root is cast here, partway through the lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only once the nine lookups above have passed, and
      // before the ripple lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The generic lookup is type-checked by this assignment. A view that has this ID but another
      // class fails with ClassCastException rather than with the missing-view error.
      id = R.id.ripple_effect;
      MaterialRippleLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAmount;
      TextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tvTitleExpireTime;
      TextView tvTitleExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExpireTime == null) {
        break missingId;
      }

      // main fills both the rootView slot and the main slot of the constructor.
      return new ItemPaymentLinkBinding(main, btnItemCancel, btnItemCopy,
          btnItemQr, btnItemShare, btnItemViewTransaction, consActions, consItem, divider, divider2,
          main, rippleEffect, tvAmount, tvExpireTime, tvStatus, tvTitle,
          tvTitleAmount, tvTitleExpireTime);
    }
    // For example, if divider2 is absent, id still holds R.id.divider2, so the message names that
    // entry and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
