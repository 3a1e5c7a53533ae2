/*
 * Binds the bottom_fragment_payment_way layout to typed fields so callers reach its buttons, rows,
 * images and text views without repeated findViewById calls. inflate builds the view tree and
 * hands its root to bind. bind looks up each required child by id, in a fixed order. It constructs
 * the object only when every lookup succeeds, and otherwise throws with the name of the first
 * missing id. After construction the fields are final and never null, so an instance can be kept
 * for as long as its views are in use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.quavirex.app.R;

public final class BottomFragmentPaymentWayBinding implements ViewBinding {
  /**
   * The inflated top view handed back by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor from a lookup in bind that was
   * checked for null, so code using the binding can dereference it without checks.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final ConstraintLayout consGateway;

  @NonNull
  public final ConstraintLayout consGold;

  @NonNull
  public final ConstraintLayout consGoldDesc;

  @NonNull
  public final ConstraintLayout consOffline;

  @NonNull
  public final ConstraintLayout consSilver;

  @NonNull
  public final ConstraintLayout consSilverDesc;

  @NonNull
  public final ConstraintLayout consWallet;

  @NonNull
  public final ConstraintLayout consWalletDesc;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRippleLayout fieldGate;

  @NonNull
  public final MaterialRippleLayout fieldGold;

  @NonNull
  public final MaterialRippleLayout fieldOffline;

  @NonNull
  public final MaterialRippleLayout fieldSilver;

  @NonNull
  public final MaterialRippleLayout fieldWallet;

  /**
   * The guidelines are looked up and held like the other views, but nothing in this class reads
   * them after construction.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imgGate;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgOffline;

  @NonNull
  public final ImageView imgSilver;

  @NonNull
  public final ImageView imgWallet;

  /**
   * Not found by id: bind assigns the root view itself here, so parent and getRoot() refer to the
   * same object.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvGate;

  @NonNull
  public final TextView tvGateDesc;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldChange;

  @NonNull
  public final TextView tvGoldDesc;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOfflineDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSilver;

  @NonNull
  public final TextView tvSilverChange;

  @NonNull
  public final TextView tvSilverDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final TextView tvWalletChange;

  @NonNull
  public final TextView tvWalletDesc;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked every argument against null.
   */
  private BottomFragmentPaymentWayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPay, @NonNull ConstraintLayout consGateway,
      @NonNull ConstraintLayout consGold, @NonNull ConstraintLayout consGoldDesc,
      @NonNull ConstraintLayout consOffline, @NonNull ConstraintLayout consSilver,
      @NonNull ConstraintLayout consSilverDesc, @NonNull ConstraintLayout consWallet,
      @NonNull ConstraintLayout consWalletDesc, @NonNull View divider,
      @NonNull MaterialRippleLayout fieldGate, @NonNull MaterialRippleLayout fieldGold,
      @NonNull MaterialRippleLayout fieldOffline, @NonNull MaterialRippleLayout fieldSilver,
      @NonNull MaterialRippleLayout fieldWallet, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8, @NonNull ImageView imgGate,
      @NonNull ImageView imgGold, @NonNull ImageView imgOffline, @NonNull ImageView imgSilver,
      @NonNull ImageView imgWallet, @NonNull ConstraintLayout parent, @NonNull TextView tvDesc,
      @NonNull TextView tvError, @NonNull TextView tvGate, @NonNull TextView tvGateDesc,
      @NonNull TextView tvGold, @NonNull TextView tvGoldChange, @NonNull TextView tvGoldDesc,
      @NonNull TextView tvOffline, @NonNull TextView tvOfflineDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvSilver, @NonNull TextView tvSilverChange, @NonNull TextView tvSilverDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvWallet, @NonNull TextView tvWalletChange,
      @NonNull TextView tvWalletDesc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.btnPay = btnPay;
    this.consGateway = consGateway;
    this.consGold = consGold;
    this.consGoldDesc = consGoldDesc;
    this.consOffline = consOffline;
    this.consSilver = consSilver;
    this.consSilverDesc = consSilverDesc;
    this.consWallet = consWallet;
    this.consWalletDesc = consWalletDesc;
    this.divider = divider;
    this.fieldGate = fieldGate;
    this.fieldGold = fieldGold;
    this.fieldOffline = fieldOffline;
    this.fieldSilver = fieldSilver;
    this.fieldWallet = fieldWallet;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imgGate = imgGate;
    this.imgGold = imgGold;
    this.imgOffline = imgOffline;
    this.imgSilver = imgSilver;
    this.imgWallet = imgWallet;
    this.parent = parent;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvGate = tvGate;
    this.tvGateDesc = tvGateDesc;
    this.tvGold = tvGold;
    this.tvGoldChange = tvGoldChange;
    this.tvGoldDesc = tvGoldDesc;
    this.tvOffline = tvOffline;
    this.tvOfflineDesc = tvOfflineDesc;
    this.tvPrice = tvPrice;
    this.tvSilver = tvSilver;
    this.tvSilverChange = tvSilverChange;
    this.tvSilverDesc = tvSilverDesc;
    this.tvTitle = tvTitle;
    this.tvWallet = tvWallet;
    this.tvWalletChange = tvWalletChange;
    this.tvWalletDesc = tvWalletDesc;
  }

  /**
   * Part of the ViewBinding contract: this is the view to pass to setContentView or to return from
   * a fragment's onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static BottomFragmentPaymentWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentPaymentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. parent is still passed, so its layout parameters can be generated for root before
    // the optional manual addView below.
    View root = inflater.inflate(R.layout.bottom_fragment_payment_way, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates to the caller of inflate; by that point root may already
    // have been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomFragmentPaymentWayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    // The labeled block gives one shared failure exit: a missing view breaks to the error code
    // after the block, and full success returns from inside it. Lookups run in field order, so
    // only the first gap is reported; for example, if consGold and tvPrice are both absent, the
    // break happens with id equal to R.id.consGold.
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById returns null when no view under rootView carries this id. Its result
      // type is taken from the assignment, so a view of another class with this id fails with a
      // ClassCastException here rather than at the null check.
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

      id = R.id.consGateway;
      ConstraintLayout consGateway = ViewBindings.findChildViewById(rootView, id);
      if (consGateway == null) {
        break missingId;
      }

      id = R.id.consGold;
      ConstraintLayout consGold = ViewBindings.findChildViewById(rootView, id);
      if (consGold == null) {
        break missingId;
      }

      id = R.id.consGoldDesc;
      ConstraintLayout consGoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (consGoldDesc == null) {
        break missingId;
      }

      id = R.id.consOffline;
      ConstraintLayout consOffline = ViewBindings.findChildViewById(rootView, id);
      if (consOffline == null) {
        break missingId;
      }

      id = R.id.consSilver;
      ConstraintLayout consSilver = ViewBindings.findChildViewById(rootView, id);
      if (consSilver == null) {
        break missingId;
      }

      id = R.id.consSilverDesc;
      ConstraintLayout consSilverDesc = ViewBindings.findChildViewById(rootView, id);
      if (consSilverDesc == null) {
        break missingId;
      }

      id = R.id.consWallet;
      ConstraintLayout consWallet = ViewBindings.findChildViewById(rootView, id);
      if (consWallet == null) {
        break missingId;
      }

      id = R.id.consWalletDesc;
      ConstraintLayout consWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (consWalletDesc == null) {
        break missingId;
      }

      // divider is held as a plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fieldGate;
      MaterialRippleLayout fieldGate = ViewBindings.findChildViewById(rootView, id);
      if (fieldGate == null) {
        break missingId;
      }

      id = R.id.fieldGold;
      MaterialRippleLayout fieldGold = ViewBindings.findChildViewById(rootView, id);
      if (fieldGold == null) {
        break missingId;
      }

      id = R.id.fieldOffline;
      MaterialRippleLayout fieldOffline = ViewBindings.findChildViewById(rootView, id);
      if (fieldOffline == null) {
        break missingId;
      }

      id = R.id.fieldSilver;
      MaterialRippleLayout fieldSilver = ViewBindings.findChildViewById(rootView, id);
      if (fieldSilver == null) {
        break missingId;
      }

      id = R.id.fieldWallet;
      MaterialRippleLayout fieldWallet = ViewBindings.findChildViewById(rootView, id);
      if (fieldWallet == null) {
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

      id = R.id.imgGate;
      ImageView imgGate = ViewBindings.findChildViewById(rootView, id);
      if (imgGate == null) {
        break missingId;
      }

      id = R.id.imgGold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.imgOffline;
      ImageView imgOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgOffline == null) {
        break missingId;
      }

      id = R.id.imgSilver;
      ImageView imgSilver = ViewBindings.findChildViewById(rootView, id);
      if (imgSilver == null) {
        break missingId;
      }

      id = R.id.imgWallet;
      ImageView imgWallet = ViewBindings.findChildViewById(rootView, id);
      if (imgWallet == null) {
        break missingId;
      }

      // A cast instead of a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException here, after all the earlier lookups have passed.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // The remaining text views follow the same pattern; each lookup overwrites id first so the
      // error path can still name the failing one.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvGate;
      TextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      id = R.id.tvGateDesc;
      TextView tvGateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGateDesc == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvGoldChange;
      TextView tvGoldChange = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldChange == null) {
        break missingId;
      }

      id = R.id.tvGoldDesc;
      TextView tvGoldDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldDesc == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tvOfflineDesc;
      TextView tvOfflineDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSilver;
      TextView tvSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvSilver == null) {
        break missingId;
      }

      id = R.id.tvSilverChange;
      TextView tvSilverChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverChange == null) {
        break missingId;
      }

      id = R.id.tvSilverDesc;
      TextView tvSilverDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSilverDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.tvWalletChange;
      TextView tvWalletChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletChange == null) {
        break missingId;
      }

      // This is the last check; passing it means every id lookup in the block returned a view.
      id = R.id.tvWalletDesc;
      TextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already stored as
      // parent.
      return new BottomFragmentPaymentWayBinding((ConstraintLayout) rootView, bottomSheet, btnBack,
          btnPay, consGateway, consGold, consGoldDesc, consOffline, consSilver, consSilverDesc,
          consWallet, consWalletDesc, divider, fieldGate, fieldGold, fieldOffline, fieldSilver,
          fieldWallet, guideline6, guideline7, guideline8, imgGate, imgGold, imgOffline, imgSilver,
          imgWallet, parent, tvDesc, tvError, tvGate, tvGateDesc, tvGold, tvGoldChange, tvGoldDesc,
          tvOffline, tvOfflineDesc, tvPrice, tvSilver, tvSilverChange, tvSilverDesc, tvTitle,
          tvWallet, tvWalletChange, tvWalletDesc);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, e.g.
    // "ir.quavirex.app:id/tvPrice", so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException instead of returning null, so a layout that lacks a
    // required id fails when it is bound, not later at the first use of an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
