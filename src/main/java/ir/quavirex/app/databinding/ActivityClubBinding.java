/*
 * Wraps the activity_club layout so its child views can be used as typed fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which resolves each child by
 * its R.id value and, only once every one is found, hands them to the private constructor. The
 * resulting object keeps final references that never change, so it reflects the view tree it was
 * bound to and must be rebuilt for a new one. The error and not-found views are wrapped in their
 * own bindings and exposed as nested fields, and a missing child stops binding with a
 * NullPointerException naming the id.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ir.quavirex.app.R;

/**
 * Holds one final reference per child view plus the root. Instances come only from bind because
 * the constructor is private, so every field is set before any caller can see the object.
 */
public final class ActivityClubBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is typed as ConstraintLayout because bind casts the view it is
   * given to that type before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * Declared as a TextView, as are btnConvGold and btnHelp, so only TextView and View methods are
   * available on these three fields.
   */
  @NonNull
  public final TextView btnConvCoin;

  @NonNull
  public final TextView btnConvGold;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final AppCompatButton btnSubset;

  @NonNull
  public final CardView cardCoin;

  @NonNull
  public final CardView cardConvCoin;

  @NonNull
  public final CardView cardConvGold;

  @NonNull
  public final CardView cardGiftGold;

  @NonNull
  public final CardView cardGold;

  @NonNull
  public final CardView cardPresent;

  @NonNull
  public final CardView cardSubset;

  @NonNull
  public final CardView cardSubsetConfirm;

  @NonNull
  public final CardView cardSubsetHelp;

  @NonNull
  public final CardView cardWheel;

  @NonNull
  public final ConstraintLayout consConvCoin;

  @NonNull
  public final ConstraintLayout consConvGold;

  @NonNull
  public final ConstraintLayout consPresent;

  @NonNull
  public final ConstraintLayout consWheel;

  /**
   * A nested binding over the view found under R.id.errorView, not the view itself. That view's
   * own children are reached through this object.
   */
  @NonNull
  public final ItemMainErrorBinding errorView;

  @NonNull
  public final FrameLayout frmConvCoin;

  @NonNull
  public final FrameLayout frmConvGold;

  @NonNull
  public final Guideline gE;

  @NonNull
  public final Guideline gS;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgGold;

  @NonNull
  public final ImageView imgPresent;

  @NonNull
  public final ImageView imgWheel;

  /**
   * Like errorView, this holds the binding built from the view found under R.id.notFoundView
   * rather than the raw view.
   */
  @NonNull
  public final ItemMainNotfoundBinding notFoundView;

  @NonNull
  public final ProgressBar percentCoin;

  @NonNull
  public final ProgressBar percentGold;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescConvCoin;

  @NonNull
  public final TextView tvDescConvGold;

  @NonNull
  public final TextView tvDescGold;

  @NonNull
  public final TextView tvDescPresent;

  @NonNull
  public final TextView tvDescWheel;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSubset;

  @NonNull
  public final TextView tvSubsetConfirm;

  @NonNull
  public final TextView tvSubsetConfirmTitle;

  @NonNull
  public final TextView tvSubsetTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleCoin;

  @NonNull
  public final TextView tvTitleConvCoin;

  @NonNull
  public final TextView tvTitleConvGold;

  @NonNull
  public final TextView tvTitleEarn;

  @NonNull
  public final TextView tvTitleGiftGold;

  @NonNull
  public final TextView tvTitleGold;

  @NonNull
  public final TextView tvTitlePresent;

  @NonNull
  public final TextView tvTitleReceive;

  @NonNull
  public final TextView tvTitleWheel;

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this is called,
   * so no argument reaches here as null.
   */
  private ActivityClubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnConvCoin, @NonNull TextView btnConvGold, @NonNull TextView btnHelp,
      @NonNull AppCompatButton btnSubset, @NonNull CardView cardCoin,
      @NonNull CardView cardConvCoin, @NonNull CardView cardConvGold,
      @NonNull CardView cardGiftGold, @NonNull CardView cardGold, @NonNull CardView cardPresent,
      @NonNull CardView cardSubset, @NonNull CardView cardSubsetConfirm,
      @NonNull CardView cardSubsetHelp, @NonNull CardView cardWheel,
      @NonNull ConstraintLayout consConvCoin, @NonNull ConstraintLayout consConvGold,
      @NonNull ConstraintLayout consPresent, @NonNull ConstraintLayout consWheel,
      @NonNull ItemMainErrorBinding errorView, @NonNull FrameLayout frmConvCoin,
      @NonNull FrameLayout frmConvGold, @NonNull Guideline gE, @NonNull Guideline gS,
      @NonNull Guideline guideline, @NonNull ImageView imgCoin, @NonNull ImageView imgGold,
      @NonNull ImageView imgPresent, @NonNull ImageView imgWheel,
      @NonNull ItemMainNotfoundBinding notFoundView, @NonNull ProgressBar percentCoin,
      @NonNull ProgressBar percentGold, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scroll, @NonNull MaterialToolbar toolbar, @NonNull TextView tvCoin,
      @NonNull TextView tvDesc, @NonNull TextView tvDescConvCoin,
      @NonNull TextView tvDescConvGold, @NonNull TextView tvDescGold,
      @NonNull TextView tvDescPresent, @NonNull TextView tvDescWheel, @NonNull TextView tvGold,
      @NonNull TextView tvHelp, @NonNull TextView tvSubset, @NonNull TextView tvSubsetConfirm,
      @NonNull TextView tvSubsetConfirmTitle, @NonNull TextView tvSubsetTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleCoin, @NonNull TextView tvTitleConvCoin,
      @NonNull TextView tvTitleConvGold, @NonNull TextView tvTitleEarn,
      @NonNull TextView tvTitleGiftGold, @NonNull TextView tvTitleGold,
      @NonNull TextView tvTitlePresent, @NonNull TextView tvTitleReceive,
      @NonNull TextView tvTitleWheel) {
    // Assignments match parameters one to one. Keep the parameter order in step with the argument
    // list in bind: many parameters share the type TextView, so a swap would still compile but
    // would bind the wrong view to a field.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConvCoin = btnConvCoin;
    this.btnConvGold = btnConvGold;
    this.btnHelp = btnHelp;
    this.btnSubset = btnSubset;
    this.cardCoin = cardCoin;
    this.cardConvCoin = cardConvCoin;
    this.cardConvGold = cardConvGold;
    this.cardGiftGold = cardGiftGold;
    this.cardGold = cardGold;
    this.cardPresent = cardPresent;
    this.cardSubset = cardSubset;
    this.cardSubsetConfirm = cardSubsetConfirm;
    this.cardSubsetHelp = cardSubsetHelp;
    this.cardWheel = cardWheel;
    this.consConvCoin = consConvCoin;
    this.consConvGold = consConvGold;
    this.consPresent = consPresent;
    this.consWheel = consWheel;
    this.errorView = errorView;
    this.frmConvCoin = frmConvCoin;
    this.frmConvGold = frmConvGold;
    this.gE = gE;
    this.gS = gS;
    this.guideline = guideline;
    this.imgCoin = imgCoin;
    this.imgGold = imgGold;
    this.imgPresent = imgPresent;
    this.imgWheel = imgWheel;
    this.notFoundView = notFoundView;
    this.percentCoin = percentCoin;
    this.percentGold = percentGold;
    this.progress = progress;
    this.scroll = scroll;
    this.toolbar = toolbar;
    this.tvCoin = tvCoin;
    this.tvDesc = tvDesc;
    this.tvDescConvCoin = tvDescConvCoin;
    this.tvDescConvGold = tvDescConvGold;
    this.tvDescGold = tvDescGold;
    this.tvDescPresent = tvDescPresent;
    this.tvDescWheel = tvDescWheel;
    this.tvGold = tvGold;
    this.tvHelp = tvHelp;
    this.tvSubset = tvSubset;
    this.tvSubsetConfirm = tvSubsetConfirm;
    this.tvSubsetConfirmTitle = tvSubsetConfirmTitle;
    this.tvSubsetTitle = tvSubsetTitle;
    this.tvTitle = tvTitle;
    this.tvTitleCoin = tvTitleCoin;
    this.tvTitleConvCoin = tvTitleConvCoin;
    this.tvTitleConvGold = tvTitleConvGold;
    this.tvTitleEarn = tvTitleEarn;
    this.tvTitleGiftGold = tvTitleGiftGold;
    this.tvTitleGold = tvTitleGold;
    this.tvTitlePresent = tvTitlePresent;
    this.tvTitleReceive = tvTitleReceive;
    this.tvTitleWheel = tvTitleWheel;
  }

  /**
   * Returns the same root instance on every call. When inflate was called with attachToParent
   * true, this is the view that was added to the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached.
   * The caller must place getRoot() into the hierarchy itself.
   */
  @NonNull
  public static ActivityClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it directly. With attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is used only so the inflater
    // can build fitting layout params for the root, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_club, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing child, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails the same way as a
    // direct call to bind.
    return bind(root);
  }

  /**
   * Returns a binding only if every lookup succeeds. Precondition: rootView must be a
   * ConstraintLayout holding all the ids checked below. If it is another type, the cast at the
   * constructor call throws ClassCastException, but only after all the lookups have succeeded.
   */
  @NonNull
  public static ActivityClubBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with break.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // id is updated before each lookup and left unchanged on a break, so after the block it
      // holds the id of the view that was not found.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConvCoin;
      TextView btnConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnConvCoin == null) {
        break missingId;
      }

      id = R.id.btnConvGold;
      TextView btnConvGold = ViewBindings.findChildViewById(rootView, id);
      if (btnConvGold == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnSubset;
      AppCompatButton btnSubset = ViewBindings.findChildViewById(rootView, id);
      if (btnSubset == null) {
        break missingId;
      }

      id = R.id.cardCoin;
      CardView cardCoin = ViewBindings.findChildViewById(rootView, id);
      if (cardCoin == null) {
        break missingId;
      }

      id = R.id.cardConvCoin;
      CardView cardConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (cardConvCoin == null) {
        break missingId;
      }

      id = R.id.cardConvGold;
      CardView cardConvGold = ViewBindings.findChildViewById(rootView, id);
      if (cardConvGold == null) {
        break missingId;
      }

      id = R.id.cardGiftGold;
      CardView cardGiftGold = ViewBindings.findChildViewById(rootView, id);
      if (cardGiftGold == null) {
        break missingId;
      }

      id = R.id.cardGold;
      CardView cardGold = ViewBindings.findChildViewById(rootView, id);
      if (cardGold == null) {
        break missingId;
      }

      id = R.id.cardPresent;
      CardView cardPresent = ViewBindings.findChildViewById(rootView, id);
      if (cardPresent == null) {
        break missingId;
      }

      id = R.id.cardSubset;
      CardView cardSubset = ViewBindings.findChildViewById(rootView, id);
      if (cardSubset == null) {
        break missingId;
      }

      id = R.id.cardSubsetConfirm;
      CardView cardSubsetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cardSubsetConfirm == null) {
        break missingId;
      }

      id = R.id.cardSubsetHelp;
      CardView cardSubsetHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardSubsetHelp == null) {
        break missingId;
      }

      id = R.id.cardWheel;
      CardView cardWheel = ViewBindings.findChildViewById(rootView, id);
      if (cardWheel == null) {
        break missingId;
      }

      id = R.id.consConvCoin;
      ConstraintLayout consConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (consConvCoin == null) {
        break missingId;
      }

      id = R.id.consConvGold;
      ConstraintLayout consConvGold = ViewBindings.findChildViewById(rootView, id);
      if (consConvGold == null) {
        break missingId;
      }

      id = R.id.consPresent;
      ConstraintLayout consPresent = ViewBindings.findChildViewById(rootView, id);
      if (consPresent == null) {
        break missingId;
      }

      id = R.id.consWheel;
      ConstraintLayout consWheel = ViewBindings.findChildViewById(rootView, id);
      if (consWheel == null) {
        break missingId;
      }

      id = R.id.errorView;
      // Looked up as a plain View, not a specific widget type. The typed nested binding for it is
      // created right after the null check.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Built only after the null check, so ItemMainErrorBinding.bind never receives null here.
      // Whatever that call does runs before any of the remaining lookups below it.
      ItemMainErrorBinding binding_errorView = ItemMainErrorBinding.bind(errorView);

      id = R.id.frmConvCoin;
      FrameLayout frmConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (frmConvCoin == null) {
        break missingId;
      }

      id = R.id.frmConvGold;
      FrameLayout frmConvGold = ViewBindings.findChildViewById(rootView, id);
      if (frmConvGold == null) {
        break missingId;
      }

      id = R.id.gE;
      Guideline gE = ViewBindings.findChildViewById(rootView, id);
      if (gE == null) {
        break missingId;
      }

      id = R.id.gS;
      Guideline gS = ViewBindings.findChildViewById(rootView, id);
      if (gS == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgGold;
      ImageView imgGold = ViewBindings.findChildViewById(rootView, id);
      if (imgGold == null) {
        break missingId;
      }

      id = R.id.imgPresent;
      ImageView imgPresent = ViewBindings.findChildViewById(rootView, id);
      if (imgPresent == null) {
        break missingId;
      }

      id = R.id.imgWheel;
      ImageView imgWheel = ViewBindings.findChildViewById(rootView, id);
      if (imgWheel == null) {
        break missingId;
      }

      id = R.id.notFoundView;
      View notFoundView = ViewBindings.findChildViewById(rootView, id);
      if (notFoundView == null) {
        break missingId;
      }
      // Same pattern as the error view: the view is found first and checked for null, then wrapped
      // in its own binding.
      ItemMainNotfoundBinding binding_notFoundView = ItemMainNotfoundBinding.bind(notFoundView);

      id = R.id.percentCoin;
      ProgressBar percentCoin = ViewBindings.findChildViewById(rootView, id);
      if (percentCoin == null) {
        break missingId;
      }

      id = R.id.percentGold;
      ProgressBar percentGold = ViewBindings.findChildViewById(rootView, id);
      if (percentGold == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Checks run in the order written here, not in layout order, so only the first absent id is
      // reported. If both toolbar and tvCoin were absent, toolbar fails first and its name goes
      // into the exception, while tvCoin is never looked up.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescConvCoin;
      TextView tvDescConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvDescConvCoin == null) {
        break missingId;
      }

      id = R.id.tvDescConvGold;
      TextView tvDescConvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvDescConvGold == null) {
        break missingId;
      }

      id = R.id.tvDescGold;
      TextView tvDescGold = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGold == null) {
        break missingId;
      }

      id = R.id.tvDescPresent;
      TextView tvDescPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPresent == null) {
        break missingId;
      }

      id = R.id.tvDescWheel;
      TextView tvDescWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescWheel == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvSubset;
      TextView tvSubset = ViewBindings.findChildViewById(rootView, id);
      if (tvSubset == null) {
        break missingId;
      }

      id = R.id.tvSubsetConfirm;
      TextView tvSubsetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsetConfirm == null) {
        break missingId;
      }

      id = R.id.tvSubsetConfirmTitle;
      TextView tvSubsetConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsetConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvSubsetTitle;
      TextView tvSubsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubsetTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleCoin;
      TextView tvTitleCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoin == null) {
        break missingId;
      }

      id = R.id.tvTitleConvCoin;
      TextView tvTitleConvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConvCoin == null) {
        break missingId;
      }

      id = R.id.tvTitleConvGold;
      TextView tvTitleConvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConvGold == null) {
        break missingId;
      }

      id = R.id.tvTitleEarn;
      TextView tvTitleEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEarn == null) {
        break missingId;
      }

      id = R.id.tvTitleGiftGold;
      TextView tvTitleGiftGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGiftGold == null) {
        break missingId;
      }

      id = R.id.tvTitleGold;
      TextView tvTitleGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGold == null) {
        break missingId;
      }

      id = R.id.tvTitlePresent;
      TextView tvTitlePresent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePresent == null) {
        break missingId;
      }

      id = R.id.tvTitleReceive;
      TextView tvTitleReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReceive == null) {
        break missingId;
      }

      // This is the last lookup. The binding is constructed only after it succeeds, so a partly
      // filled binding is never returned.
      id = R.id.tvTitleWheel;
      TextView tvTitleWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWheel == null) {
        break missingId;
      }

      // The cast makes a root of any other type fail with ClassCastException even when every child
      // was found. For errorView and notFoundView, the nested bindings are passed here rather than
      // the raw views.
      return new ActivityClubBinding((ConstraintLayout) rootView, btnBack, btnConvCoin, btnConvGold,
          btnHelp, btnSubset, cardCoin, cardConvCoin, cardConvGold, cardGiftGold, cardGold,
          cardPresent, cardSubset, cardSubsetConfirm, cardSubsetHelp, cardWheel, consConvCoin,
          consConvGold, consPresent, consWheel, binding_errorView, frmConvCoin, frmConvGold, gE, gS,
          guideline, imgCoin, imgGold, imgPresent, imgWheel, binding_notFoundView, percentCoin,
          percentGold, progress, scroll, toolbar, tvCoin, tvDesc, tvDescConvCoin, tvDescConvGold,
          tvDescGold, tvDescPresent, tvDescWheel, tvGold, tvHelp, tvSubset, tvSubsetConfirm,
          tvSubsetConfirmTitle, tvSubsetTitle, tvTitle, tvTitleCoin, tvTitleConvCoin,
          tvTitleConvGold, tvTitleEarn, tvTitleGiftGold, tvTitleGold, tvTitlePresent, tvTitleReceive,
          tvTitleWheel);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the full package:type/entry name, and would itself throw Resources.NotFoundException if
    // these resources did not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets the method keep its NonNull result. For example, a
    // missing R.id.tvHelp gives a message ending in a name of the form package:id/tvHelp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
