/*
 * Ties the views of the bottom_fragment_offline_pay layout to typed final fields: buttons, text
 * input layouts with edit texts, an AutoCompleteTextView, images, text views and guidelines.
 * Either inflate overload builds the layout and passes its root to bind. bind also works on a root
 * inflated elsewhere. It finds each required child in a fixed sequence and gives them all to the
 * private constructor. Every field here is a plain view with no nested binding. A root missing any
 * listed id makes bind throw, naming that id, so no instance with an unset field is ever returned.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * Only bind reaches the private constructor, so holding an instance means every listed view was
 * found under one root.
 */
public final class BottomFragmentOfflinePayBinding implements ViewBinding {
  /**
   * Exposed through getRoot and, because bind passes the root twice, the same object as the public
   * parent field.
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
  public final TextInputLayout cardField;

  @NonNull
  public final TextInputLayout codeField;

  @NonNull
  public final ConstraintLayout consImg;

  @NonNull
  public final TextInputLayout dateField;

  @NonNull
  public final TextInputLayout descField;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etCard;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etDesc;

  @NonNull
  public final TextInputEditText etHour;

  @NonNull
  public final TextInputEditText etMinus;

  @NonNull
  public final TextInputEditText etPrice;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextInputLayout hourField;

  @NonNull
  public final ImageView imgDoc;

  @NonNull
  public final ImageView imgDocFile;

  @NonNull
  public final TextInputLayout minusField;

  /**
   * Not found by id: bind takes this from the root by a cast, so it refers to the whole layout
   * rather than to a child inside it.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextInputLayout priceField;

  /**
   * Typed as AutoCompleteTextView, unlike the other tv fields, so the view bind finds under this
   * id must be of that type or a subclass.
   */
  @NonNull
  public final AutoCompleteTextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvImageDesc;

  @NonNull
  public final TextView tvTitle;

  private BottomFragmentOfflinePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPay, @NonNull TextInputLayout cardField,
      @NonNull TextInputLayout codeField, @NonNull ConstraintLayout consImg,
      @NonNull TextInputLayout dateField, @NonNull TextInputLayout descField,
      @NonNull View divider, @NonNull TextInputEditText etCard, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etDesc, @NonNull TextInputEditText etHour,
      @NonNull TextInputEditText etMinus, @NonNull TextInputEditText etPrice,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull TextInputLayout hourField, @NonNull ImageView imgDoc,
      @NonNull ImageView imgDocFile, @NonNull TextInputLayout minusField,
      @NonNull ConstraintLayout parent, @NonNull TextInputLayout priceField,
      @NonNull AutoCompleteTextView tvDate, @NonNull TextView tvDesc, @NonNull TextView tvImage,
      @NonNull TextView tvImageDesc, @NonNull TextView tvTitle) {
    // Assignment only; no lookup, null check or cast happens in the constructor.
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.cardField = cardField;
    this.codeField = codeField;
    this.consImg = consImg;
    this.dateField = dateField;
    this.descField = descField;
    this.divider = divider;
    this.etCard = etCard;
    this.etCode = etCode;
    this.etDesc = etDesc;
    this.etHour = etHour;
    this.etMinus = etMinus;
    this.etPrice = etPrice;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.hourField = hourField;
    this.imgDoc = imgDoc;
    this.imgDocFile = imgDocFile;
    this.minusField = minusField;
    this.parent = parent;
    this.priceField = priceField;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvImage = tvImage;
    this.tvImageDesc = tvImageDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentOfflinePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no container, so the root is left detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentOfflinePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the root's layout
    // params, and any attaching is done by addView on the next lines.
    View root = inflater.inflate(R.layout.bottom_fragment_offline_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root whether or not it was attached, so an inflated layout goes
    // through the same checks as a root bound directly.
    return bind(root);
  }

  @NonNull
  public static BottomFragmentOfflinePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById looks only at descendants of rootView, skipping the root itself. The
      // checks run in the order written, and the first null ends the block, so later ids are never
      // looked up.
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

      id = R.id.cardField;
      TextInputLayout cardField = ViewBindings.findChildViewById(rootView, id);
      if (cardField == null) {
        break missingId;
      }

      id = R.id.codeField;
      TextInputLayout codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.consImg;
      ConstraintLayout consImg = ViewBindings.findChildViewById(rootView, id);
      if (consImg == null) {
        break missingId;
      }

      id = R.id.dateField;
      TextInputLayout dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.descField;
      TextInputLayout descField = ViewBindings.findChildViewById(rootView, id);
      if (descField == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etCard;
      // A view found under this id that is not a TextInputEditText fails at this assignment with a
      // ClassCastException rather than reaching the missing-view path.
      TextInputEditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etDesc;
      TextInputEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etHour;
      TextInputEditText etHour = ViewBindings.findChildViewById(rootView, id);
      if (etHour == null) {
        break missingId;
      }

      id = R.id.etMinus;
      TextInputEditText etMinus = ViewBindings.findChildViewById(rootView, id);
      if (etMinus == null) {
        break missingId;
      }

      id = R.id.etPrice;
      TextInputEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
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
      // This layout needs a third guideline, so a root lacking guideline8 stops bind here even
      // when guideline6 and guideline7 are present.
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.hourField;
      TextInputLayout hourField = ViewBindings.findChildViewById(rootView, id);
      if (hourField == null) {
        break missingId;
      }

      id = R.id.imgDoc;
      ImageView imgDoc = ViewBindings.findChildViewById(rootView, id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.imgDocFile;
      ImageView imgDocFile = ViewBindings.findChildViewById(rootView, id);
      if (imgDocFile == null) {
        break missingId;
      }

      id = R.id.minusField;
      TextInputLayout minusField = ViewBindings.findChildViewById(rootView, id);
      if (minusField == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById would not return it.
      // If the root is not a ConstraintLayout, bind fails here before priceField and the later ids
      // are checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.priceField;
      TextInputLayout priceField = ViewBindings.findChildViewById(rootView, id);
      if (priceField == null) {
        break missingId;
      }

      id = R.id.tvDate;
      // The AutoCompleteTextView type is fixed here, so a plain TextView under the tvDate id fails
      // this assignment with a ClassCastException.
      AutoCompleteTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tvImageDesc;
      TextView tvImageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The argument order must match the
      // constructor's parameter list, which repeats the root as both rootView and parent.
      return new BottomFragmentOfflinePayBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnPay, cardField, codeField, consImg, dateField, descField, divider, etCard, etCode,
          etDesc, etHour, etMinus, etPrice, guideline6, guideline7, guideline8, hourField,
          imgDoc, imgDocFile, minusField, parent, priceField, tvDate, tvDesc, tvImage,
          tvImageDesc, tvTitle);
    }
    // For example, a missing etPrice gives "ir.quavirex.app:id/etPrice" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because id was updated before each lookup, it holds the id of the view that returned null,
    // and that name ends up in the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
