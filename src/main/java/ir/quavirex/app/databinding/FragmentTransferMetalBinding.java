/*
 * Gives typed access to the views of the fragment_transfer_metal layout: two input fields with
 * their wrappers, a unit picker, a scanner button, three action buttons and several text labels.
 * The inflate overloads build the view tree and hand its root to bind. bind looks up every
 * required child by id and either builds the binding or throws, naming the first id it could not
 * find. All references are final and set once in the private constructor, so a binding never holds
 * a null view. The root must be a ConstraintLayout, since bind casts it.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.quavirex.app.R;

public final class FragmentTransferMetalBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which ViewBinding requires. It is the
   * same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final ImageButton btnScanner;

  @NonNull
  public final TextInputLayout cardGoldField;

  @NonNull
  public final ConstraintLayout consReceiveData;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextInputEditText etGold;

  @NonNull
  public final TextInputEditText etReceiver;

  @NonNull
  public final TextInputLayout etReceiverField;

  @NonNull
  public final ImageView imageView3;

  /**
   * Unlike the other fields, this is not a child lookup: bind casts the root itself into it, so it
   * always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldFee;

  @NonNull
  public final TextView tvGoldReceived;

  @NonNull
  public final TextView tvGrams;

  @NonNull
  public final TextView tvIncreaseWallet;

  @NonNull
  public final TextView tvReceiverTitle;

  @NonNull
  public final TextView tvTitleDelivery;

  @NonNull
  public final TextView tvTitleGold;

  /**
   * Typed as an AutoCompleteTextView, which can offer suggestions, while every other tv-prefixed
   * field here is a plain TextView. Code setting it up must treat it as an editable field.
   */
  @NonNull
  public final AutoCompleteTextView tvUnit;

  @NonNull
  public final TextInputLayout unitField;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned non-null.
   */
  private FragmentTransferMetalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnContinue, @NonNull ImageButton btnScanner,
      @NonNull TextInputLayout cardGoldField, @NonNull ConstraintLayout consReceiveData,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextInputEditText etGold,
      @NonNull TextInputEditText etReceiver, @NonNull TextInputLayout etReceiverField,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout main, @NonNull TextView tvCommission,
      @NonNull TextView tvDelivery, @NonNull TextView tvGold, @NonNull TextView tvGoldFee,
      @NonNull TextView tvGoldReceived, @NonNull TextView tvGrams,
      @NonNull TextView tvIncreaseWallet, @NonNull TextView tvReceiverTitle,
      @NonNull TextView tvTitleDelivery, @NonNull TextView tvTitleGold,
      @NonNull AutoCompleteTextView tvUnit, @NonNull TextInputLayout unitField) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnContinue = btnContinue;
    this.btnScanner = btnScanner;
    this.cardGoldField = cardGoldField;
    this.consReceiveData = consReceiveData;
    this.constraintLayout2 = constraintLayout2;
    this.etGold = etGold;
    this.etReceiver = etReceiver;
    this.etReceiverField = etReceiverField;
    this.imageView3 = imageView3;
    this.main = main;
    this.tvCommission = tvCommission;
    this.tvDelivery = tvDelivery;
    this.tvGold = tvGold;
    this.tvGoldFee = tvGoldFee;
    this.tvGoldReceived = tvGoldReceived;
    this.tvGrams = tvGrams;
    this.tvIncreaseWallet = tvIncreaseWallet;
    this.tvReceiverTitle = tvReceiverTitle;
    this.tvTitleDelivery = tvTitleDelivery;
    this.tvTitleGold = tvTitleGold;
    this.tvUnit = tvUnit;
    this.unitField = unitField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast and passed in, so callers can use its
    // constraint-specific API without casting.
    return rootView;
  }

  @NonNull
  public static FragmentTransferMetalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no matching LayoutParams from a
    // container. Use this form only when the caller will attach the view itself, as a fragment
    // does in onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferMetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the root's layout params are built for it. Attaching is done afterwards by addView,
    // so the root view, not the parent, goes to bind. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_transfer_metal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a lookup failure can leave the root already attached to the
    // parent.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each required id in a fixed order. The first null result
   * ends the search, and the method never returns a partial binding.
   */
  @NonNull
  public static FragmentTransferMetalBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so after a break it holds exactly the id that failed.
    // For example, if btnConfirm is absent, id is R.id.btnConfirm when the block exits, and later
    // ids are never tried.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnScanner;
      ImageButton btnScanner = ViewBindings.findChildViewById(rootView, id);
      if (btnScanner == null) {
        break missingId;
      }

      id = R.id.cardGoldField;
      TextInputLayout cardGoldField = ViewBindings.findChildViewById(rootView, id);
      if (cardGoldField == null) {
        break missingId;
      }

      id = R.id.consReceiveData;
      ConstraintLayout consReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (consReceiveData == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.etGold;
      TextInputEditText etGold = ViewBindings.findChildViewById(rootView, id);
      if (etGold == null) {
        break missingId;
      }

      id = R.id.etReceiver;
      TextInputEditText etReceiver = ViewBindings.findChildViewById(rootView, id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.etReceiverField;
      TextInputLayout etReceiverField = ViewBindings.findChildViewById(rootView, id);
      if (etReceiverField == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A missing btnCancel is reported as a
      // NullPointerException before a root of the wrong type could raise a ClassCastException
      // here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvGoldFee;
      TextView tvGoldFee = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldFee == null) {
        break missingId;
      }

      id = R.id.tvGoldReceived;
      TextView tvGoldReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldReceived == null) {
        break missingId;
      }

      id = R.id.tvGrams;
      TextView tvGrams = ViewBindings.findChildViewById(rootView, id);
      if (tvGrams == null) {
        break missingId;
      }

      id = R.id.tvIncreaseWallet;
      TextView tvIncreaseWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseWallet == null) {
        break missingId;
      }

      id = R.id.tvReceiverTitle;
      TextView tvReceiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleDelivery;
      TextView tvTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDelivery == null) {
        break missingId;
      }

      id = R.id.tvTitleGold;
      TextView tvTitleGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGold == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AutoCompleteTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.unitField;
      TextInputLayout unitField = ViewBindings.findChildViewById(rootView, id);
      if (unitField == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field.
      return new FragmentTransferMetalBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnContinue, btnScanner, cardGoldField, consReceiveData, constraintLayout2, etGold,
          etReceiver, etReceiverField, imageView3, main, tvCommission, tvDelivery, tvGold, tvGoldFee,
          tvGoldReceived, tvGrams, tvIncreaseWallet, tvReceiverTitle, tvTitleDelivery, tvTitleGold,
          tvUnit, unitField);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like
    // "…:id/etGold" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null. Callers never get a binding with
    // empty fields; they get an error naming the layout id that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
