/*
 * Binds the bottom_sheet_offline_card layout to seventeen typed, non-null child view fields plus
 * its ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and hands it
 * to bind. bind resolves each child by id in field order, from bottomSheet to tvTitle, and
 * constructs the binding only when all lookups succeed. Otherwise it throws, naming the first id
 * that was not found. Callers therefore use the fields directly with no null checks, and a layout
 * change that drops or renames one of these ids surfaces as an exception at bind time.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class BottomSheetOfflineCardBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as the view to place in a dialog or container.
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
  public final CardView card;

  @NonNull
  public final CardView cardBank;

  @NonNull
  public final ConstraintLayout consCart;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgShetab;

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

  /**
   * Only bind calls this, after confirming that all seventeen lookups returned non-null views.
   */
  private BottomSheetOfflineCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull CardView card, @NonNull CardView cardBank,
      @NonNull ConstraintLayout consCart, @NonNull View divider, @NonNull Guideline guideline21,
      @NonNull Guideline guideline7, @NonNull ImageView imgBank, @NonNull ImageView imgShetab,
      @NonNull TextView tvBankName, @NonNull TextView tvCardNum, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvSheba, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.card = card;
    this.cardBank = cardBank;
    this.consCart = consCart;
    this.divider = divider;
    this.guideline21 = guideline21;
    this.guideline7 = guideline7;
    this.imgBank = imgBank;
    this.imgShetab = imgShetab;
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

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static BottomSheetOfflineCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOfflineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here. Attaching is done separately
    // below so that the returned view is always the layout root.
    View root = inflater.inflate(R.layout.bottom_sheet_offline_card, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOfflineCardBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. After a break it still holds the failing id for the
    // error message.
    int id;
    missingId: {
      // Each lookup below would also throw ClassCastException if the view found under the id is
      // not of the declared type. divider, declared as View, is the exception.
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

      // Lookups run in a fixed order, so with both consCart and tvSheba missing, only consCart is
      // reported.
      id = R.id.consCart;
      ConstraintLayout consCart = ViewBindings.findChildViewById(rootView, id);
      if (consCart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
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

      // The root itself is cast to ConstraintLayout. Binding any other root view fails here with
      // ClassCastException, after all the child lookups have passed.
      return new BottomSheetOfflineCardBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, card, cardBank, consCart, divider, guideline21, guideline7, imgBank,
          imgShetab, tvBankName, tvCardNum, tvDesc, tvName, tvSheba, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // names the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
