/*
 * Club page. onCreate reads cached settings and profile from PrefSharedManager, wires the help,
 * subset and back buttons, then requests the "club" config. onResult runs on the UI thread, reads
 * on/off flags and texts from that config, and shows or hides each card: gift gold, points, wheel,
 * referral and both conversions. The conversion buttons open ConvertClubBSFragment with "ctg" or
 * "ctp" and store it in a public field. The static instance points at the live activity until
 * onDestroy.
 */
package ir.quavirex.app.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.ConvertClubBSFragment;
import ir.quavirex.app.bottom.MySubsetCodeBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityClubBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class ClubActivity extends AppCompatActivity implements States {

    ActivityClubBinding binding;
    NumberTextWatcher watcher;
    Settings settings;
    Profile profile;
    public ConvertClubBSFragment convertClubFragment;
    MySubsetCodeBSFragment subsetBottomFragment;
    PrefSharedManager sharedManager;
    Toast toast;
    private MainFunctions functions;
    API api;
    /**
     * Shared by the help button and the gold-conversion description.
     */
    View.OnClickListener helpListener;

    Context context = this;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older screen never clears a newer one.
     */
    public static ClubActivity instance;
    /**
     * Endless rotation of the wheel image, kept so it can be cancelled before a new one starts and
     * on destroy.
     */
    private ObjectAnimator wheelAnimator;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClubBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        watcher = new NumberTextWatcher(context);
        toast = new Toast(context);
        api = new API(context);

        // Settings and profile come from local storage, not from the config response; they are
        // read once here and onResult does not refresh them.
        settings = sharedManager.getSetting();
        profile = sharedManager.getProfile();

        API_Runner("getAppConfig");

        // Opens the HTML viewer with the subsets help title and the config key for its HTML,
        // sliding in from the right.
        helpListener = view -> {

            Intent intent = new Intent(context, HtmlViewerActivity.class);
            intent.putExtra("name", context.getString(R.string.help_subset_title));
            intent.putExtra("config", "subsets_help_html");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        };

        binding.btnHelp.setOnClickListener(helpListener);

        binding.btnSubset.setOnClickListener(view -> {
            // The subset sheet is created on first tap and reused after that.
            if (subsetBottomFragment == null) {
                subsetBottomFragment = new MySubsetCodeBSFragment();
                subsetBottomFragment.show(getSupportFragmentManager(), "");
            } else subsetBottomFragment.show(getSupportFragmentManager(), "");
        });

        binding.btnBack.setOnClickListener(view -> onBack());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Shows one of progress, content, error or not-found; like the other screens it must be called
     * on the UI thread.
     */
    public void formRunner(ClientDisplay state) {
        switch (state) {
            case PAGE_ERROR:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);

                // The retry listener repeats the config request after switching back to loading.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("getAppConfig");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.scroll.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                Log.i("Debug <AppDev.../>", "page ok");
                binding.progress.setVisibility(View.INVISIBLE);
                binding.scroll.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Names map to requests: "getAppConfig" fetches the club config, and the other two send
     * exchange and conversion requests; unknown names are ignored.
     */
    public void API_Runner(String method) {

        switch (method) {
            case "getAppConfig":
                api.configs("club");
                break;
            case "exchange-point":
                api.exchangePoint();
                break;
            case "convert-gift-gold":
                api.convertGiftGold();
                break;
        }
    }

    /**
     * Reacts only when the method is "getAppConfig"; for any other method nothing on screen
     * changes. Code 100 builds the cards and other codes go through apiCodeToClient.
     */
    public void onResult(int code, ApiJS js) {

        ((Activity) context).runOnUiThread(() -> {
            if (js.getMethod().equals("getAppConfig")) {

                switch (code) {
                    case 100:

                        try {

                            JSONObject object = (JSONObject) js.getResult();
                            // Each flag is an integer where 1 means on; a missing key throws
                            // JSONException, and the catch below turns that into the error state
                            // through code -100.
                            boolean controlRoom = object.getInt("control_room_club") == 1;
                            boolean clubGift = object.getInt("club_gift_gold_active") == 1;
                            boolean clubPoint = object.getInt("club_point_active") == 1;
                            boolean clubConvertGold = object.getInt("club_convert_gold_active") == 1;
                            boolean clubConvertPoint = object.getInt("club_convert_point_active") == 1;

                            String textRefer = object.getString("club_page_refer_card_text");
                            String textTitleRefer = object.getString("club_page_refer_title");
                            String textDescRefer = object.getString("club_page_refer_desc");

                            // With the club switched off the page shows not-found, and break
                            // leaves the switch so no card is built.
                            if (!controlRoom) {
                                formRunner(functions.apiCodeToClient(-10000));
                                break;
                            }
                            binding.tvSubset.setText(String.valueOf(profile.subsets));
                            binding.tvSubsetConfirm.setText(String.valueOf(profile.subsetsConfirmedCount));

                            if (clubGift) {
                                binding.cardGiftGold.setVisibility(View.VISIBLE);
                                binding.tvGold.setText(functions.goldText(profile.getGiftGold()));
                            } else binding.cardGiftGold.setVisibility(View.GONE);

                            if (clubPoint) {
                                binding.cardCoin.setVisibility(View.VISIBLE);
                                binding.tvCoin.setText((int) profile.getPoint() + " " + context.getString(R.string.point));
                            } else binding.cardCoin.setVisibility(View.GONE);

                            // The wheel card depends on the cached settings rather than on this
                            // response.
                            if (settings.chanceStatus == 1) {

                                binding.cardWheel.setVisibility(View.VISIBLE);
                                binding.consWheel.setOnClickListener(view -> {
                                    Intent intent = new Intent(context, CasinoActivity.class);
                                    context.startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                                });

                                // Cancels an earlier animator first, so repeated config loads do
                                // not stack rotations on the same image.
                                if (wheelAnimator != null) wheelAnimator.cancel();
                                ObjectAnimator animator = ObjectAnimator.ofFloat(binding.imgWheel, "rotation", 0F, 360F);
                                wheelAnimator = animator;
                                animator.setDuration(5000);
                                animator.setRepeatCount(ObjectAnimator.INFINITE);
                                animator.start();
                            } else binding.cardWheel.setVisibility(View.GONE);

                            // An empty referral text hides the referral card entirely.
                            if (!textRefer.isEmpty()) {
                                binding.cardPresent.setVisibility(View.VISIBLE);
                                binding.tvDescPresent.setText(textRefer);

                                binding.consPresent.setOnClickListener(view -> {
                                    if (subsetBottomFragment == null) {
                                        subsetBottomFragment = new MySubsetCodeBSFragment();
                                        subsetBottomFragment.show(getSupportFragmentManager(), "");
                                    } else subsetBottomFragment.show(getSupportFragmentManager(), "");
                                });
                            } else binding.cardPresent.setVisibility(View.GONE);

                            // The gold card is hidden only when both title and description are
                            // empty; otherwise each text view appears only when its own text is
                            // non-empty.
                            if (textTitleRefer.isEmpty() && textDescRefer.isEmpty())
                                binding.cardGold.setVisibility(View.GONE);
                            else {
                                binding.cardGold.setVisibility(View.VISIBLE);
                                if (textTitleRefer.isEmpty()) binding.tvTitleGold.setVisibility(View.GONE);
                                else {
                                    binding.tvTitleGold.setVisibility(View.VISIBLE);
                                    binding.tvTitleGold.setText(textTitleRefer);
                                }

                                if (textDescRefer.isEmpty()) binding.tvDescGold.setVisibility(View.GONE);
                                else {
                                    binding.tvDescGold.setVisibility(View.VISIBLE);
                                    binding.tvDescGold.setText(textDescRefer);
                                }
                            }

                            // The section title shows when at least one conversion card is on.
                            if (clubConvertGold || clubConvertPoint)
                                binding.tvTitleReceive.setVisibility(View.VISIBLE);
                            else binding.tvTitleReceive.setVisibility(View.GONE);

                            if (clubConvertGold) {
                                binding.cardConvGold.setVisibility(View.VISIBLE);
                                binding.tvDescConvGold.setOnClickListener(helpListener);

                                binding.btnConvGold.setOnClickListener(view -> {
                                    convertClubFragment = ConvertClubBSFragment.newInstance("ctg");
                                    convertClubFragment.show(getSupportFragmentManager(), "");
                                });

                                // Progress toward the gift-gold minimum as a percent: 30 gift gold
                                // against a minimum of 120 gives 25. Balances above the minimum go
                                // past 100.
                                binding.percentGold.setProgress((int) ((double) profile.getGiftGold() / settings.clubConvertGoldMin * 100.0));
                            } else binding.cardConvGold.setVisibility(View.GONE);

                            if (clubConvertPoint) {
                                binding.cardConvCoin.setVisibility(View.VISIBLE);
                                // Reads as the minimum point amount and its worth:
                                // MIN_COIN_CONVERSION points equal MIN_COIN_CONVERSION times
                                // COIN_PRICE_CONVERSION, cut to an int, in the currency unit.
                                binding.tvDescConvCoin.setText(watcher.format(Config.MIN_COIN_CONVERSION)
                                        + " " + context.getString(R.string.point)
                                        + " = " + watcher.format((int) (Config.MIN_COIN_CONVERSION * Config.COIN_PRICE_CONVERSION))
                                        + " " + context.getString(R.string.vahed_mali)
                                );
                                // Point progress against the same minimum: 250 points against a
                                // minimum of 1000 gives 25.
                                binding.percentCoin.setProgress((int) ((double) profile.getPoint() / Config.MIN_COIN_CONVERSION * 100.0));

                                binding.btnConvCoin.setOnClickListener(view -> {
                                    convertClubFragment = ConvertClubBSFragment.newInstance("ctp");
                                    convertClubFragment.show(getSupportFragmentManager(), "");
                                });
                            } else binding.cardConvCoin.setVisibility(View.GONE);

                            // The content is shown only after every card is set up.
                            formRunner(functions.apiCodeToClient(100));
                        } catch (Exception e) {
                            e.printStackTrace();
                            formRunner(functions.apiCodeToClient(-100));
                        }

                        break;
                    default:
                        formRunner(functions.apiCodeToClient(code));
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the endless rotation so it does not outlive the activity.
        if (wheelAnimator != null) wheelAnimator.cancel();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    /**
     * Finishes with the left slide transition; both back paths end here.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
