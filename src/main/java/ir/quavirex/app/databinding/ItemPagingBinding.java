/*
 * Wraps the item_paging layout so callers reach its root and two child views through typed fields
 * instead of repeated lookups. Either inflate overload ends in bind, which checks that each
 * required child exists before building the immutable holder, so every instance has all fields
 * set.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class ItemPagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consItem;

  @NonNull
  public final ImageButton imgPage;

  @NonNull
  public final TextView tvPage;

  private ItemPagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consItem, @NonNull ImageButton imgPage,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.consItem = consItem;
    this.imgPage = imgPage;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params suited to that
    // parent. Attaching is left to the next step, and passing attachToParent true with a null
    // parent fails on addView.
    View root = inflater.inflate(R.layout.item_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagingBinding bind(@NonNull View rootView) {
    // The root itself doubles as consItem, so both fields point to one object. A root of another
    // type throws ClassCastException here.
    ConstraintLayout consItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.imgPage;
      ImageButton imgPage = ViewBindings.findChildViewById(rootView, id);
      if (imgPage == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      return new ItemPagingBinding((ConstraintLayout) rootView, consItem, imgPage, tvPage);
    }
    // id still holds the lookup that failed, for example R.id.tvPage, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
