/*
 * Holds direct references to thirty-three named views of the fragment_gold_wallet layout, so
 * callers can use fields instead of repeated lookups. Callers get an instance from an inflate
 * overload, which builds the view tree and passes its root to bind, or by calling bind with a root
 * they already have. bind looks up every view under that root in a fixed order and hands them all
 * to the private constructor. If any lookup fails it throws instead, so no instance ever holds a
 * missing view. getRoot returns the NestedScrollView at the top of the tree.
 */
package ir.quavirex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.quavirex.app.R;

public final class FragmentGoldWalletBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * NestedScrollView there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is final and assigned once by the constructor from bind's lookup of
   * the id with the same name. None can be null, because bind throws before construction when a
   * lookup fails.
   */
  @NonNull
  public final CardView cardBank;

  @NonNull
  public final CardView cardBanner;

  @NonNull
  public final CardView cardBuy;

  @NonNull
  public final CardView cardChart;

  @NonNull
  public final CardView cardGet;

  @NonNull
  public final CardView cardReceives;

  @NonNull
  public final CardView cardSell;

  @NonNull
  public final CardView cardTransactions;

  @NonNull
  public final ConstraintLayout consBank;

  @NonNull
  public final ConstraintLayout consBuy;

  @NonNull
  public final ConstraintLayout consChart;

  @NonNull
  public final ConstraintLayout consGet;

  @NonNull
  public final ConstraintLayout consItems;

  @NonNull
  public final ConstraintLayout consReceive;

  @NonNull
  public final ConstraintLayout consSell;

  @NonNull
  public final ConstraintLayout consTransactions;

  @NonNull
  public final ImageView imgBank;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgBuy;

  @NonNull
  public final ImageView imgGet;

  @NonNull
  public final ImageView imgLeftBank;

  @NonNull
  public final ImageView imgLeftReceive;

  @NonNull
  public final ImageView imgReceive;

  @NonNull
  public final ImageView imgSell;

  @NonNull
  public final ImageView imgTransactions;

  @NonNull
  public final LinearLayout linearGift;

  @NonNull
  public final LinearLayout linearSupport;

  @NonNull
  public final RecyclerView recWallet;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTitleWallet;

  @NonNull
  public final WebView webViewChart;

  /**
   * Private, so bind is the only way to build an instance and every instance has passed all
   * lookups. Many arguments share a type (eight CardViews, eight ConstraintLayouts), so the
   * argument order in bind must match this list exactly. Swapping two of them would still compile
   * but would point fields at the wrong views.
   */
  private FragmentGoldWalletBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardBank,
      @NonNull CardView cardBanner, @NonNull CardView cardBuy, @NonNull CardView cardChart,
      @NonNull CardView cardGet, @NonNull CardView cardReceives, @NonNull CardView cardSell,
      @NonNull CardView cardTransactions, @NonNull ConstraintLayout consBank,
      @NonNull ConstraintLayout consBuy, @NonNull ConstraintLayout consChart,
      @NonNull ConstraintLayout consGet, @NonNull ConstraintLayout consItems,
      @NonNull ConstraintLayout consReceive, @NonNull ConstraintLayout consSell,
      @NonNull ConstraintLayout consTransactions, @NonNull ImageView imgBank,
      @NonNull ImageView imgBanner, @NonNull ImageView imgBuy, @NonNull ImageView imgGet,
      @NonNull ImageView imgLeftBank, @NonNull ImageView imgLeftReceive, @NonNull ImageView imgReceive,
      @NonNull ImageView imgSell, @NonNull ImageView imgTransactions, @NonNull LinearLayout linearGift,
      @NonNull LinearLayout linearSupport, @NonNull RecyclerView recWallet,
      @NonNull TextView textView23, @NonNull TextView tvBank, @NonNull TextView tvReceive,
      @NonNull TextView tvTitleWallet, @NonNull WebView webViewChart) {
    this.rootView = rootView;
    this.cardBank = cardBank;
    this.cardBanner = cardBanner;
    this.cardBuy = cardBuy;
    this.cardChart = cardChart;
    this.cardGet = cardGet;
    this.cardReceives = cardReceives;
    this.cardSell = cardSell;
    this.cardTransactions = cardTransactions;
    this.consBank = consBank;
    this.consBuy = consBuy;
    this.consChart = consChart;
    this.consGet = consGet;
    this.consItems = consItems;
    this.consReceive = consReceive;
    this.consSell = consSell;
    this.consTransactions = consTransactions;
    this.imgBank = imgBank;
    this.imgBanner = imgBanner;
    this.imgBuy = imgBuy;
    this.imgGet = imgGet;
    this.imgLeftBank = imgLeftBank;
    this.imgLeftReceive = imgLeftReceive;
    this.imgReceive = imgReceive;
    this.imgSell = imgSell;
    this.imgTransactions = imgTransactions;
    this.linearGift = linearGift;
    this.linearSupport = linearSupport;
    this.recWallet = recWallet;
    this.textView23 = textView23;
    this.tvBank = tvBank;
    this.tvReceive = tvReceive;
    this.tvTitleWallet = tvTitleWallet;
    this.webViewChart = webViewChart;
  }

  /**
   * Narrows ViewBinding's return type to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentGoldWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoldWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Passing false
    // makes inflate return the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_gold_wallet, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException. Attaching happens before bind, so the view is already in the parent
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  /**
   * Accepts any root inflated from fragment_gold_wallet, whether by inflate or by a caller. Views
   * are looked up in the same order as the fields, and the first one missing decides which id is
   * reported, even when several are absent.
   */
  @NonNull
  public static FragmentGoldWalletBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if cardBank and cardBanner are found but cardBuy is not, id holds R.id.cardBuy when
    // the break leaves the block. Later lookups are skipped, and the code after the block reports
    // cardBuy.
    missingId: {
      id = R.id.cardBank;
      CardView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      CardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.cardBuy;
      CardView cardBuy = ViewBindings.findChildViewById(rootView, id);
      if (cardBuy == null) {
        break missingId;
      }

      id = R.id.cardChart;
      CardView cardChart = ViewBindings.findChildViewById(rootView, id);
      if (cardChart == null) {
        break missingId;
      }

      id = R.id.cardGet;
      CardView cardGet = ViewBindings.findChildViewById(rootView, id);
      if (cardGet == null) {
        break missingId;
      }

      id = R.id.cardReceives;
      CardView cardReceives = ViewBindings.findChildViewById(rootView, id);
      if (cardReceives == null) {
        break missingId;
      }

      id = R.id.cardSell;
      CardView cardSell = ViewBindings.findChildViewById(rootView, id);
      if (cardSell == null) {
        break missingId;
      }

      id = R.id.cardTransactions;
      CardView cardTransactions = ViewBindings.findChildViewById(rootView, id);
      if (cardTransactions == null) {
        break missingId;
      }

      id = R.id.consBank;
      ConstraintLayout consBank = ViewBindings.findChildViewById(rootView, id);
      if (consBank == null) {
        break missingId;
      }

      id = R.id.consBuy;
      ConstraintLayout consBuy = ViewBindings.findChildViewById(rootView, id);
      if (consBuy == null) {
        break missingId;
      }

      id = R.id.consChart;
      ConstraintLayout consChart = ViewBindings.findChildViewById(rootView, id);
      if (consChart == null) {
        break missingId;
      }

      id = R.id.consGet;
      ConstraintLayout consGet = ViewBindings.findChildViewById(rootView, id);
      if (consGet == null) {
        break missingId;
      }

      id = R.id.consItems;
      ConstraintLayout consItems = ViewBindings.findChildViewById(rootView, id);
      if (consItems == null) {
        break missingId;
      }

      id = R.id.consReceive;
      ConstraintLayout consReceive = ViewBindings.findChildViewById(rootView, id);
      if (consReceive == null) {
        break missingId;
      }

      id = R.id.consSell;
      ConstraintLayout consSell = ViewBindings.findChildViewById(rootView, id);
      if (consSell == null) {
        break missingId;
      }

      id = R.id.consTransactions;
      ConstraintLayout consTransactions = ViewBindings.findChildViewById(rootView, id);
      if (consTransactions == null) {
        break missingId;
      }

      id = R.id.imgBank;
      ImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgBuy;
      ImageView imgBuy = ViewBindings.findChildViewById(rootView, id);
      if (imgBuy == null) {
        break missingId;
      }

      id = R.id.imgGet;
      ImageView imgGet = ViewBindings.findChildViewById(rootView, id);
      if (imgGet == null) {
        break missingId;
      }

      id = R.id.imgLeftBank;
      ImageView imgLeftBank = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftBank == null) {
        break missingId;
      }

      id = R.id.imgLeftReceive;
      ImageView imgLeftReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftReceive == null) {
        break missingId;
      }

      id = R.id.imgReceive;
      ImageView imgReceive = ViewBindings.findChildViewById(rootView, id);
      if (imgReceive == null) {
        break missingId;
      }

      id = R.id.imgSell;
      ImageView imgSell = ViewBindings.findChildViewById(rootView, id);
      if (imgSell == null) {
        break missingId;
      }

      id = R.id.imgTransactions;
      ImageView imgTransactions = ViewBindings.findChildViewById(rootView, id);
      if (imgTransactions == null) {
        break missingId;
      }

      id = R.id.linearGift;
      LinearLayout linearGift = ViewBindings.findChildViewById(rootView, id);
      if (linearGift == null) {
        break missingId;
      }

      id = R.id.linearSupport;
      LinearLayout linearSupport = ViewBindings.findChildViewById(rootView, id);
      if (linearSupport == null) {
        break missingId;
      }

      id = R.id.recWallet;
      RecyclerView recWallet = ViewBindings.findChildViewById(rootView, id);
      if (recWallet == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvTitleWallet;
      TextView tvTitleWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWallet == null) {
        break missingId;
      }

      id = R.id.webViewChart;
      WebView webViewChart = ViewBindings.findChildViewById(rootView, id);
      if (webViewChart == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeeded. The cast throws ClassCastException
      // if the root is not a NestedScrollView, but it runs after the lookups, so a missing view is
      // reported first.
      return new FragmentGoldWalletBinding((NestedScrollView) rootView, cardBank, cardBanner,
          cardBuy, cardChart, cardGet, cardReceives, cardSell, cardTransactions, consBank,
          consBuy, consChart, consGet, consItems, consReceive, consSell, consTransactions,
          imgBank, imgBanner, imgBuy, imgGet, imgLeftBank, imgLeftReceive, imgReceive, imgSell,
          imgTransactions, linearGift, linearSupport, recWallet, textView23, tvBank, tvReceive,
          tvTitleWallet, webViewChart);
    }
    // getResourceName turns the numeric id into the form package:type/entry, for example
    // ir.quavirex.app:id/cardBuy, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
