/*
 * Binds the activity_splash layout: two image views, three text views, a guideline and a loading
 * bar become final non-null fields, resolved once in bind, which both inflate overloads call after
 * inflating. Lookups run in a fixed order, and the first missing id stops the lookups with a
 * NullPointerException that names it, so a partly filled binding never exists.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appNameEn;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final TextView version;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull TextView appName,
      @NonNull TextView appNameEn, @NonNull Guideline guideline7,
      @NonNull AppCompatImageView ivLogo, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appName = appName;
    this.appNameEn = appNameEn;
    this.guideline7 = guideline7;
    this.ivLogo = ivLogo;
    this.pbLoading = pbLoading;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent only supplies layout params; attaching happens
    // on the next line, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the id that came back null, and
    // the first missing one in this order is the one reported.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // The layout ids use underscores while the fields use camel case, so R.id.app_name fills
      // appName; the same holds for app_name_en, iv_logo and pb_loading.
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_name_en;
      TextView appNameEn = ViewBindings.findChildViewById(rootView, id);
      if (appNameEn == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appCompatImageView, appName,
          appNameEn, guideline7, ivLogo, pbLoading, version);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
