/*
 * Holds typed references to the views of the bottom_fragment_auth layout, so callers can reach
 * them without their own findViewById calls. Either inflate overload builds the layout and hands
 * the new root to bind. bind looks up each required child by id in a fixed order and passes them
 * all to the private constructor. Since instances come only from bind, every public field of an
 * existing binding is non-null; a missing child ends bind with a NullPointerException naming that
 * id instead. The fields are final and set once, so a binding stays tied to the one view tree it
 * was built from.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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
 * Implements ViewBinding so generic code can get the root through getRoot without knowing this
 * concrete layout type.
 */
public final class BottomFragmentAuthBinding implements ViewBinding {
  /**
   * Holds the same object as the public parent field; it is kept private and exposed through
   * getRoot, typed as ConstraintLayout.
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
  public final TextInputLayout cardCityField;

  @NonNull
  public final TextInputLayout cardCodeField;

  @NonNull
  public final TextInputLayout cardField;

  @NonNull
  public final TextInputLayout cardLNameField;

  @NonNull
  public final TextInputLayout dateField;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final TextInputEditText etFName;

  @NonNull
  public final TextInputEditText etLName;

  @NonNull
  public final TextInputLayout genderField;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so parent and getRoot()
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Declared as AutoCompleteTextView, as tvGender is, while the other text inputs are
   * TextInputEditText, so callers get AutoCompleteTextView methods such as setAdapter on it.
   */
  @NonNull
  public final AutoCompleteTextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AutoCompleteTextView tvGender;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only from bind, which has already checked every argument for null, so the
   * NonNull marks hold for each field.
   */
  private BottomFragmentAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPay, @NonNull TextInputLayout cardCityField,
      @NonNull TextInputLayout cardCodeField, @NonNull TextInputLayout cardField,
      @NonNull TextInputLayout cardLNameField, @NonNull TextInputLayout dateField,
      @NonNull View divider, @NonNull TextInputEditText etCity, @NonNull TextInputEditText etCode,
      @NonNull TextInputEditText etFName, @NonNull TextInputEditText etLName,
      @NonNull TextInputLayout genderField, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ConstraintLayout parent,
      @NonNull AutoCompleteTextView tvDate, @NonNull TextView tvDesc,
      @NonNull AutoCompleteTextView tvGender, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.cardCityField = cardCityField;
    this.cardCodeField = cardCodeField;
    this.cardField = cardField;
    this.cardLNameField = cardLNameField;
    this.dateField = dateField;
    this.divider = divider;
    this.etCity = etCity;
    this.etCode = etCode;
    this.etFName = etFName;
    this.etLName = etLName;
    this.genderField = genderField;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.parent = parent;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static BottomFragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static BottomFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent rather than the new layout, and bind needs the layout's own root. Passing parent
    // still lets its layout params shape the root.
    View root = inflater.inflate(R.layout.bottom_fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups run whether or not the root was attached, so attaching never changes which
    // views the binding holds.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The root must be a ConstraintLayout;
   * otherwise the cast partway through throws ClassCastException, unless an earlier lookup has
   * already failed.
   */
  @NonNull
  public static BottomFragmentAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // after it; only a run in which every lookup succeeds returns.
    missingId: {
      id = R.id.bottomSheet;
      // Lookups run in the listed order and stop at the first null, so when several views are
      // missing, only the first one in this order is reported.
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

      id = R.id.cardCityField;
      TextInputLayout cardCityField = ViewBindings.findChildViewById(rootView, id);
      if (cardCityField == null) {
        break missingId;
      }

      id = R.id.cardCodeField;
      TextInputLayout cardCodeField = ViewBindings.findChildViewById(rootView, id);
      if (cardCodeField == null) {
        break missingId;
      }

      id = R.id.cardField;
      TextInputLayout cardField = ViewBindings.findChildViewById(rootView, id);
      if (cardField == null) {
        break missingId;
      }

      id = R.id.cardLNameField;
      TextInputLayout cardLNameField = ViewBindings.findChildViewById(rootView, id);
      if (cardLNameField == null) {
        break missingId;
      }

      id = R.id.dateField;
      TextInputLayout dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCode;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etFName;
      TextInputEditText etFName = ViewBindings.findChildViewById(rootView, id);
      if (etFName == null) {
        break missingId;
      }

      id = R.id.etLName;
      TextInputEditText etLName = ViewBindings.findChildViewById(rootView, id);
      if (etLName == null) {
        break missingId;
      }

      id = R.id.genderField;
      TextInputLayout genderField = ViewBindings.findChildViewById(rootView, id);
      if (genderField == null) {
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

      // The root cast is reused as parent; unlike the lookups around it, this step has no id and
      // cannot break out of the block.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      AutoCompleteTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AutoCompleteTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      // rootView is cast again here for the private root field, giving the same reference as
      // parent.
      return new BottomFragmentAuthBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnPay, cardCityField, cardCodeField, cardField, cardLNameField, dateField, divider,
          etCity, etCode, etFName, etLName, genderField, guideline6, guideline7, guideline8, parent,
          tvDate, tvDesc, tvGender, tvStatus, tvTitle);
    }
    // id still holds the lookup that failed. For example, a missing btnPay gives "Missing required
    // view with ID: ir.quavirex.app:id/btnPay".
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result directly, so this exception reaches their
    // callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
