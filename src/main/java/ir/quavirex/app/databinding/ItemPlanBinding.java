/*
 * Exposes the item_plan layout as typed fields: a card, a nested container, a divider, a
 * guideline, a ripple wrapper and six text views. inflate turns the layout into views and passes
 * the root to bind. bind finds each of the eleven children in turn and throws on the first absent
 * one, so the holder it returns has no null fields and keeps the root for getRoot.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.quavirex.app.R;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPlan;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final View divider;

  /**
   * The guideline is required like any other child, so a layout without this ID fails bind even
   * though a guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final MaterialRippleLayout rippleEffect;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVahedMali;

  private ItemPlanBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardPlan,
      @NonNull ConstraintLayout consItem, @NonNull View divider, @NonNull Guideline guideline27,
      @NonNull MaterialRippleLayout rippleEffect, @NonNull TextView tvBadge,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice, @NonNull TextView tvPrice2,
      @NonNull TextView tvTitle, @NonNull TextView tvVahedMali) {
    this.rootView = rootView;
    this.cardPlan = cardPlan;
    this.consItem = consItem;
    this.divider = divider;
    this.guideline27 = guideline27;
    this.rippleEffect = rippleEffect;
    this.tvBadge = tvBadge;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvTitle = tvTitle;
    this.tvVahedMali = tvVahedMali;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are not tailored to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only shapes layout params. The
    // explicit addView below attaches the root when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cardPlan;
      CardView cardPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardPlan == null) {
        break missingId;
      }

      id = R.id.consItem;
      ConstraintLayout consItem = ViewBindings.findChildViewById(rootView, id);
      if (consItem == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = ViewBindings.findChildViewById(rootView, id);
      if (guideline27 == null) {
        break missingId;
      }

      // The rippleEffect field is read from R.id.ripple_effect.
      id = R.id.ripple_effect;
      MaterialRippleLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
      if (rippleEffect == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVahedMali;
      TextView tvVahedMali = ViewBindings.findChildViewById(rootView, id);
      if (tvVahedMali == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ItemPlanBinding((ConstraintLayout) rootView, cardPlan, consItem, divider,
          guideline27, rippleEffect, tvBadge, tvDesc, tvPrice, tvPrice2, tvTitle, tvVahedMali);
    }
    // For example, if tvPrice2 is absent, the lookups through tvPrice pass and the break leaves id
    // at R.id.tvPrice2. The thrown message ends with that resource name, and tvTitle and
    // tvVahedMali are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
