/*
 * Gives typed access to the views of the fragment_wallet layout: an app bar with a collapsing
 * toolbar, a header with deposit/withdraw/manage controls, a price line, and a bottom sheet
 * holding a list, a shimmer placeholder and two nested state views. inflate builds the view tree
 * and passes its root to bind. bind resolves every child by id, wraps two included sub-layouts in
 * their own bindings, and either constructs this binding or throws, naming the first missing id.
 * Fields are final and set only by the private constructor. The root must be a CoordinatorLayout,
 * since bind casts it.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ir.quavirex.app.R;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object as the public field
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ImageView btnDeposit;

  @NonNull
  public final ImageView btnManage;

  @NonNull
  public final ImageView btnWithdraw;

  /**
   * The layout id for this view is collapsing_toolbar, with an underscore. Searching the XML for
   * the field name will not find it.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout consBarcode;

  @NonNull
  public final LinearLayout consData;

  @NonNull
  public final ConstraintLayout consHeader;

  @NonNull
  public final ConstraintLayout consShimmerItems;

  /**
   * Filled by casting the root in bind, not by a child lookup, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Holds a nested binding, not a View. Its views are reached through this object, and its root is
   * the view found under the errorView id.
   */
  @NonNull
  public final ItemErrorBinding errorView;

  @NonNull
  public final LinearLayout frmDeposit;

  @NonNull
  public final LinearLayout frmManage;

  @NonNull
  public final LinearLayout frmWithdraw;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lnPrice;

  @NonNull
  public final LinearLayoutCompat lrn1;

  /**
   * Like errorView, a nested binding built from the view found under the notFoundView id.
   */
  @NonNull
  public final ItemNotfoundBinding notFoundView;

  @NonNull
  public final RecyclerView recItems;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWallet;

  /**
   * Private, so instances come only from bind, after all lookups and both nested binds have
   * succeeded.
   */
  private FragmentWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bottomSheet,
      @NonNull ImageView btnDeposit, @NonNull ImageView btnManage, @NonNull ImageView btnWithdraw,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout consBarcode,
      @NonNull LinearLayout consData, @NonNull ConstraintLayout consHeader,
      @NonNull ConstraintLayout consShimmerItems, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ItemErrorBinding errorView, @NonNull LinearLayout frmDeposit,
      @NonNull LinearLayout frmManage, @NonNull LinearLayout frmWithdraw,
      @NonNull Guideline guideHorizontal, @NonNull Guideline guideVertical,
      @NonNull FrameLayout handle, @NonNull ImageView imageView, @NonNull LinearLayout lnPrice,
      @NonNull LinearLayoutCompat lrn1, @NonNull ItemNotfoundBinding notFoundView,
      @NonNull RecyclerView recItems, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
      @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomSheet = bottomSheet;
    this.btnDeposit = btnDeposit;
    this.btnManage = btnManage;
    this.btnWithdraw = btnWithdraw;
    this.collapsingToolbar = collapsingToolbar;
    this.consBarcode = consBarcode;
    this.consData = consData;
    this.consHeader = consHeader;
    this.consShimmerItems = consShimmerItems;
    this.coordinatorLayout = coordinatorLayout;
    this.errorView = errorView;
    this.frmDeposit = frmDeposit;
    this.frmManage = frmManage;
    this.frmWithdraw = frmWithdraw;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.handle = handle;
    this.imageView = imageView;
    this.lnPrice = lnPrice;
    this.lrn1 = lrn1;
    this.notFoundView = notFoundView;
    this.recItems = recItems;
    this.shimmerLayout = shimmerLayout;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout cast in bind, letting callers use it as a CoordinatorLayout
    // directly.
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container-specific LayoutParams. This form suits
    // callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the root itself. The parent only
    // supplies layout params, and attaching happens through the addView below. attachToParent true
    // needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a failed lookup can leave the root already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id among rootView's descendants in a fixed order. For the two included
   * sub-layouts it also builds their bindings. The first missing id stops everything.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept for the error message.
    int id;
    // The id is set before each lookup, so a break leaves it naming the view that failed. For
    // example, a missing handle leaves R.id.handle, and recItems and later ids are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      ImageView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnManage;
      ImageView btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      ImageView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // The id here is collapsing_toolbar, while the variable and field are named
      // collapsingToolbar.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.consBarcode;
      ConstraintLayout consBarcode = ViewBindings.findChildViewById(rootView, id);
      if (consBarcode == null) {
        break missingId;
      }

      id = R.id.consData;
      LinearLayout consData = ViewBindings.findChildViewById(rootView, id);
      if (consData == null) {
        break missingId;
      }

      id = R.id.consHeader;
      ConstraintLayout consHeader = ViewBindings.findChildViewById(rootView, id);
      if (consHeader == null) {
        break missingId;
      }

      id = R.id.consShimmerItems;
      ConstraintLayout consShimmerItems = ViewBindings.findChildViewById(rootView, id);
      if (consShimmerItems == null) {
        break missingId;
      }

      // The root cast sits between lookups. A missing view earlier in the order is reported before
      // a wrong root type could raise a ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorView;
      // Fetched as a plain View because it is the root of an included layout. The typed access
      // comes from the nested binding built just below.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs outside the missingId checks of this method. Any failure it raises
      // propagates as-is instead of going through the message at the end.
      ItemErrorBinding binding_errorView = ItemErrorBinding.bind(errorView);

      id = R.id.frmDeposit;
      LinearLayout frmDeposit = ViewBindings.findChildViewById(rootView, id);
      if (frmDeposit == null) {
        break missingId;
      }

      id = R.id.frmManage;
      LinearLayout frmManage = ViewBindings.findChildViewById(rootView, id);
      if (frmManage == null) {
        break missingId;
      }

      id = R.id.frmWithdraw;
      LinearLayout frmWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (frmWithdraw == null) {
        break missingId;
      }

      id = R.id.guideHorizontal;
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guideVertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnPrice;
      LinearLayout lnPrice = ViewBindings.findChildViewById(rootView, id);
      if (lnPrice == null) {
        break missingId;
      }

      id = R.id.lrn1;
      LinearLayoutCompat lrn1 = ViewBindings.findChildViewById(rootView, id);
      if (lrn1 == null) {
        break missingId;
      }

      id = R.id.notFoundView;
      // Same pattern as errorView: a plain View lookup, then a nested binding built from it.
      View notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }
      // As with ItemErrorBinding, a failure inside this nested bind is not reported through this
      // method's missingId message.
      ItemNotfoundBinding binding_notFoundView = ItemNotfoundBinding.bind(notFoundView);

      id = R.id.recItems;
      RecyclerView recItems = ViewBindings.findChildViewById(rootView, id);
      if (recItems == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The nested bindings, not their root views, are
      // passed for errorView and notFoundView.
      return new FragmentWalletBinding((CoordinatorLayout) rootView, appBarLayout, bottomSheet,
          btnDeposit, btnManage, btnWithdraw, collapsingToolbar, consBarcode, consData, consHeader,
          consShimmerItems, coordinatorLayout, binding_errorView, frmDeposit, frmManage, frmWithdraw,
          guideHorizontal, guideVertical, handle, imageView, lnPrice, lrn1, binding_notFoundView,
          recItems, shimmerLayout, tvPrice, tvTitle, tvUnit, tvWallet);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a fully populated binding or an
    // error naming the layout id that is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
