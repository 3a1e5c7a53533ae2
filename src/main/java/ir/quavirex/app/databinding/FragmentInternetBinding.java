/*
 * Holds direct references to the five named views of the fragment_internet layout under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind, or a caller passes
 * an existing root to bind directly. bind finds each view or throws, naming the first one that is
 * absent.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class FragmentInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnretry;

  @NonNull
  public final RelativeLayout frmerror;

  @NonNull
  public final ImageView imageerr;

  @NonNull
  public final RecyclerView recyclerviewAllInternet;

  @NonNull
  public final TextView txterror;

  /**
   * Private, so only bind can create instances. The two-step build ensures every field refers to a
   * view that was actually found.
   */
  private FragmentInternetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnretry,
      @NonNull RelativeLayout frmerror, @NonNull ImageView imageerr,
      @NonNull RecyclerView recyclerviewAllInternet, @NonNull TextView txterror) {
    this.rootView = rootView;
    this.btnretry = btnretry;
    this.frmerror = frmerror;
    this.imageerr = imageerr;
    this.recyclerviewAllInternet = recyclerviewAllInternet;
    this.txterror = txterror;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root rather than the parent. With attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnretry;
      Button btnretry = ViewBindings.findChildViewById(rootView, id);
      if (btnretry == null) {
        break missingId;
      }

      id = R.id.frmerror;
      RelativeLayout frmerror = ViewBindings.findChildViewById(rootView, id);
      if (frmerror == null) {
        break missingId;
      }

      id = R.id.imageerr;
      ImageView imageerr = ViewBindings.findChildViewById(rootView, id);
      if (imageerr == null) {
        break missingId;
      }

      // The id is recyclerview_all_internet while the field is recyclerviewAllInternet, so
      // searching for the field name will not find this id.
      id = R.id.recyclerview_all_internet;
      RecyclerView recyclerviewAllInternet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAllInternet == null) {
        break missingId;
      }

      id = R.id.txterror;
      TextView txterror = ViewBindings.findChildViewById(rootView, id);
      if (txterror == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentInternetBinding((ConstraintLayout) rootView, btnretry, frmerror, imageerr,
          recyclerviewAllInternet, txterror);
    }
    // Resolves the id of the first missing view to its full resource name, for example
    // ir.quavirex.app:id/txterror.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
