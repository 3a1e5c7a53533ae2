/*
 * Shows a bottom sheet where the user picks an amount to top up (isAdd true) or to withdraw (isAdd
 * false). The amount can come from three preset cards, a free-text field, or plus and minus steps
 * of 50,000. All three inputs write the same INCREASE_PRICE field, and the text watcher reparses
 * it after every change to the field. Confirm checks the amount, publishes it in Config.EDITMONEY
 * and dismisses. It then opens the next sheet on the host activity's fragment manager, chosen by
 * the payment ways listed in the settings.
 */
package ir.quavirex.app.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.HtmlViewerActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.ActionInterface;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetTopupBinding;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import java.util.Arrays;
import java.util.List;

public class CreditBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Used both to turn the field's digits into parseable ones and to turn amounts back into field
     * text.
     */
    private final DigitConverter converter = new DigitConverter();
    /**
     * The amount currently chosen. Emptying the text field sets it to 0.
     */
    private long INCREASE_PRICE = 0;
    BottomSheetTopupBinding binding;
    PrefSharedManager sharedManager;

    /**
     * The host activity, cast later to AppCompatActivity, FragmentActivity or a concrete activity
     * so that screens and follow-on sheets can be opened from it, including after this sheet is
     * dismissed.
     */
    private Context context;
    /**
     * True for a top-up, false for a withdrawal; it picks the limits checked, the texts shown and
     * the sheet opened on confirm.
     */
    private boolean isAdd;
    /**
     * Supplies the top-up minimum and maximum, minPaymentRequest and the comma-separated
     * paymentWays.
     */
    private Settings setting;
    /**
     * Its price is the balance shown at the top and the upper bound for a withdrawal.
     */
    private Profile profile;
    private Toast toast;
    private NumberTextWatcher forThousand;
    MainFunctions functions;

    /**
     * Settings and profile are read once here, so later changes to limits or balance are not seen
     * by this sheet. The context is later cast to AppCompatActivity and FragmentActivity, so it
     * must be a host activity. The mode is also kept in the arguments for a recreated sheet.
     */
    public CreditBottomFragment(Context ctx, boolean add) {
        this.context = ctx;
        this.isAdd = add;
        PrefSharedManager s = new PrefSharedManager(ctx);
        setting = s.getSetting();
        profile = s.getProfile();
        toast = new Toast(ctx);
        forThousand = new NumberTextWatcher(ctx);
        functions = new MainFunctions(ctx);
        Bundle args = new Bundle();
        args.putBoolean("isAdd", add);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the sheet after rotation or a process restore.
     */
    public CreditBottomFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Recreated by the system: the host is the new activity and the mode comes from the
        // arguments; the rest is read as the other constructor reads it.
        if (context == null) {
            context = requireContext();
            isAdd = requireArguments().getBoolean("isAdd");
            PrefSharedManager s = new PrefSharedManager(context);
            setting = s.getSetting();
            profile = s.getProfile();
            toast = new Toast(context);
            forThousand = new NumberTextWatcher(context);
            functions = new MainFunctions(context);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetTopupBinding.inflate(inflater, container, false);
        sharedManager = new PrefSharedManager(context);

        // setup fields as per need
        binding.tv100.setOnClickListener(this);
        binding.tv50.setOnClickListener(this);
        binding.tv20.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.btnRemove.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        // The current balance is shown once, as read when the sheet was created.
        binding.tvInven.setText(forThousand.format(String.valueOf(profile.getPrice())));
        // Withdrawal mode retitles the sheet and shows a help link that opens an HTML page
        // selected by the "withdraw_help_html" config key.
        if (!isAdd) {
            binding.tvTitle.setText(context.getString(R.string.get_earn));
            binding.btnConfirm.setText(R.string.get_money_req);
            binding.tvHelp.setVisibility(View.VISIBLE);
            binding.tvHelp.setOnClickListener(v -> {
                Intent intent = new Intent(context, HtmlViewerActivity.class);
                intent.putExtra("name", context.getString(R.string.help_withdraw_title));
                intent.putExtra("config", "withdraw_help_html");

                // The slide transition that follows casts the host to AppCompatActivity.
                context.startActivity(intent);
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            });
        }
        // In top-up mode the help link is INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        binding.tvHelp.setVisibility(isAdd ? View.INVISIBLE : View.VISIBLE);
        // The view names don't match their amounts: tv20 shows 50,000, tv50 100,000 and tv100
        // 500,000, the same order as moneySetup cases 1, 2 and 3.
        binding.tv20.setText(forThousand.format(50000L) + "\n" + context.getString(R.string.vahed_mali));
        binding.tv50.setText(forThousand.format(100000L) + "\n" + context.getString(R.string.vahed_mali));
        binding.tv100.setText(forThousand.format(500000L) + "\n" + context.getString(R.string.vahed_mali));
        binding.etCustomPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Empty text sets 0. When moneySetup clears the field, the preset amount it assigns
                // afterwards therefore stands.
                if (!str.equals("")) {
                    // Commas are removed and the digits passed through the converter before
                    // Long.parseLong, so grouped text such as "120,000" parses as 120000.
                    str = str.replaceAll(",", "");
                    long number = Long.parseLong(converter.EnglishDigit(str));
                    // Out-of-range amounts only change colours; INCREASE_PRICE is still set below,
                    // so confirm checks again. Example: withdrawal with minPaymentRequest 100,000
                    // and balance 300,000; typing 50,000 fails 50,000 < 100,000 and turns red, yet
                    // INCREASE_PRICE becomes 50,000 and confirm rejects it.
                    if (isAdd && ((number < setting.minPaymentIncreasePrice) || (number > setting.maxPaymentIncreasePrice))) {
                        binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                        binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    } else if (!isAdd && ((number < setting.minPaymentRequest) || (number > (profile.getPrice())))) {
                        binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                        binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    } else {
                        binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                        binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_success);
                        // A valid typed amount clears any preset highlight; case 0 only restyles,
                        // so the amount assigned on the next step is not overwritten.
                        moneySetup(0);
                    }
                    INCREASE_PRICE = number;
                } else {
                    INCREASE_PRICE = 0;
                }
            }
        });
        // Registered after the validating watcher, so on each edit it runs after that one.
        binding.etCustomPrice.addTextChangedListener(new NumberTextWatcher(binding.etCustomPrice, context));
        return binding.getRoot();

    }

    /**
     * Highlights one preset card (1, 2 or 3) and sets its amount, or with 0 only deselects all
     * three; any other value changes nothing. The selected card gets the filled shape with the
     * inverse text colour.
     */
    private void moneySetup(int selected) {
        int selectedLayout = R.drawable.shape_card_text_primary;
        int unselectedLayout = R.drawable.shape_card_outline_text_primary;

        int color_unselected = context.getResources().getColor(R.color.colorTextPrimary);
        int color_selected = context.getResources().getColor(R.color.colorTextPrimaryInverse);

        switch (selected) {
            case 1:
                // 50k
                binding.tv20.setBackgroundResource(selectedLayout);
                binding.tv100.setBackgroundResource(unselectedLayout);
                binding.tv50.setBackgroundResource(unselectedLayout);

                binding.tv20.setTextColor(color_selected);
                binding.tv100.setTextColor(color_unselected);
                binding.tv50.setTextColor(color_unselected);

                // Clearing the field runs the text watcher with empty text, which sets 0, so the
                // assignment below must come after it.
                binding.etCustomPrice.setText("");
                // The button turns green because presets are not range-checked here; confirm still
                // checks them, so a 500,000 withdrawal against a 300,000 balance is rejected
                // there.
                binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_success);
                INCREASE_PRICE = 50_000;
                break;
            case 2:
                // 100k
                binding.tv50.setBackgroundResource(selectedLayout);
                binding.tv100.setBackgroundResource(unselectedLayout);
                binding.tv20.setBackgroundResource(unselectedLayout);

                binding.tv20.setTextColor(color_unselected);
                binding.tv100.setTextColor(color_unselected);
                binding.tv50.setTextColor(color_selected);

                binding.etCustomPrice.setText("");
                binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_success);
                INCREASE_PRICE = 100_000;
                break;
            case 3:
                // 500k
                binding.tv100.setBackgroundResource(selectedLayout);
                binding.tv50.setBackgroundResource(unselectedLayout);
                binding.tv20.setBackgroundResource(unselectedLayout);

                binding.tv20.setTextColor(color_unselected);
                binding.tv100.setTextColor(color_selected);
                binding.tv50.setTextColor(color_unselected);

                binding.etCustomPrice.setText("");
                binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_success);
                INCREASE_PRICE = 500_000;
                break;
            // Reached from the text watcher when a typed amount is valid; it leaves the text and
            // INCREASE_PRICE as they are.
            case 0:
                // custom amount: no preset selected
                binding.tv20.setBackgroundResource(unselectedLayout);
                binding.tv100.setBackgroundResource(unselectedLayout);
                binding.tv50.setBackgroundResource(unselectedLayout);

                binding.tv20.setTextColor(color_unselected);
                binding.tv100.setTextColor(color_unselected);
                binding.tv50.setTextColor(color_unselected);
        }
    }

    private void startWithdraw() {
        Intent intent = new Intent(context, CreditCardsActivity.class);
        intent.putExtra("price", Config.EDITMONEY);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Presets go through moneySetup; plus and minus change INCREASE_PRICE and write it back
        // into the field, which reruns the watcher, so the new value is reparsed and recoloured.
        int id = v.getId();
        if (id == R.id.tv100) {
                moneySetup(3);
        } else if (id == R.id.tv50) {
                moneySetup(2);
        } else if (id == R.id.tv20) {
                moneySetup(1);
        } else if (id == R.id.btnAdd) {
                // Plus adds 50,000 but clamps at the cap, which is the top-up maximum or, when
                // withdrawing, the balance. Example: cap 1,000,000 and amount 980,000; 980,000 >=
                // 950,000, so the amount becomes exactly 1,000,000 instead of 1,030,000.
                if (INCREASE_PRICE >= (isAdd ? setting.maxPaymentIncreasePrice : profile.getPrice()) - 50_000)
                    INCREASE_PRICE = isAdd ? setting.maxPaymentIncreasePrice : (int) profile.getPrice();
                else
                    INCREASE_PRICE += 50_000;
                binding.etCustomPrice.setText(converter.convert(INCREASE_PRICE));
        } else if (id == R.id.btnRemove) {
                // Minus never goes below zero: 30,000 becomes 0, 120,000 becomes 70,000.
                if (INCREASE_PRICE <= 50_000) INCREASE_PRICE = 0;
                else INCREASE_PRICE -= 50_000;
                binding.etCustomPrice.setText(converter.convert(INCREASE_PRICE));
        } else if (id == R.id.btnConfirm) {
                // Each failing check shows a message, turns the field and button red and returns
                // with the sheet still open; the order of the checks decides which message appears
                // when several fail.
                if (isAdd && INCREASE_PRICE < setting.minPaymentIncreasePrice) {
                    toast.toastWarning(getString(R.string.toast_error_min_payment).replace("{price}", converter.convert(setting.minPaymentIncreasePrice)) + " " + context.getString(R.string.vahed_mali));
                    binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    return;
                } else if (isAdd && INCREASE_PRICE > setting.maxPaymentIncreasePrice) {
                    toast.toastWarning(getString(R.string.toast_error_max_payment).replace("{price}", converter.convert(setting.maxPaymentIncreasePrice)) + " " + context.getString(R.string.vahed_mali));
                    binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    return;
                } else if (!isAdd && INCREASE_PRICE < setting.minPaymentRequest) {
                    toast.toastError(context.getString(R.string.withdraw_toast_error_min).replace("{min}", converter.convert(setting.minPaymentRequest)));
                    binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    return;
                } else if (!isAdd && INCREASE_PRICE > profile.getPrice()) {
                    toast.toastError(context.getString(R.string.withdraw_toast_error_balance));
                    binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorError));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_err);
                    return;
                } else {
                    binding.etCustomPrice.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_success);
                    // Config.EDITMONEY carries the amount to the follow-on sheets and actions
                    // below, which run after this sheet is gone.
                    Config.EDITMONEY = INCREASE_PRICE;
                    dismiss();
                }
                // The actions are handed to the card-selection sheet; action1 reads
                // Config.SELECTED_CARD and Config.EDITMONEY when it runs, not when it is built.
                ActionInterface action1 = () -> OfflineCardBottomFragment.newInstance(Config.SELECTED_CARD, Config.EDITMONEY).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                // Asks the host to run "updateUserPrice" only when it is one of the three listed
                // activity types; any other host gets no call.
                ActionInterface action2 = () -> {
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).API_Runner("updateUserPrice");
                    } else if (context instanceof MetalActivity) {
                        ((MetalActivity) context).API_Runner("updateUserPrice");
                    } else if (context instanceof TrafficFinesPlateActivity) {
                        ((TrafficFinesPlateActivity) context).API_Runner("updateUserPrice");
                    }
                };
                // Sends "new-request" only when the host is MainActivity.
                ActionInterface action3 = () -> {
                    if (context instanceof MainActivity) {
                        ((MainActivity) context).API_Runner("new-request");
                    }
                };

                if (isAdd) {
                    // paymentWays is split on commas without trimming: "gateway,offline" gives
                    // both and opens PaymentWayFragment, while "gateway, offline" gives "
                    // offline", which matches neither name, so only the gateway branch is taken.
                    List<String> wayList = Arrays.asList(setting.paymentWays.split(","));
                    if (wayList.contains("gateway") && wayList.contains("offline")) {
                        PaymentWayFragment.newInstance(INCREASE_PRICE).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    } else if (wayList.contains("offline"))
                        SelectCreditCardBSFragment.newInstance(false, action1).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    else if (wayList.contains("gateway"))
                        SelectCreditCardBSFragment.newInstance(false, action2).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    else
                        toast.toastError(context.getString(R.string.toast_not_have_any_pay_way));
                } else {
                    // Withdrawals always go to the card-selection sheet with action3, whatever
                    // payment ways are configured.
                    SelectCreditCardBSFragment.newInstance(true, action3).show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                }

        }
    }
}
