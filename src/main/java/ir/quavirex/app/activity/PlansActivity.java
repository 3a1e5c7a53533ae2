/*
 * Shows the purchasable plans, lets the user pick one, and carries the purchase through price
 * calculation and payment. onCreate requests the plan list, and every server reply comes back
 * through onResult, which moves to the UI thread and dispatches on the reply's method name. The
 * selected plan is held in the plan field and must be set by onSelect before the confirm button
 * can reach the buy or calculate requests. doPay receives the payment choice and either buys
 * directly or first sells metal; a successful sell-metal reply then triggers the purchase.
 * formRunner keeps exactly one of the loading, data, error and not-found panes visible.
 */
package ir.quavirex.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.GenericTypeAdapter;
import ir.quavirex.app.adapter.PlanAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.bottom.PaymentWayFragment;
import ir.quavirex.app.builder.CountDownView;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityPlansBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Plan;
import ir.quavirex.app.model.Profile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import ir.quavirex.app.builder.States;

public class PlansActivity extends AppCompatActivity implements States {
    public API api;
    ActivityPlansBinding binding;
    Context context = this;
    MainFunctions functions;
    /**
     * Replaced by the parsed list whenever a plans reply succeeds.
     */
    List<Plan> plans = new ArrayList<>();
    PlanAdapter planAdapter;
    /**
     * Currently selected plan; null until onSelect runs, and API_Runner's buy-plan and
     * calculate-metal-deal branches dereference it.
     */
    Plan plan;
    Toast toast;
    Profile profile;
    /**
     * Payment method sent with buy-plan: 0 for wallet, 1 for gateway, set just before each
     * buy-plan request.
     */
    int payMethod = 0;
    /**
     * Amount passed to sellMetal, stored by doPay's silver case so API_Runner can read it.
     */
    long gold;
    /**
     * Plan id the profile already holds, compared in onSelect to choose between the renew and
     * activate labels.
     */
    int planId;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy.
     */
    public static PlansActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlansBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        instance = this;
        api = new API(context);
        functions = new MainFunctions(context);
        // The profile is read once here; planId, havePlan, status and planExpireTime all come from
        // this snapshot for the activity's lifetime.
        profile = new PrefSharedManager(context).getProfile();
        planId = profile.planId;
        toast = new Toast(context);
        binding.recPlan.setHasFixedSize(true);
        binding.recPlan.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.btnBack.setOnClickListener(v -> onBack());
        // The list request starts before the preselection below, which is fine because onSelect
        // only touches the confirm button and does not need the list.
        API_Runner("plans");
        // A user who already has a plan starts with it selected, so confirm offers renewal
        // straight away.
        if (profile.havePlan) {
            if (profile.plan != null) {
                onSelect(profile.plan);
            }
        }
        // Without a selected plan the tap does nothing; with one, the final price is requested
        // before any payment sheet opens.
        binding.btnConfirm.setOnClickListener(v -> {
            if (plan != null) {
                API_Runner("calculate-metal-deal");
            }
        });
        // System back uses the same onBack as the toolbar button, so both exits play the same
        // animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Maps an action name to one API call; unknown names are ignored.
     */
    public void API_Runner(String type) {
        switch (type) {
            case "plans" -> api.getPlans();
            case "buy-plan" -> api.buyPlan(plan.id, payMethod);
            // Only the plan's price is filled in; the reply's final_value and final_price feed the
            // payment sheet in onResult.
            case "calculate-metal-deal" ->
                    api.goldPriceCalculator("", "price", 0L, plan.getPrice());
            case "sell-metal" -> api.sellMetal(gold);
        }
    }

