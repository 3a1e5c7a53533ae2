/*
 * Maps the bottom_sheet_payment_link_created layout onto thirteen public, non-null child view
 * fields and a ConstraintLayout root. The inflate overloads create the view tree, attach it to a
 * parent only on request, and forward it to bind. bind looks up the children one by one, from
 * bottomSheet through tvSuccessTitle, and builds the binding only if every one is present. A
 * missing view ends the lookup at once with a NullPointerException naming its id, so a constructed
 * instance never holds a null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class BottomSheetPaymentLinkCreatedBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final CardView cardQr;

  @NonNull
  public final ConstraintLayout consLinkBox;

  @NonNull
  public final FrameLayout dragBar;

  @NonNull
  public final ImageView imgCopyIcon;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayoutCompat layoutActions;

  @NonNull
  public final TextView tvModalAmount;

  @NonNull
  public final TextView tvModalDesc;

  @NonNull
  public final TextView tvModalUrl;

  @NonNull
  public final TextView tvSuccessTitle;

  /**
   * Reached only from bind once each argument has been found, which is why every field can be
   * marked non-null.
   */
  private BottomSheetPaymentLinkCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull AppCompatButton btnCopy,
      @NonNull AppCompatButton btnShare, @NonNull CardView cardQr,
      @NonNull ConstraintLayout consLinkBox, @NonNull FrameLayout dragBar,
      @NonNull ImageView imgCopyIcon, @NonNull ImageView imgQrCode,
      @NonNull LinearLayoutCompat layoutActions, @NonNull TextView tvModalAmount,
      @NonNull TextView tvModalDesc, @NonNull TextView tvModalUrl,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.cardQr = cardQr;
    this.consLinkBox = consLinkBox;
    this.dragBar = dragBar;
    this.imgCopyIcon = imgCopyIcon;
    this.imgQrCode = imgQrCode;
    this.layoutActions = layoutActions;
    this.tvModalAmount = tvModalAmount;
    this.tvModalDesc = tvModalDesc;
    this.tvModalUrl = tvModalUrl;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attach.
   */
  @NonNull
  public static BottomSheetPaymentLinkCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPaymentLinkCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Otherwise inflate would return the parent, and bind
    // would look for these ids under the wrong view.
    View root = inflater.inflate(R.layout.bottom_sheet_payment_link_created, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPaymentLinkCreatedBinding bind(@NonNull View rootView) {
    // The last id looked up. A break leaves it pointing at the missing view.
    int id;
    // Any null result breaks to the throw after this block. Returning from inside the block is the
    // only way to skip that throw.
    missingId: {
      id = R.id.bottomSheet;
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardQr;
      CardView cardQr = ViewBindings.findChildViewById(rootView, id);
      if (cardQr == null) {
        break missingId;
      }

      id = R.id.consLinkBox;
      ConstraintLayout consLinkBox = ViewBindings.findChildViewById(rootView, id);
      if (consLinkBox == null) {
        break missingId;
      }

      id = R.id.dragBar;
      FrameLayout dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.imgCopyIcon;
      ImageView imgCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgCopyIcon == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      // The declared types must match the layout. A view of another class under this id causes a
      // ClassCastException at this assignment rather than a null.
      id = R.id.layoutActions;
      LinearLayoutCompat layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.tvModalAmount;
      TextView tvModalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvModalAmount == null) {
        break missingId;
      }

      id = R.id.tvModalDesc;
      TextView tvModalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvModalDesc == null) {
        break missingId;
      }

      id = R.id.tvModalUrl;
      TextView tvModalUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvModalUrl == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout.
      return new BottomSheetPaymentLinkCreatedBinding((ConstraintLayout) rootView, bottomSheet,
          btnCopy, btnShare, cardQr, consLinkBox, dragBar, imgCopyIcon, imgQrCode, layoutActions,
          tvModalAmount, tvModalDesc, tvModalUrl, tvSuccessTitle);
    }
    // For example, if tvModalUrl is absent, the eleven earlier lookups succeeded, id equals
    // R.id.tvModalUrl, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
