/*
 * Shows a prize wheel page together with shortcuts to gifts, challenges, points and plans. On
 * creation it shows a loading state and asks MainActivity to run "game-page". onResult parses the
 * answer into Chance items, and gameBuilder fills the wheel and picks between two modes: an idle
 * rotation with a plan countdown, or a start button that requests "start-game". A "start-game"
 * answer is passed to startWheel, which spins to the prize, announces it, asks for "min-data" and
 * goes back to idle rotation. formRunner switches between four mutually exclusive screen states.
 * countDownConfig rebuilds the day/hour/minute/second display from the stored profile each time
 * its seconds counter ends.
 */
package ir.quavirex.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bluehomestudio.luckywheel.WheelItem;
import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.ChallengesActivity;
import ir.quavirex.app.activity.GiftsActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.PointsActivity;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.builder.CountDownView;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentGameBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Chance;
import ir.quavirex.app.model.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import ir.quavirex.app.builder.States;

/**
 * Holds the binding, the context and the shared helpers. These are built in onCreateView, and
 * every later method depends on them.
 */
public class GameFragment extends Fragment implements States {

    private FragmentGameBinding binding;
    private Context context;
    private Bundle bundle;
    private MainFunctions functions;
    private NumberTextWatcher watcher;
    private Toast toast;
    /**
     * 15 × 60 × 1000 = 900000 ms, meaning fifteen minutes. It is passed with target 0 each time
     * the wheel is put back into idle rotation.
     */
    private static final int DEFAULT_WHEEL_TIME = 15 * 60 * 1000;
    Profile profile;
    PrefSharedManager sharedManager;


    public static GameFragment newInstance() {
        return new GameFragment();
    }

