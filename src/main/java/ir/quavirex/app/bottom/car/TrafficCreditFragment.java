/*
 * Shows a sheet for buying traffic-fines credit in whole units, each costing the configured
 * traffic_fines_plate_price. onCreateView loads the unit price, wallet balance and payment limits,
 * picks the smallest unit count whose total meets the minimum payment, and animates the pay button
 * up to that total. The add and remove buttons change the count while keeping the total within the
 * limits. Confirm stores the total in Config.EDITMONEY and opens the card picker, whose callback
 * asks TrafficFinesPlateActivity to run updateUserPrice; the other button swaps to the general
 * credit sheet.
 */
package ir.quavirex.app.bottom.car;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.CreditBottomFragment;
import ir.quavirex.app.bottom.SelectCreditCardBSFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetTrafficCreditBinding;
import ir.quavirex.app.model.Configuration;
import ir.quavirex.app.model.Settings;

public class TrafficCreditFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    BottomSheetTrafficCreditBinding binding;
    /**
     * Unit price read from the config list; every total is COUNT times this value.
     */
    int trafficPrice;
    private Context context;
    private MainFunctions functions;
    private Settings setting;
    private Toast toast;
    NumberTextWatcher watcher;
    /**
     * Number of units chosen. It stays 1 when the search loop finds no count that reaches the
     * minimum.
     */
    int COUNT = 1;
    /**
     * Total currently shown on the pay button. The next animation starts from it, and confirm
     * sends it.
     */
    private int INCREASE_PRICE = 0;

    public static TrafficCreditFragment newInstance() {
        TrafficCreditFragment f = new TrafficCreditFragment();
        return f;
    }

    /**
     * Overload taking a Context; onAttach overwrites this field with the host context.
     */
    public void setArguments(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetTrafficCreditBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        watcher = new NumberTextWatcher(context);
        toast = new Toast(context);
        PrefSharedManager pref = new PrefSharedManager(context);
        setting = pref.getSetting();
        Configuration cf = new Configuration(pref.getConfigList());
        binding.btnRemove.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btnOther.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        trafficPrice = cf.config("traffic_fines_plate_price").getInt();
        // The {x} placeholder in the help text is replaced by the unit price.
        binding.tvHelp.setText(context.getString(R.string.help_text_traffic_credit).replace("{x}", String.valueOf(trafficPrice)));
        binding.tvWallet.setText(watcher.format(pref.getProfile().getPrice()) + " " + context.getString(R.string.vahed_mali));
        // Smallest count whose total reaches the minimum payment
        for (int i = 1; i < setting.maxPaymentPrice / trafficPrice; i++) {
            // Example: with a price of 5000, a minimum of 12000 and a maximum of 100000, i runs
            // from 1 to 19 and stops at 3, because 15000 is the first total at or above 12000.
            // Since i stays below max/price, a count that reaches the minimum only at max/price or
            // above is never found, and COUNT stays 1.
            if ((trafficPrice * i) >= setting.minPaymentPrice) {
                COUNT = i;
                break;
            }
        }
        binding.tvCount.setText(String.valueOf(COUNT));
        INCREASE_PRICE = COUNT * trafficPrice;
        // Animates the pay button from 0 up to the starting total.
        startCountAnimation(0, INCREASE_PRICE);
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    private void startCountAnimation(int startInt, int increase) {
        // Counts between the two totals over one second, rewriting the button text on each frame
        // with the formatted amount and the currency unit.
        ValueAnimator animator = ValueAnimator.ofInt(startInt, increase);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            binding.btnConfirm.setText(context.getString(R.string.pay) + " " + watcher.format(animation.getAnimatedValue().toString()) + " " + context.getString(R.string.vahed_mali));
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.btnRemove) {
            int temp = COUNT - 1;
            // Removing is refused when the lower total would fall below the minimum. For example,
            // with a price of 5000, a minimum of 12000 and COUNT 3, the new total would be 10000,
            // so a warning shows and COUNT stays 3.
            if ((temp * trafficPrice) < setting.minPaymentPrice) {
                toast.toastWarning(getString(R.string.toast_error_min_payment).replace("{price}", String.valueOf(setting.minPaymentPrice)) + " " + context.getString(R.string.vahed_mali));

            } else {
                COUNT = temp;
                binding.tvCount.setText(String.valueOf(COUNT));
                // The animation starts from the old total, so INCREASE_PRICE is updated only after
                // this call.
                startCountAnimation(INCREASE_PRICE, (COUNT * trafficPrice));
                INCREASE_PRICE = (COUNT * trafficPrice);
            }

        } else if (ID == R.id.btnAdd) {
            int temp = COUNT + 1;
            // Adding is refused only when the new total would exceed the maximum; a total equal to
            // the maximum is allowed.
            if ((temp * trafficPrice) > setting.maxPaymentPrice) {
                toast.toastWarning(getString(R.string.toast_error_max_payment).replace("{price}", String.valueOf(setting.maxPaymentPrice)) + " " + context.getString(R.string.vahed_mali));

            } else {
                COUNT = temp;
                binding.tvCount.setText(String.valueOf(COUNT));
                startCountAnimation(INCREASE_PRICE, (COUNT * trafficPrice));
                INCREASE_PRICE = (COUNT * trafficPrice);
            }
        } else if (ID == R.id.btnOther) {
            dismiss();
            // This sheet closes first, then the general credit sheet opens. The host must be a
            // FragmentActivity.
            CreditBottomFragment f = new CreditBottomFragment(context, true);
            f.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        } else if (ID == R.id.btnConfirm) {
            // The chosen total goes into the shared Config field that the new-request call of
            // SelectCreditCardBSFragment reads.
            Config.EDITMONEY = INCREASE_PRICE;
            dismiss();
            // Passing false for isGet gives the select adapter. The callback runs once a card is
            // picked, and only a TrafficFinesPlateActivity host gets the updateUserPrice request.
            // Because a callback is set, the picker's onSelectCard does not dismiss it.
            SelectCreditCardBSFragment f = SelectCreditCardBSFragment.newInstance(false, () -> {
                if (context instanceof TrafficFinesPlateActivity) {
                    ((TrafficFinesPlateActivity) context).API_Runner("updateUserPrice");
                }
            });
            f.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
        }
    }
}