    /**
     * Each branch sets all four panes, so exactly one is visible whatever the previous state was.
     */
    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_LOADING -> {
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_ERROR -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // The listener is reattached on every error and always reloads the plan list,
                // whichever request failed.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("plans");
                });
            }
            case PAGE_OK -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
            }
            case PAGE_NOT_FOUND -> {
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * value picks the route: wallet buys with payMethod 0, both gateway variants buy with
     * payMethod 1, and silver stores gold and sells it first, the purchase following once the
     * sell-metal reply succeeds. Any other value does nothing.
     */
    public void doPay(String value, long gold) {
        switch (value) {
            case "wallet" -> {
                payMethod = 0;
                API_Runner("buy-plan");
            }
            case "gateway", "gateway-wallet" -> {
                payMethod = 1;
                API_Runner("buy-plan");
            }
            case "silver" -> {
                this.gold = gold;
                payMethod = 0;
                API_Runner("sell-metal");
            }
        }
    }


    /**
     * Stores the choice and relabels confirm: renew if it matches the profile's planId, activate
     * otherwise; the primary background is applied either way.
     */
    public void onSelect(Plan plan) {
        this.plan = plan;
        if (planId == plan.id) {
            binding.btnConfirm.setText(context.getString(R.string.renew));
        } else {
            binding.btnConfirm.setText(context.getString(R.string.active_plan));
        }
        binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary);
    }

    /**
     * Code 100 is treated as success and dispatched on js.getMethod(); any other code goes
     * straight to apiCodeToClient and formRunner.
     */
    public void onResult(int resultClient, ApiJS js) {
        ((Activity) context).runOnUiThread(() -> {
            if (resultClient == 100) {
                try {
                    switch (js.getMethod()) {
                        case "plans" -> {
                            try {
                                // The plans result must be a JSONArray; a failed cast or parse
                                // lands in the catch below and shows the -100 display.
                                JSONArray jsonArray = (JSONArray) js.getResult();
                                plans = (List<Plan>) GenericTypeAdapter.jsonToModel(jsonArray.toString(), Plan.class, new TypeToken<List<Plan>>() {
                                }.getType());
                                // A null or empty list maps -10000 rather than 100, a code
                                // distinct from the -100 parse failure.
                                if (plans != null && plans.size() != 0) {
                                    planAdapter = new PlanAdapter(context, plans, profile.planId);
                                    binding.recPlan.setAdapter(planAdapter);
                                    // Status "2" takes precedence over havePlan: the
                                    // upgraded-account text is shown and the countdown hidden.
                                    if (profile.status.equals("2")) {
                                        binding.consManage.setVisibility(View.VISIBLE);
                                        binding.tvPlan.setVisibility(View.VISIBLE);
                                        binding.formCountDowns.setVisibility(View.INVISIBLE);
                                        binding.tvPlan.setText(context.getString(R.string.plan_upgraded_account));
                                    } else {
                                        if (profile.havePlan) {
                                            binding.tvPlan.setVisibility(View.INVISIBLE);
                                            binding.formCountDowns.setVisibility(View.VISIBLE);
                                            binding.consManage.setVisibility(View.VISIBLE);
                                            countDownConfig();
                                        } else {
                                            // Without a plan the management area is removed from
                                            // the layout entirely.
                                            binding.consManage.setVisibility(View.GONE);
                                        }
                                    }
                                    formRunner(functions.apiCodeToClient(100));
                                } else {
                                    formRunner(functions.apiCodeToClient(-10000));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                formRunner(functions.apiCodeToClient(-100));
                            }
                        }
                        case "calculate-metal-deal" -> {
                            if (resultClient == 100) {
                                // The result must be a map holding final_value as a Double and
                                // final_price as a Long, since the casts unbox them directly.
                                HashMap<String, Object> map = (HashMap<String, Object>) js.getResult();
                                double finalValue = (double) map.get("final_value");
                                long finalPrice = (long) map.get("final_price");
                                // The sheet receives the plan's base price alongside the
                                // calculated values.
                                PaymentWayFragment bottomSheetFragment = PaymentWayFragment.newInstance(plan.getPrice(), finalValue, finalPrice);
                                bottomSheetFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                            }
                        }
                        case "sell-metal" -> {
                            if (resultClient == 100) {
                                // A successful sale is followed by the plan purchase with
                                // payMethod 0, which completes doPay's silver route.
                                toast.toastSuccess(context.getString(R.string.toast_change_silver));
                                payMethod = 0;
                                API_Runner("buy-plan");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                formRunner(functions.apiCodeToClient(resultClient));
            }
        });
    }

    /**
     * Splits the time left until profile.planExpireTime (seconds, scaled to milliseconds) into
     * days, hours, minutes and seconds by removing each unit in turn. For 90,061,000 ms left, 1
     * day leaves 3,661,000, 1 hour leaves 61,000 and 1 minute leaves 1,000, which gives 1 second.
     */
    private void countDownConfig() {
        binding.countDownDay.setAnimationStyle("from_top");
        binding.countDownHour.setAnimationStyle("from_top");
        binding.countDownMinute.setAnimationStyle("from_top");
        binding.countDownSecond.setAnimationStyle("from_top");
        try {
            long milliSeconds = (profile.planExpireTime * 1000L) - System.currentTimeMillis();
            long day = TimeUnit.MILLISECONDS.toDays(milliSeconds);
            milliSeconds -= TimeUnit.DAYS.toMillis(day);
            long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
            milliSeconds -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
            milliSeconds -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);
            System.out.println("Day " + day + " Hour " + hours + " Minute " + minutes + " Seconds " + seconds);
            // An expired plan yields only zero or negative parts, so the management area is hidden
            // instead.
            if (day > 0 || hours > 0 || minutes > 0 || seconds > 0) {
                // Day and hour views are removed from the layout when zero; minute and second stay
                // shown while any time remains.
                if (day > 0) {
                    binding.countDownDay.setNumber((int) day);
                    binding.countDownDay.setVisibility(View.VISIBLE);
                } else {
                    binding.countDownDay.setVisibility(View.GONE);
                }
                if (hours > 0) {
                    binding.countDownHour.setNumber((int) hours);
                    binding.countDownHour.setVisibility(View.VISIBLE);
                } else {
                    binding.countDownHour.setVisibility(View.GONE);
                }
                // Only the seconds view counts down; when it ends, countDownConfig recomputes
                // every unit from the current clock, which also refreshes the minute, hour and day
                // views.
                binding.countDownSecond.setTime((int) seconds, 0);
                binding.countDownMinute.setNumber((int) minutes);
                binding.countDownSecond.startCountDown();
                binding.countDownSecond.setOnTimeListener(new CountDownView.OnTimeListener() {
                    @Override
                    public void onTimeStart() {
                    }

                    @Override
                    public void onTimeEnd() {
                        countDownConfig();
                    }
                });
            } else {
                binding.consManage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while configuring hides the management area.
            e.printStackTrace();
            binding.consManage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance that has already replaced the
        // handle keeps it.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
