/*
 * Holds typed references to the views of the bottom_sheet_gift_card_design layout, so callers can
 * reach them without their own id lookups. inflate builds the view tree and passes its root to
 * bind, or bind can be called directly on a tree that already exists. bind resolves each id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Only when
 * every id resolves does it call the private constructor, so a returned instance never has a null
 * field. The included card section is exposed as a nested ItemGiftCardBinding rather than as a
 * plain view.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Every field is final and set once from the views bind found, so an instance stays tied to the
 * one tree it was bound to; binding a new tree needs a new instance.
 */
public final class BottomSheetGiftCardDesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Each colour card has a matching check image (checkColorBlack, checkColorGold,
   * checkColorWhite); the binding only stores both and leaves any coordination of their state to
   * its callers.
   */
  @NonNull
  public final CardView cardColorBlack;

  @NonNull
  public final CardView cardColorGold;

  @NonNull
  public final CardView cardColorWhite;

  /**
   * Design entries come in numbered sets where cardDesignN, checkDesignN, linearDesignN and
   * tvDesignN share the suffix N, which runs from 1 to 2 here.
   */
  @NonNull
  public final CardView cardDesign1;

  @NonNull
  public final CardView cardDesign2;

  /**
   * Pattern entries use the same numbering, with the suffix running from 1 to 3 across
   * cardPatternN, checkPatternN, linearPatternN and tvPatternN.
   */
  @NonNull
  public final CardView cardPattern1;

  @NonNull
  public final CardView cardPattern2;

  @NonNull
  public final CardView cardPattern3;

  @NonNull
  public final ImageView checkColorBlack;

  @NonNull
  public final ImageView checkColorGold;

  @NonNull
  public final ImageView checkColorWhite;

  @NonNull
  public final ImageView checkDesign1;

  @NonNull
  public final ImageView checkDesign2;

  @NonNull
  public final ImageView checkPattern1;

  @NonNull
  public final ImageView checkPattern2;

  @NonNull
  public final ImageView checkPattern3;

  /**
   * consColor, consDesign and consPattern are three separate ConstraintLayout groups found by id,
   * distinct from both the root and bottomSheet.
   */
  @NonNull
  public final ConstraintLayout consColor;

  @NonNull
  public final ConstraintLayout consDesign;

  @NonNull
  public final ConstraintLayout consPattern;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Stored as a typed field even though a Guideline only positions other views, and bind still
   * fails if its id is absent.
   */
  @NonNull
  public final Guideline guideline21;

  /**
   * Not a View but the binding of the included card layout, built by ItemGiftCardBinding.bind from
   * the view with id incCard, so the card's children are reached through incCard's own fields.
   */
  @NonNull
  public final ItemGiftCardBinding incCard;

  @NonNull
  public final LinearLayout linearDesign1;

  @NonNull
  public final LinearLayout linearDesign2;

  @NonNull
  public final LinearLayout linearPattern1;

  @NonNull
  public final LinearLayout linearPattern2;

  @NonNull
  public final LinearLayout linearPattern3;

  @NonNull
  public final TextView tvDesign1;

  @NonNull
  public final TextView tvDesign2;

  @NonNull
  public final TextView tvPattern1;

  @NonNull
  public final TextView tvPattern2;

  @NonNull
  public final TextView tvPattern3;

  @NonNull
  public final TextView tvSelectColor;

  @NonNull
  public final TextView tvSelectDesign;

  @NonNull
  public final TextView tvSelectPattern;

  /**
   * Private so that bind is the only way to create an instance. The argument order must match the
   * call in bind exactly, because many parameters share a type and a swap would compile but wire
   * the wrong views.
   */
  private BottomSheetGiftCardDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull CardView cardColorBlack,
      @NonNull CardView cardColorGold, @NonNull CardView cardColorWhite, @NonNull CardView cardDesign1,
      @NonNull CardView cardDesign2, @NonNull CardView cardPattern1, @NonNull CardView cardPattern2,
      @NonNull CardView cardPattern3, @NonNull ImageView checkColorBlack,
      @NonNull ImageView checkColorGold, @NonNull ImageView checkColorWhite,
      @NonNull ImageView checkDesign1, @NonNull ImageView checkDesign2,
      @NonNull ImageView checkPattern1, @NonNull ImageView checkPattern2,
      @NonNull ImageView checkPattern3, @NonNull ConstraintLayout consColor,
      @NonNull ConstraintLayout consDesign, @NonNull ConstraintLayout consPattern,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline21,
      @NonNull ItemGiftCardBinding incCard, @NonNull LinearLayout linearDesign1,
      @NonNull LinearLayout linearDesign2, @NonNull LinearLayout linearPattern1,
      @NonNull LinearLayout linearPattern2, @NonNull LinearLayout linearPattern3,
      @NonNull TextView tvDesign1, @NonNull TextView tvDesign2, @NonNull TextView tvPattern1,
      @NonNull TextView tvPattern2, @NonNull TextView tvPattern3, @NonNull TextView tvSelectColor,
      @NonNull TextView tvSelectDesign, @NonNull TextView tvSelectPattern) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.cardColorBlack = cardColorBlack;
    this.cardColorGold = cardColorGold;
    this.cardColorWhite = cardColorWhite;
    this.cardDesign1 = cardDesign1;
    this.cardDesign2 = cardDesign2;
    this.cardPattern1 = cardPattern1;
    this.cardPattern2 = cardPattern2;
    this.cardPattern3 = cardPattern3;
    this.checkColorBlack = checkColorBlack;
    this.checkColorGold = checkColorGold;
    this.checkColorWhite = checkColorWhite;
    this.checkDesign1 = checkDesign1;
    this.checkDesign2 = checkDesign2;
    this.checkPattern1 = checkPattern1;
    this.checkPattern2 = checkPattern2;
    this.checkPattern3 = checkPattern3;
    this.consColor = consColor;
    this.consDesign = consDesign;
    this.consPattern = consPattern;
    this.frameLayout = frameLayout;
    this.guideline21 = guideline21;
    this.incCard = incCard;
    this.linearDesign1 = linearDesign1;
    this.linearDesign2 = linearDesign2;
    this.linearPattern1 = linearPattern1;
    this.linearPattern2 = linearPattern2;
    this.linearPattern3 = linearPattern3;
    this.tvDesign1 = tvDesign1;
    this.tvDesign2 = tvDesign2;
    this.tvPattern1 = tvPattern1;
    this.tvPattern2 = tvPattern2;
    this.tvPattern3 = tvPattern3;
    this.tvSelectColor = tvSelectColor;
    this.tvSelectDesign = tvSelectDesign;
    this.tvSelectPattern = tvSelectPattern;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root's
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build layout
   * params from and are dropped; use the three-argument form when the container is known.
   */
  @NonNull
  public static BottomSheetGiftCardDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so the root gets layout params built for that parent, with
   * attaching always off there, and then adds the root itself when asked. parent must be non-null
   * when attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static BottomSheetGiftCardDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For example, inflate(inflater, container, false) returns a binding whose root has
    // container-style layout params but is not yet a child of container.
    View root = inflater.inflate(R.layout.bottom_sheet_gift_card_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws only after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Checks ids in the listed order: if both tvPattern1 and tvSelectColor are missing, the error
   * names tvPattern1 because it is looked up first. rootView must itself be a ConstraintLayout, or
   * the cast that builds the result throws a ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static BottomSheetGiftCardDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
    // All lookups sit inside this labelled block, whose only normal exit is the return at its end,
    // so reaching the code after the block means a view was missing.
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById searches rootView's children and their descendants, so the root's own id
      // would not match here.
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

      id = R.id.cardColorBlack;
      CardView cardColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (cardColorBlack == null) {
        break missingId;
      }

      id = R.id.cardColorGold;
      CardView cardColorGold = ViewBindings.findChildViewById(rootView, id);
      if (cardColorGold == null) {
        break missingId;
      }

      id = R.id.cardColorWhite;
      CardView cardColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (cardColorWhite == null) {
        break missingId;
      }

      id = R.id.cardDesign1;
      CardView cardDesign1 = ViewBindings.findChildViewById(rootView, id);
      if (cardDesign1 == null) {
        break missingId;
      }

      id = R.id.cardDesign2;
      CardView cardDesign2 = ViewBindings.findChildViewById(rootView, id);
      if (cardDesign2 == null) {
        break missingId;
      }

      id = R.id.cardPattern1;
      CardView cardPattern1 = ViewBindings.findChildViewById(rootView, id);
      if (cardPattern1 == null) {
        break missingId;
      }

      id = R.id.cardPattern2;
      CardView cardPattern2 = ViewBindings.findChildViewById(rootView, id);
      if (cardPattern2 == null) {
        break missingId;
      }

      id = R.id.cardPattern3;
      CardView cardPattern3 = ViewBindings.findChildViewById(rootView, id);
      if (cardPattern3 == null) {
        break missingId;
      }

      id = R.id.checkColorBlack;
      ImageView checkColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (checkColorBlack == null) {
        break missingId;
      }

      id = R.id.checkColorGold;
      ImageView checkColorGold = ViewBindings.findChildViewById(rootView, id);
      if (checkColorGold == null) {
        break missingId;
      }

      id = R.id.checkColorWhite;
      ImageView checkColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (checkColorWhite == null) {
        break missingId;
      }

      id = R.id.checkDesign1;
      ImageView checkDesign1 = ViewBindings.findChildViewById(rootView, id);
      if (checkDesign1 == null) {
        break missingId;
      }

      id = R.id.checkDesign2;
      ImageView checkDesign2 = ViewBindings.findChildViewById(rootView, id);
      if (checkDesign2 == null) {
        break missingId;
      }

      id = R.id.checkPattern1;
      ImageView checkPattern1 = ViewBindings.findChildViewById(rootView, id);
      if (checkPattern1 == null) {
        break missingId;
      }

      id = R.id.checkPattern2;
      ImageView checkPattern2 = ViewBindings.findChildViewById(rootView, id);
      if (checkPattern2 == null) {
        break missingId;
      }

      id = R.id.checkPattern3;
      ImageView checkPattern3 = ViewBindings.findChildViewById(rootView, id);
      if (checkPattern3 == null) {
        break missingId;
      }

      id = R.id.consColor;
      ConstraintLayout consColor = ViewBindings.findChildViewById(rootView, id);
      if (consColor == null) {
        break missingId;
      }

      id = R.id.consDesign;
      ConstraintLayout consDesign = ViewBindings.findChildViewById(rootView, id);
      if (consDesign == null) {
        break missingId;
      }

      id = R.id.consPattern;
      ConstraintLayout consPattern = ViewBindings.findChildViewById(rootView, id);
      if (consPattern == null) {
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

      id = R.id.incCard;
      // Looked up as a plain View because only its id matters here; the typed children live in the
      // nested binding.
      View incCard = ViewBindings.findChildViewById(rootView, id);
      if (incCard == null) {
        break missingId;
      }
      // Built right after the incCard check and before the remaining ids are looked up, so a later
      // missing id can still throw after this nested binding exists.
      ItemGiftCardBinding binding_incCard = ItemGiftCardBinding.bind(incCard);

      id = R.id.linearDesign1;
      LinearLayout linearDesign1 = ViewBindings.findChildViewById(rootView, id);
      if (linearDesign1 == null) {
        break missingId;
      }

      id = R.id.linearDesign2;
      LinearLayout linearDesign2 = ViewBindings.findChildViewById(rootView, id);
      if (linearDesign2 == null) {
        break missingId;
      }

      id = R.id.linearPattern1;
      LinearLayout linearPattern1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPattern1 == null) {
        break missingId;
      }

      id = R.id.linearPattern2;
      LinearLayout linearPattern2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPattern2 == null) {
        break missingId;
      }

      id = R.id.linearPattern3;
      LinearLayout linearPattern3 = ViewBindings.findChildViewById(rootView, id);
      if (linearPattern3 == null) {
        break missingId;
      }

      id = R.id.tvDesign1;
      TextView tvDesign1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesign1 == null) {
        break missingId;
      }

      id = R.id.tvDesign2;
      TextView tvDesign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesign2 == null) {
        break missingId;
      }

      id = R.id.tvPattern1;
      TextView tvPattern1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern1 == null) {
        break missingId;
      }

      id = R.id.tvPattern2;
      TextView tvPattern2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern2 == null) {
        break missingId;
      }

      id = R.id.tvPattern3;
      TextView tvPattern3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPattern3 == null) {
        break missingId;
      }

      id = R.id.tvSelectColor;
      TextView tvSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectColor == null) {
        break missingId;
      }

      id = R.id.tvSelectDesign;
      TextView tvSelectDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDesign == null) {
        break missingId;
      }

      id = R.id.tvSelectPattern;
      TextView tvSelectPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPattern == null) {
        break missingId;
      }

      // All views were found; this cast is the only check of the root's type.
      return new BottomSheetGiftCardDesignBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, cardColorBlack, cardColorGold, cardColorWhite, cardDesign1, cardDesign2,
          cardPattern1, cardPattern2, cardPattern3, checkColorBlack, checkColorGold,
          checkColorWhite, checkDesign1, checkDesign2, checkPattern1, checkPattern2, checkPattern3,
          consColor, consDesign, consPattern, frameLayout, guideline21, binding_incCard,
          linearDesign1, linearDesign2, linearPattern1, linearPattern2, linearPattern3, tvDesign1,
          tvDesign2, tvPattern1, tvPattern2, tvPattern3, tvSelectColor, tvSelectDesign,
          tvSelectPattern);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing id produces this same exception type, so a caller that catches it can tell
    // which view was absent only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
