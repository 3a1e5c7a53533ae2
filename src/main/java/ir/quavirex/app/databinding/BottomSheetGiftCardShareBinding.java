/*
 * Gives typed access to the views of the bottom_sheet_gift_card_share layout. inflate builds the
 * view tree and passes its root to bind, which looks up seven ids in order and throws a
 * NullPointerException naming the first one that is absent. Only after every lookup succeeds does
 * bind call the private constructor, so every field of a returned instance is set. The included
 * card is held as an ItemGiftCardBinding instead of a raw view.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class BottomSheetGiftCardShareBinding implements ViewBinding {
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

  /**
   * Wraps the included card's views and is built in bind from the view with id incCard.
   */
  @NonNull
  public final ItemGiftCardBinding incCard;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only bind calls this, after all lookups pass, and it must pass the arguments in this same
   * order.
   */
  private BottomSheetGiftCardShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline21, @NonNull ItemGiftCardBinding incCard,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.frameLayout = frameLayout;
    this.guideline21 = guideline21;
    this.incCard = incCard;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGiftCardShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is still handed to the inflater so the root gets matching layout params; a null parent
   * with attachToParent true makes addView throw.
   */
  @NonNull
  public static BottomSheetGiftCardShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_gift_card_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order bottomSheet, btnBack, btnConfirm, frameLayout, guideline21, incCard,
   * tvDesc, so if both btnBack and tvDesc are missing, the error names btnBack.
   */
  @NonNull
  public static BottomSheetGiftCardShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error.
    int id;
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

      id = R.id.incCard;
      View incCard = ViewBindings.findChildViewById(rootView, id);
      if (incCard == null) {
        break missingId;
      }
      // Built before tvDesc is checked, so a missing tvDesc still throws even after this nested
      // binding has been made.
      ItemGiftCardBinding binding_incCard = ItemGiftCardBinding.bind(incCard);

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BottomSheetGiftCardShareBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, frameLayout, guideline21, binding_incCard, tvDesc);
    }
    // Reached only through a break, so id still holds the id that failed; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
