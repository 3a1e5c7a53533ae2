/*
 * Ties the views of the bottom_fragment_offline_card layout to typed final fields, so callers
 * reach them without repeated id lookups. Both inflate overloads build the view tree from that
 * layout and hand its root to bind. bind can also be called on a root that is already inflated. It
 * looks up every required child in a fixed order and passes the results to the private
 * constructor. Two children are wrapped in their own binding objects rather than kept as plain
 * views. If any required id is absent, bind throws instead of returning a partly filled object.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

/**
 * The constructor is private, so an instance comes only from bind, and each field is filled from a
 * view that bind has already found.
 */
public final class BottomFragmentOfflineCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object here and to the public parent field.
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
  public final CardView card;

  @NonNull
  public final CardView cardBank;

  @NonNull
  public final ConstraintLayout consCart;

  @NonNull
  public final ConstraintLayout consData;

  @NonNull
  public final View divider;

  /**
   * Holds a nested binding built from the errorView child, so the views inside that child are
   * reached through this object, not by further lookups here.
   */
  @NonNull
  public final ItemMainErrorBinding errorView;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgShetab;

  /**
   * Like errorView, this wraps the notFoundView child in its own binding rather than keeping the
   * bare view.
   */
  @NonNull
  public final ItemMainNotfoundBinding notFoundView;

  /**
   * This is the root itself rather than a child found by id, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSheba;

  @NonNull
  public final TextView tvTitle;

  private BottomFragmentOfflineCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPay, @NonNull CardView card, @NonNull CardView cardBank,
      @NonNull ConstraintLayout consCart, @NonNull ConstraintLayout consData,
      @NonNull View divider, @NonNull ItemMainErrorBinding errorView, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ImageView imgBank, @NonNull ImageView imgShetab,
      @NonNull ItemMainNotfoundBinding notFoundView, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progress, @NonNull TextView tvAccountNumber, @NonNull TextView tvBankName,
      @NonNull TextView tvCardNum, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvSheba, @NonNull TextView tvTitle) {
    // The constructor only stores references; every null check and type conversion has already
    // happened in bind.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.card = card;
    this.cardBank = cardBank;
    this.consCart = consCart;
    this.consData = consData;
    this.divider = divider;
    this.errorView = errorView;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imgBank = imgBank;
    this.imgShetab = imgShetab;
    this.notFoundView = notFoundView;
    this.parent = parent;
    this.progress = progress;
    this.tvAccountNumber = tvAccountNumber;
    this.tvBankName = tvBankName;
    this.tvCardNum = tvCardNum;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSheba = tvSheba;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentOfflineCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentOfflineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // never left to the inflater and happens in the next step when asked for.
    View root = inflater.inflate(R.layout.bottom_fragment_offline_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same bind call checks its children.
    return bind(root);
  }

  @NonNull
  public static BottomFragmentOfflineCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById searches the views below rootView and never matches rootView itself.
      // Lookups run in this order, so if several ids are missing, only the first one in the
      // sequence is reported.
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

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardBank;
      CardView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.consCart;
      ConstraintLayout consCart = ViewBindings.findChildViewById(rootView, id);
      if (consCart == null) {
        break missingId;
      }

      id = R.id.consData;
      ConstraintLayout consData = ViewBindings.findChildViewById(rootView, id);
      if (consData == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The bare child is converted to its nested binding only after the null check, so that bind
      // is never handed a missing view.
      ItemMainErrorBinding binding_errorView = ItemMainErrorBinding.bind(errorView);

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

      id = R.id.imgBank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.imgShetab;
      ImageView imgShetab = ViewBindings.findChildViewById(rootView, id);
      if (imgShetab == null) {
        break missingId;
      }

      id = R.id.notFoundView;
      View notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }
      ItemMainNotfoundBinding binding_notFoundView = ItemMainNotfoundBinding.bind(notFoundView);

      // The root cannot be found through findChildViewById, which skips it, so it is taken by a
      // cast. A root that is not a ConstraintLayout fails here with a ClassCastException, before
      // the ids that follow are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvCardNum;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSheba;
      TextView tvSheba = ViewBindings.findChildViewById(rootView, id);
      if (tvSheba == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView behind getRoot and once as the public parent
      // field.
      return new BottomFragmentOfflineCardBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnPay, card, cardBank, consCart, consData, divider, binding_errorView, guideline6,
          guideline7, imgBank, imgShetab, binding_notFoundView, parent, progress, tvAccountNumber,
          tvBankName, tvCardNum, tvDesc, tvName, tvSheba, tvTitle);
    }
    // This yields the full "package:type/entry" name, for example "ir.quavirex.app:id/btnPay" when
    // btnPay is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the failed lookup, so the message names that view
    // and no earlier one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
