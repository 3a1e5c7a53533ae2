/*
 * Shows the wallet screen: a balance header, deposit, withdraw and bank-management actions, and a
 * payment list in a bottom sheet over a shrinking app bar. onCreateView puts the screen in its
 * loading state and asks the hosting MainActivity to run the "payments" request. onResult later
 * turns an API code and result into one of four display states through formRunner, and fills the
 * list on success. getEarnings updates the balance text on its own. All of these use binding and
 * cast the context to MainActivity, so they need the view created and this fragment hosted by that
 * activity.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.adapter.PaymentAdapter;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentWalletBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Payment;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import ir.quavirex.app.builder.States;

public class WalletFragment extends Fragment implements States {
    /**
     * Set in onCreateView; every method that touches views depends on it being inflated first.
     */
    private FragmentWalletBinding binding;
    private Context context;
    private DigitConverter converter;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;
    private Bundle bundle;
    private Toast toast;
    private NumberTextWatcher watcher;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    /**
     * Overload taking a context and bundle, separate from the framework's setArguments(Bundle); it
     * builds helpers early, but onCreateView rebuilds converter, functions and toast from the
     * attached context and is the only place sharedManager is created.
     */
    public void setArguments(Context context, Bundle bundle) {
        this.context = context;
        this.functions = new MainFunctions(context);
        this.converter = new DigitConverter();
        this.watcher = new NumberTextWatcher(context);
        this.bundle = bundle;
        this.toast = new Toast(context);
    }

    /**
     * The stored context is the hosting activity; later code casts it to MainActivity,
     * FragmentActivity and Activity.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWalletBinding.inflate(inflater, container, false);
        converter = new DigitConverter();
        functions = new MainFunctions(context);
        sharedManager = new PrefSharedManager(context);
        toast = new Toast(context);

        // Loading is shown before the request, so the shimmer covers the screen until onResult
        // picks a final state.
        formRunner(ClientDisplay.PAGE_LOADING);
        ((MainActivity)context).API_Runner("payments");

        // With fit-to-contents off, the collapsed sheet uses the peek height set by the layout
        // listener rather than its content height.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setFitToContents(false);

        // Peek height needs measured sizes, so it waits for the first layout pass and then removes
        // itself so it runs once; e.g. a 1800 px coordinator with a 400 px app bar gives a 1400 px
        // peek, filling everything below the bar.
        binding.coordinatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                appBarHeight = binding.appBarLayout.getHeight();
                int peekHeight = binding.coordinatorLayout.getHeight() - appBarHeight;
                bottomSheetBehavior.setPeekHeight(peekHeight);
                binding.coordinatorLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // App bar height shrinks linearly as the sheet expands: with a 200 px dimension,
                // offset 0 (collapsed) keeps 200, 0.25 gives 150 and 1 (expanded) gives 0.
                int heightPx = getResources().getDimensionPixelSize(R.dimen.wallet_appbar_height);
                int newHeight = (int) (heightPx * (1 - slideOffset));
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
                params.height = newHeight;
                binding.appBarLayout.setLayoutParams(params);
            }
        });

        // Opens the same sheet class and tag as withdraw, passing true where withdraw passes
        // false.
        binding.frmDeposit.setOnClickListener(v -> {
            new CreditBottomFragment(context, true).show(((FragmentActivity) context).getSupportFragmentManager(), "Add_Inventory_Bottom_Sheet_Fragmnet");
        });

        binding.frmWithdraw.setOnClickListener(v -> {
            // Withdraw opens only when the profile price is at least 10000; e.g. 9999 shows the
            // error with {price} replaced by 10000, while 10000 opens the sheet.
            if (sharedManager.getProfile().getPrice() < 10000) {
                toast.toastError(getString(R.string.error_inven_get).replace("{price}", String.valueOf(10000L)));
            } else {
                new CreditBottomFragment(context, false).show(((FragmentActivity) context).getSupportFragmentManager(), "Add_Inventory_Bottom_Sheet_Fragmnet");
            }
        });

        binding.frmManage.setOnClickListener(v -> {
            // The slide transition is applied right after startActivity so it covers this launch.
            context.startActivity(new Intent(context, ManageBankingActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        return binding.getRoot();
    }

    /**
     * Written only by the layout listener with the app bar height from the first layout pass.
     */
    int appBarHeight;

    @SuppressLint("SetTextI18n")
    public void getEarnings(long earning, int op) {
        ((Activity)context).runOnUiThread(() -> {
            if(op == 1) {
                binding.tvPrice.setText(new NumberTextWatcher(context).format(String.valueOf(earning)));
                binding.tvUnit.setVisibility(View.VISIBLE);
            } else {
                binding.tvPrice.setText("-");
                binding.tvUnit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each handled state makes exactly one of shimmer, data, error and not-found views visible;
     * the others use INVISIBLE so they keep their layout space.
     */
    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_OK:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // Retry repeats the loading-then-request sequence of onCreateView; the listener is
                // set again each time the error state is entered.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    ((MainActivity)context).API_Runner("payments");
                });
                break;
            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.INVISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                // The negative button retries the payments request; the positive button switches
                // the bottom navigation to the services tab and opens it.
                binding.notFoundView.btnNegativeNet.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    ((MainActivity)context).API_Runner("payments");
                });
                binding.notFoundView.btnPositiveNet.setOnClickListener(v -> {
                    ((MainActivity)context).bottomNavigation.setSelectedItemId(MainActivity.ID_SERVICES);
                    ((MainActivity)context).onCardClick(MainActivity.ID_SERVICES);
                });
                break;
        }
    }

    public void onResult(int api_code, ApiJS result) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        requireActivity().runOnUiThread(() -> {
            switch (api_code) {
                case 100:
                    try {
                        JSONObject jObj = (JSONObject) result.getResult();
                        // Code 100 carries a JSON object whose payments array is mapped to Payment
                        // models, using a TypeToken so Gson keeps the generic list type.
                        JSONArray payArray = jObj.getJSONArray("payments");

                        List<Payment> payList = (List<Payment>) functions.jsonToModel(payArray.toString(), new TypeToken<List<Payment>>(){}.getType());

                        // An empty list maps through -10000 instead of showing an empty recycler;
                        // the return leaves only this lambda.
                        if(payList.size() == 0) {
                            formRunner(functions.apiCodeToClient(-10000));
                            return;
                        }

                        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        binding.recItems.setAdapter(new PaymentAdapter(context, payList));

                        formRunner(functions.apiCodeToClient(100));
                    } catch (Exception ex) {
                        // Any failure here, such as a missing payments key or a result that is not
                        // a JSONObject, falls back to the state for code -100.
                        ex.printStackTrace();
                        formRunner(functions.apiCodeToClient(-100));
                    }
                    break;
                case -100000:
                    formRunner(functions.apiCodeToClient(-100000));
                    break;
                default:
                    // Other codes go straight to apiCodeToClient, which picks the display state.
                    formRunner(functions.apiCodeToClient(api_code));
                    break;
            }
        });
    }
}
