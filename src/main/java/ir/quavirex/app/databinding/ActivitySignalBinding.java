/*
 * Binds the activity_signal layout to typed, non-null fields, so callers reach its buttons, option
 * rows, text views, list, scroll container, progress bar and two nested include bindings without
 * doing their own id lookups. Both inflate overloads end in bind. bind looks up every id once, in
 * a fixed order, and either builds the instance from all of them or throws before any instance
 * exists. The root ConstraintLayout is held twice: as rootView behind getRoot, and as the public
 * field main. Beyond these final references, all set in the private constructor, the object holds
 * no state.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ir.quavirex.app.R;

public final class ActivitySignalBinding implements ViewBinding {
  /**
   * Same object as main; it stays private and is reached only through getRoot, which returns it
   * typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnActivate;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnSupport;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final ConstraintLayout consBottom;

  @NonNull
  public final ConstraintLayout consOption1;

  @NonNull
  public final ConstraintLayout consOption2;

  @NonNull
  public final ConstraintLayout consOption3;

  @NonNull
  public final ConstraintLayout consOption4;

  @NonNull
  public final ConstraintLayout consPrice;

  @NonNull
  public final ConstraintLayout consSupport;

  /**
   * Holds a nested binding rather than a View; bind builds it from the view found under
   * R.id.errorView, and that view's inner views are reached through this object.
   */
  @NonNull
  public final ItemMainErrorBinding errorView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgOp1;

  @NonNull
  public final ImageView imgOp2;

  @NonNull
  public final ImageView imgOp3;

  @NonNull
  public final ImageView imgOp4;

  @NonNull
  public final ImageView imgSupport;

  /**
   * Filled in bind by casting the root itself rather than by a child lookup, so it is the same
   * instance as rootView and what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Like errorView, this holds a nested binding built from the view found under R.id.notFoundView,
   * not the view itself.
   */
  @NonNull
  public final ItemMainNotfoundBinding notFoundView;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recCurrencies;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCurrencyTitle;

  @NonNull
  public final TextView tvOpDesc;

  @NonNull
  public final TextView tvOpDesc2;

  @NonNull
  public final TextView tvOpDesc3;

  @NonNull
  public final TextView tvOpDesc4;

  @NonNull
  public final TextView tvOpTitle;

  @NonNull
  public final TextView tvOpTitle2;

  @NonNull
  public final TextView tvOpTitle3;

  @NonNull
  public final TextView tvOpTitle4;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSupportDesc;

  @NonNull
  public final TextView tvSupportTitle;

  @NonNull
  public final TextView tvTitle;

  private ActivitySignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnActivate, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnSupport, @NonNull CardView cardBanner,
      @NonNull ConstraintLayout consBottom, @NonNull ConstraintLayout consOption1,
      @NonNull ConstraintLayout consOption2, @NonNull ConstraintLayout consOption3,
      @NonNull ConstraintLayout consOption4, @NonNull ConstraintLayout consPrice,
      @NonNull ConstraintLayout consSupport, @NonNull ItemMainErrorBinding errorView,
      @NonNull Guideline guideline, @NonNull ImageView imgHeader, @NonNull ImageView imgOp1,
      @NonNull ImageView imgOp2, @NonNull ImageView imgOp3, @NonNull ImageView imgOp4,
      @NonNull ImageView imgSupport, @NonNull ConstraintLayout main,
      @NonNull ItemMainNotfoundBinding notFoundView, @NonNull TextView priceTitle,
      @NonNull ProgressBar progress, @NonNull RecyclerView recCurrencies,
      @NonNull NestedScrollView scroll, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCurrencyTitle, @NonNull TextView tvOpDesc, @NonNull TextView tvOpDesc2,
      @NonNull TextView tvOpDesc3, @NonNull TextView tvOpDesc4, @NonNull TextView tvOpTitle,
      @NonNull TextView tvOpTitle2, @NonNull TextView tvOpTitle3, @NonNull TextView tvOpTitle4,
      @NonNull TextView tvPrice, @NonNull TextView tvSupportDesc, @NonNull TextView tvSupportTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnBack = btnBack;
    this.btnSupport = btnSupport;
    this.cardBanner = cardBanner;
    this.consBottom = consBottom;
    this.consOption1 = consOption1;
    this.consOption2 = consOption2;
    this.consOption3 = consOption3;
    this.consOption4 = consOption4;
    this.consPrice = consPrice;
    this.consSupport = consSupport;
    this.errorView = errorView;
    this.guideline = guideline;
    this.imgHeader = imgHeader;
    this.imgOp1 = imgOp1;
    this.imgOp2 = imgOp2;
    this.imgOp3 = imgOp3;
    this.imgOp4 = imgOp4;
    this.imgSupport = imgSupport;
    this.main = main;
    this.notFoundView = notFoundView;
    this.priceTitle = priceTitle;
    this.progress = progress;
    this.recCurrencies = recCurrencies;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.tvOpDesc = tvOpDesc;
    this.tvOpDesc2 = tvOpDesc2;
    this.tvOpDesc3 = tvOpDesc3;
    this.tvOpDesc4 = tvOpDesc4;
    this.tvOpTitle = tvOpTitle;
    this.tvOpTitle2 = tvOpTitle2;
    this.tvOpTitle3 = tvOpTitle3;
    this.tvOpTitle4 = tvOpTitle4;
    this.tvPrice = tvPrice;
    this.tvSupportDesc = tvSupportDesc;
    this.tvSupportTitle = tvSupportTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to derive the root's layout params,
   * and nothing is attached anywhere.
   */
  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it directly;
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivitySignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater can use parent to build the root's layout
    // params without adding the view, and it returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_signal, parent, false);
    // Attaching by hand instead of through the inflater keeps the returned view the layout root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and must contain every id looked up below; a root of
   * another ViewGroup type that passes the earlier lookups fails with ClassCastException where
   * main is filled.
   */
  @NonNull
  public static ActivitySignalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every found view is a local of this block; reaching the return means all 38 lookups
    // succeeded, and any break jumps straight past the return to the throw below.
    missingId: {
      // id is set before each lookup so that on a break it still holds the id that came back null.
      // The lookup order therefore decides which id is reported when several are missing: with
      // both btnBack and tvTitle absent, the message names btnBack.
      id = R.id.btnActivate;
      // findChildViewById returns null rather than throwing when no matching view exists, which is
      // what each null check relies on.
      AppCompatButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      ImageButton btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.consBottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.consOption1;
      ConstraintLayout consOption1 = ViewBindings.findChildViewById(rootView, id);
      if (consOption1 == null) {
        break missingId;
      }

      id = R.id.consOption2;
      ConstraintLayout consOption2 = ViewBindings.findChildViewById(rootView, id);
      if (consOption2 == null) {
        break missingId;
      }

      id = R.id.consOption3;
      ConstraintLayout consOption3 = ViewBindings.findChildViewById(rootView, id);
      if (consOption3 == null) {
        break missingId;
      }

      id = R.id.consOption4;
      ConstraintLayout consOption4 = ViewBindings.findChildViewById(rootView, id);
      if (consOption4 == null) {
        break missingId;
      }

      id = R.id.consPrice;
      ConstraintLayout consPrice = ViewBindings.findChildViewById(rootView, id);
      if (consPrice == null) {
        break missingId;
      }

      id = R.id.consSupport;
      ConstraintLayout consSupport = ViewBindings.findChildViewById(rootView, id);
      if (consSupport == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Typed only as View because it is the root of an included layout; its inner views are
      // resolved by the nested binding rather than here.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested bind runs at once, so any exception from it propagates from this line before
      // the remaining lookups run.
      ItemMainErrorBinding binding_errorView = ItemMainErrorBinding.bind(errorView);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgOp1;
      ImageView imgOp1 = ViewBindings.findChildViewById(rootView, id);
      if (imgOp1 == null) {
        break missingId;
      }

      id = R.id.imgOp2;
      ImageView imgOp2 = ViewBindings.findChildViewById(rootView, id);
      if (imgOp2 == null) {
        break missingId;
      }

      id = R.id.imgOp3;
      ImageView imgOp3 = ViewBindings.findChildViewById(rootView, id);
      if (imgOp3 == null) {
        break missingId;
      }

      id = R.id.imgOp4;
      ImageView imgOp4 = ViewBindings.findChildViewById(rootView, id);
      if (imgOp4 == null) {
        break missingId;
      }

      id = R.id.imgSupport;
      ImageView imgSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgSupport == null) {
        break missingId;
      }

      // Filled from the root itself rather than from a child lookup, so main and rootView are the
      // same instance; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.notFoundView;
      View notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }
      // As with errorView, only the nested binding is kept; the raw included view is not stored.
      ItemMainNotfoundBinding binding_notFoundView = ItemMainNotfoundBinding.bind(notFoundView);

      id = R.id.priceTitle;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recCurrencies;
      RecyclerView recCurrencies = ViewBindings.findChildViewById(rootView, id);
      if (recCurrencies == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTitle;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.tvOpDesc;
      TextView tvOpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDesc == null) {
        break missingId;
      }

      id = R.id.tvOpDesc2;
      TextView tvOpDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDesc2 == null) {
        break missingId;
      }

      id = R.id.tvOpDesc3;
      TextView tvOpDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDesc3 == null) {
        break missingId;
      }

      id = R.id.tvOpDesc4;
      TextView tvOpDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpDesc4 == null) {
        break missingId;
      }

      id = R.id.tvOpTitle;
      TextView tvOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle == null) {
        break missingId;
      }

      id = R.id.tvOpTitle2;
      TextView tvOpTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle2 == null) {
        break missingId;
      }

      id = R.id.tvOpTitle3;
      TextView tvOpTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle3 == null) {
        break missingId;
      }

      id = R.id.tvOpTitle4;
      TextView tvOpTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpTitle4 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSupportDesc;
      TextView tvSupportDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportDesc == null) {
        break missingId;
      }

      id = R.id.tvSupportTitle;
      TextView tvSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the root slot alongside main, so both constructor arguments
      // receive the same object.
      return new ActivitySignalBinding((ConstraintLayout) rootView, btnActivate, btnBack, btnSupport,
          cardBanner, consBottom, consOption1, consOption2, consOption3, consOption4, consPrice,
          consSupport, binding_errorView, guideline, imgHeader, imgOp1, imgOp2, imgOp3, imgOp4,
          imgSupport, main, binding_notFoundView, priceTitle, progress, recCurrencies, scroll,
          toolbar, tvCurrencyTitle, tvOpDesc, tvOpDesc2, tvOpDesc3, tvOpDesc4, tvOpTitle,
          tvOpTitle2, tvOpTitle3, tvOpTitle4, tvPrice, tvSupportDesc, tvSupportTitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the message; this local missingId is a separate variable from
    // the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning means no caller ever receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
