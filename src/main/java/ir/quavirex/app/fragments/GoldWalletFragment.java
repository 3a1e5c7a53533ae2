/*
 * Builds the metal wallet home screen. It has a horizontally snapping row of wallet cards, tiles
 * for buy, sell, receive, requests and bank cards, a gift/support banner that can rotate, and an
 * optional price chart in a WebView. The host activity is cast to FragmentActivity,
 * AppCompatActivity, Activity and MainActivity, so it must be a MainActivity. onCreateView asks it
 * to run the "chart-element" call, and the host later reports back through onResult for the chart
 * and getEarnings for the wallet cards. getEarnings also stores the latest gold and silver prices
 * that the metal-list sheets receive. The handler's timer callbacks run only while the view exists
 * and are cleared in onDestroyView.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.MetalReceiveReqsActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.adapter.WalletAdapter;
import ir.quavirex.app.bottom.MetalListBSFragment;
import ir.quavirex.app.bottom.MySubsetCodeBSFragment;
import ir.quavirex.app.bottom.SocialBSFragment;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentGoldWalletBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Settings;
import ir.quavirex.app.model.Version;

import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class GoldWalletFragment extends Fragment implements States {

    /**
     * Created with the looper of the thread that builds the fragment and drives the banner
     * rotation; all of its pending callbacks are dropped in onDestroyView.
     */
    private final Handler handler = new Handler();
    private FragmentGoldWalletBinding binding;
    private Version version;
    private Settings setting;
    private MainFunctions functions;
    private DigitConverter converter;
    private NumberTextWatcher watcher;
    MySubsetCodeBSFragment subsetBottomFragment;
    /**
     * True while the gift view is the visible half of the banner; flipped on every rotation tick.
     */
    private boolean isView1Visible = true;
    private Bundle bundle;
    /**
     * Latest gold price from getEarnings; stays 0 until the first "gold" report and is passed to
     * MetalListBSFragment.
     */
    private long goldPrice;
    private long silverPrice;
    private Context context;
    private Toast toast;

    PrefSharedManager sharedManager;
    WalletAdapter walletAdapter;

    public static GoldWalletFragment newInstance() {
        return new GoldWalletFragment();
    }

    /**
     * Stores the context and bundle; onAttach replaces the context with the attached one anyway.
     */
    public void setArguments(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaced on every attach, so every later cast and helper uses the current host.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGoldWalletBinding.inflate(inflater, container, false);
        converter = new DigitConverter();
        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);
        converter = new DigitConverter();
        watcher = new NumberTextWatcher(context);
        toast = new Toast(context);
        // Settings are read once per view creation; the click handlers below use this snapshot.
        setting = sharedManager.getSetting();
        version = sharedManager.getVersion();
        walletAdapter = new WalletAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false);
        binding.recWallet.setLayoutManager(layoutManager);
        binding.recWallet.setAdapter(walletAdapter);
        // Makes the horizontal wallet list stop on one card at a time, like a pager.
        new PagerSnapHelper().attachToRecyclerView(binding.recWallet);

        binding.linearSupport.setOnClickListener(view -> {
            SocialBSFragment fragment = SocialBSFragment.newInstance();
            fragment.setArguments(context);
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(),
                    "Fragment_Bottom_Dialog");
        });

        // The sheet is created on the first tap and the same instance is shown on later taps.
        binding.linearGift.setOnClickListener(view -> {
            if (subsetBottomFragment == null)
                subsetBottomFragment = new MySubsetCodeBSFragment();
            subsetBottomFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        });

        binding.consBuy.setOnClickListener(v -> {
            // With two or more active metals a sheet lets the user choose one and gets the "buy"
            // type and latest prices; otherwise MetalActivity opens directly for the first entry,
            // which needs at least one active metal.
            if (setting.getActiveMetals().length > 1) {
                MetalListBSFragment sheet = new MetalListBSFragment("buy", goldPrice, silverPrice);
                sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            } else {
                Intent it = new Intent(context, MetalActivity.class);
                it.putExtra("type", "buy");
                it.putExtra("metal", setting.getActiveMetals()[0]);
                context.startActivity(it);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        // Same branching as buy, with type "sell".
        binding.consSell.setOnClickListener(v -> {
            if (setting.getActiveMetals().length > 1) {
                MetalListBSFragment sheet = new MetalListBSFragment("sell", goldPrice, silverPrice);
                sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            } else {
                Intent it = new Intent(context, MetalActivity.class);
                it.putExtra("type", "sell");
                it.putExtra("metal", setting.getActiveMetals()[0]);
                context.startActivity(it);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        // Receive opens ReceivePhysicalActivity directly for a single metal, with only the metal
        // extra and no type.
        binding.consGet.setOnClickListener(v -> {
            if (setting.getActiveMetals().length > 1) {
                MetalListBSFragment sheet = new MetalListBSFragment("receive",
                        goldPrice, silverPrice);
                sheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
            } else {
                Intent it = new Intent(context, ReceivePhysicalActivity.class);
                it.putExtra("metal", setting.getActiveMetals()[0]);
                context.startActivity(it);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        binding.consTransactions.setOnClickListener(v -> {
        });
        binding.consReceive.setOnClickListener(v -> {
            Intent it = new Intent(context, MetalReceiveReqsActivity.class);
            context.startActivity(it);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        binding.consBank.setOnClickListener(v -> {
            Intent it = new Intent(context, CreditCardsActivity.class);
            context.startActivity(it);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        // check which metal is active and set the title
        if (functions.arrayHas(setting.getActiveMetals(), "gold")) {
            // Gold is checked first, so when both metals are active the title starts as the gold
            // tag line.
            binding.tvTitleWallet.setText(context.getString(R.string.gold_tag_line));
        } else if (functions.arrayHas(setting.getActiveMetals(), "silver")) {
            binding.tvTitleWallet.setText(context.getString(R.string.silver_tag_line));
        }

        // The banner rotates only when gold is active and subsetCodeStatus is 1; otherwise gift is
        // made INVISIBLE, so it keeps its space, and support stays shown.
        if (functions.arrayHas(setting.getActiveMetals(), "gold") && setting.subsetCodeStatus == 1) {
            // alternate between the gift and support views every 4 seconds
            final Runnable runnable = new Runnable() {
                public void run() {
                    // Trace with gold and silver active: at 4 s gift fades out, support fades in
                    // and the title becomes silver; at 8 s this reverses and the title is gold
                    // again. With only gold active the title never changes.
                    if (isView1Visible) {
                        functions.fadeOut(binding.linearGift);
                        functions.fadeIn(binding.linearSupport);
                        if (functions.arrayHas(setting.getActiveMetals(), "silver")) {
                            // title silver
                            binding.tvTitleWallet.setText(context.getString(R.string.silver_tag_line));
                        }
                    } else {
                        functions.fadeOut(binding.linearSupport);
                        functions.fadeIn(binding.linearGift);
                        if (functions.arrayHas(setting.getActiveMetals(), "gold")) {
                            // title is gold
                            binding.tvTitleWallet.setText(context.getString(R.string.gold_tag_line));
                        }
                    }
                    isView1Visible = !isView1Visible;
                    // Reposts itself, so the rotation repeats until onDestroyView clears the
                    // handler.
                    handler.postDelayed(this, 4000);
                }
            };
            handler.postDelayed(runnable, 4000);
        } else {
            binding.linearGift.setVisibility(View.INVISIBLE);
            binding.linearSupport.setVisibility(View.VISIBLE);
        }
        // The chart card stays hidden until onResult decides; the host's response to
        // "chart-element" is routed back to onResult.
        binding.cardChart.setVisibility(View.GONE);
        ((MainActivity)context).API_Runner("chart-element");


        onView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the rotation runnable; otherwise it would keep firing and touch the views of the
        // destroyed layout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * May be called from any thread; the work is posted to the UI thread. Only "gold" and "silver"
     * update a stored price, but every module's figures reach the adapter. Note that the adapter
     * receives yearEarning before monthEarning.
     */
    @SuppressLint("SetTextI18n")
    public void getEarnings(String metalModule, boolean isSell, long weekEarning,
                            long metalPrice2, long monthEarning, long yearEarning) {
        ((Activity) context).runOnUiThread(() -> {

            if (metalModule.equals("gold"))
                this.goldPrice = metalPrice2;
            else if (metalModule.equals("silver"))
                this.silverPrice = metalPrice2;
            walletAdapter.setData(metalModule, isSell, weekEarning,
                    yearEarning, monthEarning);
        });
    }

    public void onView() {
        ((Activity) context).runOnUiThread(() -> {
            // Runs the profile read on the UI thread.
            sharedManager.getProfile();
        });
    }

    /**
     * Posts to the UI thread through requireActivity, which throws if the fragment is no longer
     * attached. For "chart-element", request code 100 builds the chart and -100000 hides the card;
     * other codes and methods are ignored.
     */
    public void onResult(int requestCode, ApiJS js) {
        requireActivity().runOnUiThread(() -> {
            switch (requestCode) {
                case -100000 -> {
                    switch (js.getMethod()) {
                        case "chart-element" -> {
                            binding.cardChart.setVisibility(View.GONE);
                        }
                    }
                }
                case 100 -> {
                    switch (js.getMethod()) {
                        case "chart-element" -> {
                            try {
                                // If the result is not a JSONObject, or anything else in this
                                // block throws, the catch below hides the chart card.
                                JSONObject objJson = (JSONObject) js.getResult();
                                // optInt gives 0 for a missing key, so a response without
                                // chart_enabled hides the chart just as 0 does.
                                int chartEnabled = objJson.optInt("chart_enabled");

                                if (chartEnabled == 1) {
                                    String sourceSite = objJson.optString("source_site");
                                    String htmlElement = objJson.optString("element");

                                    Log.i("Debug <CodeCom.../>", "element :" + htmlElement);

                                    // These settings allow mixed content, turn on JavaScript and
                                    // DOM storage, send a desktop browser user-agent, and use a
                                    // wide viewport with overview mode. Together they lay the page
                                    // out at desktop width and scale it to fit. File access from
                                    // the page stays disabled.
                                    binding.webViewChart.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                    binding.webViewChart.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                    binding.webViewChart.getSettings().setJavaScriptEnabled(true);
                                    binding.webViewChart.getSettings().setDomStorageEnabled(true);
                                    binding.webViewChart.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/110.0.0.0 Safari/537.36");
                                    binding.webViewChart.getSettings().setBuiltInZoomControls(false);
                                    binding.webViewChart.getSettings().setUseWideViewPort(true);
                                    binding.webViewChart.getSettings().setLoadsImagesAutomatically(true);
                                    binding.webViewChart.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                                    binding.webViewChart.getSettings().setAllowContentAccess(true);
                                    binding.webViewChart.getSettings().setLoadWithOverviewMode(true);
                                    binding.webViewChart.getSettings().setAllowFileAccess(false);
                                    binding.webViewChart.getSettings().setAllowFileAccessFromFileURLs(false);
                                    binding.webViewChart.getSettings().setAllowUniversalAccessFromFileURLs(false);
                                    binding.webViewChart.getSettings().setMediaPlaybackRequiresUserGesture(false);
                                    binding.webViewChart.getSettings().setSupportMultipleWindows(false);
                                    binding.webViewChart.setBackgroundColor(Color.TRANSPARENT);
                                    binding.webViewChart.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                    binding.webViewChart.getSettings().setPluginState(WebSettings.PluginState.ON);
                                    binding.webViewChart.getSettings().setBlockNetworkImage(false);
                                    binding.webViewChart.getSettings().setBlockNetworkLoads(false);
                                    binding.webViewChart.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                                    // Both overloads load the requested URL in this same WebView
                                    // and return true, so links never leave the app's view.
                                    binding.webViewChart.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            view.loadUrl(url);
                                            return true;
                                        }

                                        @TargetApi(Build.VERSION_CODES.N)
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            view.loadUrl(request.getUrl().toString());
                                            return true;
                                        }

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            Log.i("Debug <CodeCom.../>", "WebView On Page Finished");
                                            Log.i("Debug <CodeCom.../>", "URL : " + url);
                                            new Handler().postDelayed(() -> binding.webViewChart.post(() -> {
                                                binding.webViewChart.scrollTo(1, 0);

                                                new Handler().postDelayed(() -> {
                                                    if (!htmlElement.isEmpty()) {
                                                        binding.webViewChart.evaluateJavascript(htmlElement, null);
                                                    }
                                                    // Calculate the height of the loaded content
                                                    WebViewClient heightClient = new WebViewClient() {
                                                        @Override
                                                        public void onPageFinished(WebView view, String url) {
                                                            // The script returns the page height in CSS pixels
                                                            // as a string, which must parse as an integer. On a
                                                            // density of 2.75, a height of 400 gives 1100
                                                            // physical pixels for the view.
                                                            view.evaluateJavascript("(function(){return document.body.scrollHeight;})()", height -> {
                                                                int pageHeight = Integer.parseInt(height);
                                                                ViewGroup.LayoutParams params = binding.webViewChart.getLayoutParams();
                                                                params.height = (int) (pageHeight * getResources().getDisplayMetrics().density);
                                                                binding.webViewChart.setLayoutParams(params);
                                                            });
                                                        }
                                                    };
                                                    binding.webViewChart.setWebViewClient(heightClient);
                                                    // Called by hand so the already loaded page is
                                                    // measured at once, instead of waiting for another
                                                    // load.
                                                    heightClient.onPageFinished(binding.webViewChart, binding.webViewChart.getUrl());

                                                    binding.cardChart.setVisibility(View.VISIBLE);
                                                }, 1000);
                                            }), 500);
                                        }

                                        @Override
                                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                            // Refuse pages with invalid certificates
                                            handler.cancel();
                                        }
                                    });
                                    // Starts loading the source page; the client set above handles
                                    // the rest once it finishes.
                                    binding.webViewChart.loadUrl(sourceSite);
                                } else {
                                    binding.cardChart.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                binding.cardChart.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

}
