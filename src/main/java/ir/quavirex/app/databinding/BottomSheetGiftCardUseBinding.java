/*
 * Gives typed access to the views of the bottom_sheet_gift_card_use layout, which includes a
 * Material text input pair for entering a code. inflate builds the view tree and hands its root to
 * bind. bind checks ten ids in a fixed order and throws a NullPointerException naming the first
 * missing one; otherwise it passes all the found views to the private constructor. A returned
 * instance therefore never has a null field.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.quavirex.app.R;

public final class BottomSheetGiftCardUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * cardCodeField and etCode are looked up independently by id; bind does not check that the edit
   * text sits inside this layout, only that both ids exist under the root.
   */
  @NonNull
  public final TextInputLayout cardCodeField;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final ImageView imgSubset;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates an instance, after all lookups pass; the argument order must
   * match that call.
   */
  private BottomSheetGiftCardUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnConfirm, @NonNull TextInputLayout cardCodeField,
      @NonNull TextInputEditText etCode, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guideline21, @NonNull ImageView imgSubset, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.cardCodeField = cardCodeField;
    this.etCode = etCode;
    this.frameLayout = frameLayout;
    this.guideline21 = guideline21;
    this.imgSubset = imgSubset;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, so prefer the three-argument
   * form when inflating into a known container.
   */
  @NonNull
  public static BottomSheetGiftCardUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGiftCardUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the addView below rather than by the inflater, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_gift_card_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the order bottomSheet, btnBack, btnConfirm, cardCodeField, etCode,
   * frameLayout, guideline21, imgSubset, tvDesc, tvTitle, so if both etCode and tvTitle are
   * missing, the message names etCode.
   */
  @NonNull
  public static BottomSheetGiftCardUseBinding bind(@NonNull View rootView) {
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

      id = R.id.cardCodeField;
      TextInputLayout cardCodeField = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeField == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      // The cast requires rootView to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after every lookup has already passed.
      return new BottomSheetGiftCardUseBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnConfirm, cardCodeField, etCode, frameLayout, guideline21, imgSubset, tvDesc, tvTitle);
    }
    // Reached only through a break, so id is the first missing view's id; turning it into its
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