    /**
     * An overload distinct from Fragment.setArguments(Bundle). It stores a context and a bundle;
     * onAttach later replaces the context with the attaching one.
     */
    public void setArguments(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameBinding.inflate(inflater, container, false);
        this.sharedManager = new PrefSharedManager(context);
        this.functions = new MainFunctions(context);
        this.watcher = new NumberTextWatcher(context);
        this.toast = new Toast(context);
        // Touch spinning is turned off, so the wheel only moves through rotateWheelTo calls driven
        // by API results.
        binding.wheel.setEnabled(false);
        binding.wheel.setClickable(false);
        binding.wheel.setItemTextColor(context.getResources().getColor(R.color.colorBlack));
        binding.wheel.setItemTextSize(45);

        // The page stays in the loading state until onResult's game-page branch, or a retry,
        // changes it.
        formRunner(ClientDisplay.PAGE_LOADING);
        ((MainActivity) context).API_Runner("game-page");

        // Each of the four shortcuts opens its activity and plays the same slide-in transition.
        // The context is cast to Activity for the transition call.
        binding.consGift.setOnClickListener(view -> {
            context.startActivity(new Intent(context, GiftsActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        binding.consChallenge.setOnClickListener(view -> {
            context.startActivity(new Intent(context, ChallengesActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        binding.consPoint.setOnClickListener(view -> {
            context.startActivity(new Intent(context, PointsActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
        binding.tvPlan.setOnClickListener(view -> {
            context.startActivity(new Intent(context, PlansActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });


        return binding.getRoot();
    }

    public void onView() {
        ((Activity) context).runOnUiThread(() -> {
        });
    }

    /**
     * Each case makes exactly one of progress, data, error and not-found visible and hides the
     * other three.
     */
    public void formRunner(ClientDisplay action) {
        switch (action) {
            case PAGE_ERROR:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry goes back to loading and re-requests "game-page". The listener is set
                // again on every error, which replaces the previous one.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    ((MainActivity) context).API_Runner("game-page");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;
            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Posts to the UI thread because it touches views. Codes other than 100 and -100000, and
     * method names the switches do not list, change nothing.
     */
    public void onResult(int code, ApiJS jsonAPI) {
        ((Activity) context).runOnUiThread(() -> {
            switch (code) {
                case 100:
                    switch (jsonAPI.getMethod()) {
                        case "game-page":
                            profile = sharedManager.getProfile();
                            try {
                                // Reads "game_running" with optBoolean, so a missing key counts as
                                // false and the start button is shown. The "wheels" key is
                                // required; if it is missing, getJSONArray throws and the catch
                                // below runs.
                                JSONObject result = (JSONObject) jsonAPI.getResult();
                                JSONArray wheels = result.getJSONArray("wheels");
                                boolean gameRunner = result.optBoolean("game_running");
                                boolean canStart = result.optBoolean("can_start");
                                String startCondition = result.optString("start_game_condition");
                                // Converts the wheels array into Chance objects. List order
                                // decides the wheel slot order and the alternating colours in
                                // gameBuilder.
                                List<Chance> chanceList = (List<Chance>) GenericTypeAdapter.jsonToModel(wheels.toString(), Chance.class, new TypeToken<List<Chance>>() {
                                }.getType());
                                binding.tvWheelHelp.setVisibility(View.VISIBLE);
                                gameBuilder(gameRunner, chanceList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse or build failure is turned into a screen state through
                                // apiCodeToClient(-100), rather than leaving the loading spinner
                                // up.
                                formRunner(functions.apiCodeToClient(-100));
                            }
                            break;
                        case "start-game":
                            try {
                                JSONObject result = (JSONObject) jsonAPI.getResult();
                                // Only the "item" object of the result is used; its position and
                                // kind drive startWheel.
                                Chance chance = (Chance) functions.jsonToModel(result.getJSONObject("item").toString(), new TypeToken<Chance>() {
                                }.getType());
                                startWheel(chance);
                            } catch (Exception e) {
                                e.printStackTrace();
                                toast.toastErrorLong(context.getString(R.string.toast_json_parse));
                                // After a failed parse the start button comes back and the spinner
                                // hides, so the user can try again.
                                binding.btnCasino.setVisibility(View.VISIBLE);
                                binding.progressLucky.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                    break;
                // For "start-game" this hides the countdown and restores the start button. Other
                // methods under this code are ignored.
                case -100000:
                    switch (jsonAPI.getMethod()) {
                        case "start-game":
                            binding.consCount.setVisibility(View.INVISIBLE);
                            binding.btnCasino.setVisibility(View.VISIBLE);
                            binding.progressLucky.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Called with the parsed list from game-page. The wheel items are added before the mode is
     * chosen, so both modes rotate a filled wheel.
     */
    public void gameBuilder(boolean gameRunner, List<Chance> chanceList) {
        // An empty prize list sets the state from apiCodeToClient(-10000) and returns before
        // anything is added to the wheel.
        if (chanceList.isEmpty()) {
            formRunner(functions.apiCodeToClient(-10000));
            return;
        }
        List<WheelItem> gameItems = new ArrayList<>();
        for (int i = 0; i < chanceList.size(); i++) {
            // An unknown kind keeps the empty icon. "point" and "coin" share one image.
            int icon = R.drawable.ic_empty;
            switch (chanceList.get(i).getKind()) {
                case "silver":
                    icon = (R.drawable.img_wheel_silver);
                    break;
                case "gold":
                    icon = (R.drawable.img_wheel_gold);
                    break;
                case "point":
                case "coin":
                    icon = (R.drawable.img_wheel_coin);
                    break;
                case "207":
                    icon = (R.drawable.img_207);
                    break;
                case "price":
                    icon = (R.drawable.img_wheel_toman);
                    break;
                case "internet":
                    icon = (R.drawable.img_wheel_net);
                    break;
            }
            // Even indexes get the darker yellow and odd ones the lighter, so neighbouring slots
            // differ. For three items, indexes 0 and 2 are dark and index 1 is light.
            int color = Color.parseColor("#FFF9C4");
            if (i % 2 == 0) {
                color = Color.parseColor("#FDD835");
            }
            gameItems.add(new WheelItem(color, BitmapFactory.decodeResource(getResources(), icon), chanceList.get(i).getName()));
        }
        binding.wheel.addWheelItems(gameItems);
        // Moves to the screen state mapped from code 100, once the wheel has its items.
        formRunner(functions.apiCodeToClient(100));

        // While a game is running, the start button stays hidden and only the countdown and idle
        // rotation are shown.
        if (gameRunner) {
            binding.consCount.setVisibility(View.VISIBLE);
            binding.btnCasino.setVisibility(View.INVISIBLE);
            binding.progressLucky.setVisibility(View.INVISIBLE);
            countDownConfig();
            binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
            // Both the cancel and the reach-target callbacks restart the same rotation, which
            // keeps the wheel turning in idle mode.
            binding.wheel.setLuckyWheelCancel(() -> {
                binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
            });
            binding.wheel.setLuckyWheelReachTheTarget(() -> {
                binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
            });
        } else {
            binding.consCount.setVisibility(View.INVISIBLE);
            binding.btnCasino.setVisibility(View.VISIBLE);
            binding.progressLucky.setVisibility(View.INVISIBLE);

            // Hides the button before the request so it cannot be tapped again while "start-game"
            // is pending; onResult restores it on failure.
            binding.btnCasino.setOnClickListener(view -> {
                binding.btnCasino.setVisibility(View.INVISIBLE);
                binding.progressLucky.setVisibility(View.VISIBLE);
                ((MainActivity) context).API_Runner("start-game");
            });
        }

    }

    public void startWheel(Chance chance) {
        // Rotates to the server's position plus one, as passed to the wheel library.
        binding.wheel.rotateWheelTo(chance.getPosition() + 1);
        binding.wheel.setLuckyWheelReachTheTarget(() -> {
            // Releases the player when playback completes, so each win creates and frees its own
            // MediaPlayer.
            MediaPlayer mp = MediaPlayer.create(context, R.raw.win);
            mp.setOnCompletionListener(player -> player.release());
            mp.start();
            String unit;
            // Silver, gold, point and price each get their own unit string; every other kind, such
            // as coin, internet or "207", uses the generic unit.
            switch (chance.getKind()) {
                case "silver":
                    unit = context.getString(R.string.millis);
                    break;
                case "gold":
                    unit = context.getString(R.string.millig);
                    break;
                case "point":
                    unit = context.getString(R.string.point);
                    break;
                case "price":
                    unit = context.getString(R.string.toman);
                    break;
                default:
                    unit = context.getString(R.string.unit);
                    break;
            }
            toast.toastSuccess("تبریک ، شما " + chance.getValue() + " " + unit + " برنده شدید");
            binding.progressLucky.setVisibility(View.INVISIBLE);
            binding.consCount.setVisibility(View.VISIBLE);
            binding.tvWheelHelp.setVisibility(View.VISIBLE);
            // The countdown is rebuilt from the stored profile, and "min-data" is requested
            // afterwards.
            countDownConfig();
            ((MainActivity) context).API_Runner("min-data");
            Handler handler = new Handler();
            // After 5000 ms the idle rotation starts again. Replacing the reach-target listener
            // here means later arrivals at a target restart the rotation instead of repeating the
            // prize announcement.
            handler.postDelayed(() -> {
                binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
                binding.wheel.setLuckyWheelCancel(() -> {
                    binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
                });
                binding.wheel.setLuckyWheelReachTheTarget(() -> {
                    binding.wheel.rotateWheelTo(0, DEFAULT_WHEEL_TIME);
                });
            }, 5 * 1000);
        });
    }

    /**
     * Splits the remaining plan time into days, hours, minutes and seconds. Zero units are hidden,
     * and the whole block is hidden once no time remains.
     */
    private void countDownConfig() {

        binding.consCount.setVisibility(View.VISIBLE);
        binding.countDownDay.setAnimationStyle("from_top");
        binding.countDownHour.setAnimationStyle("from_top");
        binding.countDownMinute.setAnimationStyle("from_top");
        binding.countDownSecond.setAnimationStyle("from_top");

        try {


            // planExpireTime is multiplied by 1000 to compare it in milliseconds with the current
            // clock.
            long expireMillis = profile.planExpireTime * 1000L;
            long millis = expireMillis - System.currentTimeMillis();
            // Each unit is taken off before the next one is computed. For example, 90061000 ms
            // gives 1 day, leaves 3661000, which gives 1 hour, then 1 minute and 1 second.
            long daysLeft = TimeUnit.MILLISECONDS.toDays(millis);
            millis -= TimeUnit.DAYS.toMillis(daysLeft);
            long hoursLeft = TimeUnit.MILLISECONDS.toHours(millis);
            millis -= TimeUnit.HOURS.toMillis(hoursLeft);
            long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millis);
            millis -= TimeUnit.MINUTES.toMillis(minutesLeft);
            long secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millis);

            System.out.println("Day " + daysLeft + " Hour " + hoursLeft + " Minute " + minutesLeft + " Seconds " + secondsLeft);

            // An expired plan gives values of zero or below in every unit, so the countdown block
            // is hidden and the display is not set up.
            if (daysLeft <= 0 && hoursLeft <= 0 && minutesLeft <= 0 && secondsLeft <= 0) {
                binding.consCount.setVisibility(View.GONE);
                return;
            }

            if (daysLeft > 0) {
                binding.countDownDay.setNumber((int) daysLeft);
                binding.countDownDay.setVisibility(View.VISIBLE);
            } else {
                binding.countDownDay.setVisibility(View.GONE);
            }

            if (hoursLeft > 0) {
                binding.countDownHour.setNumber((int) hoursLeft);
                binding.countDownHour.setVisibility(View.VISIBLE);
            } else {
                binding.countDownHour.setVisibility(View.GONE);
            }

            // Only the seconds view runs as a live countdown; day, hour and minute are static
            // numbers set once per rebuild.
            binding.countDownSecond.setTime((int) secondsLeft, 0);
            binding.countDownMinute.setNumber((int) minutesLeft);

            binding.countDownSecond.startCountDown();
            binding.countDownSecond.setOnTimeListener(new CountDownView.OnTimeListener() {
                @Override
                public void onTimeStart() {

                }

                @Override
                public void onTimeEnd() {
                    binding.countDownSecond.setTime(0, 0);
                    countDownConfig();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, for example a missing profile, hides the countdown block instead
            // of showing partial values.
            binding.consCount.setVisibility(View.GONE);
        }

    }

}
