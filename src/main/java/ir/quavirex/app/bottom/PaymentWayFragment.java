/*
 * Shows a bottom sheet of payment ways for one price and decides which ways the user may pick. It
 * bases that on the settings, the stored profile balances and the host activity, then hands the
 * choice back to that activity. newInstance packs the price and silver figures into arguments.
 * onCreateView reads them, walks the comma-separated way list from settings to set the
 * availability flags and row texts, applies overrides for credit top-ups and metal hosts, then
 * paints the rows through selector, which must run only after those flags are final. pay checks
 * the VPN state and the selection, dismisses the sheet, and runs an action that calls the matching
 * host activity, either directly, after a wallet confirmation dialog, or through a card selection
 * sheet.
 */
package ir.quavirex.app.bottom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BillActivity;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.PlansActivity;
import ir.quavirex.app.activity.ReceivePhysicalActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.ActionInterface;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomFragmentPaymentWayBinding;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import java.util.Arrays;

public class PaymentWayFragment extends BottomSheetDialogFragment {

    /**
     * Argument bundle keys; newInstance stores price, silver, silver price and pay type, and a key
     * absent from the bundle reads back as 0 through getLong.
     */
    public static final String BIND_PRICE = "pr";
    public static final String BIND_GOLD_PRICE = "glp";
    public static final String BIND_SILVER_PRICE = "slp";
    public static final String BIND_GOLD = "gl";
    public static final String BIND_SILVER = "sl";
    public static final String BIND_PAY_TYPE = "pt";

    /**
     * Pay type for a wallet top-up; newInstance sets it when both silver figures are -1, and
     * onCreateView then clears the wallet and metal ways.
     */
    public static final String PAYMENT_TYPE_INCREASE = "credit";

    /**
     * Way identifiers stored in selected and passed to the host's doPay; apart from
     * gateway-wallet, their values equal the tokens matched in settings.paymentWays, while
     * gateway-wallet is only derived when the balance covers part of the price.
     */
    public static final String PAY_WITH_GOLD = "gold";
    public static final String PAY_WITH_SILVER = "silver";
    public static final String PAY_WITH_WALLET = "wallet";
    public static final String PAY_WITH_GATEWAY_AND_WALLET = "gateway-wallet";
    public static final String PAY_WITH_GATEWAY = "gateway";
    public static final String PAY_WITH_OFFLINE = "offline";
    BottomFragmentPaymentWayBinding binding;
    MainFunctions functions;
    /**
     * Either "credit" or the empty string as set by newInstance; pay reads it again to decide what
     * a MetalActivity host is asked to do.
     */
    String paymentType = "";
    /**
     * Availability flags filled in onCreateView and read by selector to choose each row's outline
     * and whether a choice is accepted. walletAvailable means the balance covers the whole price,
     * walletAndGateAvailable means it covers part and the gateway can take the rest, and the
     * wallet step sets at most one of them.
     */
    boolean offlineAvailable = false;
    boolean gatewayAvailable = false;
    boolean walletAvailable = false;
    boolean walletAndGateAvailable = false;
    boolean goldAvailable = false;
    boolean silverAvailable = false;
    private Dialogs dialogs;
    private Context context;
    private Toast toast;
    /**
     * Built on the first wallet-only payment and reused on later ones.
     */
    private Dialog walletConfirmDl;
    private NumberTextWatcher forThousand;
    private long gold;
    private long silver;
    private long price;
    private long goldPrice;
    private long silverPrice;
    private Settings setting;
    private Profile profile;
    /**
     * Way currently chosen; stays empty until selector accepts one, and pay refuses to go on while
     * it is empty.
     */
    String selected = "";
    private final Handler handler = new Handler();
    // Shows the VPN warning while a VPN is active, re-checking every 3 seconds
    private final Runnable vpnCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (functions.vpn()) {
                binding.tvError.setVisibility(View.VISIBLE);
            } else {
                binding.tvError.setVisibility(View.GONE);
            }
            // Reposting itself keeps the check running until onDestroyView removes the callback.
            handler.postDelayed(this, 3000);
        }
    };
    private final DigitConverter converter = new DigitConverter();

    public static PaymentWayFragment newInstance(long price) {
        // Top-up form: -1 for both silver figures makes the pay type credit.
        return newInstance(price, -1, -1);
    }

    public static PaymentWayFragment newInstance(long price, double silver, long silverPrice) {
        // The cast drops the fraction, so a silver amount of 2.7 is stored as 2.
        return newInstance(price, (long) silver, silverPrice);
    }

    public static PaymentWayFragment newInstance(long price, long silver, long silverPrice) {
        PaymentWayFragment fragment = new PaymentWayFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BIND_PRICE, price);
        bundle.putLong(BIND_SILVER, silver);
        bundle.putLong(BIND_SILVER_PRICE, silverPrice);
        // Only the exact pair -1 and -1 marks a credit top-up; any other pair, including 0 and 0,
        // gives an empty pay type.
        if (silver == -1 && silverPrice == -1) {
            bundle.putString(BIND_PAY_TYPE, PAYMENT_TYPE_INCREASE);
        } else {
            bundle.putString(BIND_PAY_TYPE, "");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the life of the sheet; pay's action casts it to AppCompatActivity and to the
        // host activity types.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomFragmentPaymentWayBinding.inflate(inflater, container, false);

        dialogs = new Dialogs(context);
        PrefSharedManager manager = new PrefSharedManager(context);
        setting = manager.getSetting();
        profile = manager.getProfile();
        // getArguments assumes the sheet was built through newInstance; these values drive every
        // availability check below.
        price = getArguments().getLong(BIND_PRICE);
        gold = getArguments().getLong(BIND_GOLD);
        goldPrice = getArguments().getLong(BIND_GOLD_PRICE);
        silver = getArguments().getLong(BIND_SILVER);
        silverPrice = getArguments().getLong(BIND_SILVER_PRICE);
        paymentType = getArguments().getString(BIND_PAY_TYPE);
        toast = new Toast(context);
        forThousand = new NumberTextWatcher(context);
        functions = new MainFunctions(context);

        // Runs the VPN check at once, then every 3 seconds through the runnable's repost.
        handler.post(vpnCheckRunnable);

        // Each comma-separated token enables one way; unknown tokens match no case and are
        // ignored, and tokens are compared exactly, so a token with surrounding spaces matches
        // nothing.
        String[] ways = setting.paymentWays.split(",");
        for (String paymentWay : ways) {
            switch (paymentWay) {
                case "offline":
                    binding.fieldOffline.setVisibility(View.VISIBLE);
                    offlineAvailable = true;
                    binding.fieldOffline.setOnClickListener(view -> selector(PAY_WITH_OFFLINE));
                    break;
                case "gateway":
                    // Both limits are inclusive. With a minimum of 10,000 and a maximum of
                    // 50,000,000, a price of 60,000,000 leaves the gateway row visible but
                    // outlined as an error, and clicking it reaches selector, which refuses it
                    // with the min and max toast.
                    if (price <= setting.maxPaymentPrice && price >= setting.minPaymentPrice) {
                        gatewayAvailable = true;
                    } else {
                        gatewayAvailable = false;
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    binding.fieldGate.setVisibility(View.VISIBLE);
                    binding.consGateway.setOnClickListener(view -> selector(PAY_WITH_GATEWAY));
                    break;
                case "wallet":
                    binding.fieldWallet.setVisibility(View.VISIBLE);
                    // A balance that covers the price allows the wallet alone, and the text shows
                    // what is left afterwards, e.g. balance 500,000 and price 200,000 gives
                    // 300,000.
                    if (profile.getPrice() >= price) {
                        walletAvailable = true;
                        walletAndGateAvailable = false;
                        binding.tvWallet.setText(context.getString(R.string.wallet));
                        binding.tvWalletChange.setText(context.getString(R.string.pay_with_wallet_desc).replace("{x}", forThousand.format(String.valueOf(profile.getPrice() - price))));
                    } else if (profile.getPrice() > 0) {
                        if (price > profile.getPrice()) {
                            walletAvailable = false;
                            // Shortfall to charge through the gateway, e.g. price 200,000 with
                            // balance 150,000 gives 50,000.
                            long deff = price - profile.getPrice();
                            // Checks the whole token list, so this works whether "wallet" comes
                            // before or after "gateway"; the shortfall must also fit the gateway
                            // limits, otherwise the wallet row is hidden.
                            if (Arrays.asList(ways).contains("gateway") && deff <= setting.maxPaymentPrice && deff >= setting.minPaymentPrice) {
                                walletAndGateAvailable = true;
                                binding.tvWallet.setText(context.getString(R.string.wallet_and_gate));
                                binding.tvWalletChange.setText(context.getString(R.string.pay_with_wallet_and_gate_desc).replace("{x}", forThousand.format(String.valueOf(deff))));
                            } else {
                                walletAndGateAvailable = false;
                                binding.fieldWallet.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The row passes wallet or wallet-plus-gateway by flag, so the stored
                    // identifier is the one pay later uses to size the gateway charge.
                    binding.consWallet.setOnClickListener(view -> {
                        if (walletAvailable) {
                            selector(PAY_WITH_WALLET);
                        } else {
                            if (walletAndGateAvailable) {
                                selector(PAY_WITH_GATEWAY_AND_WALLET);
                            }
                        }
                    });
                    // The balance line is written whatever the flags say, so it also shows on a
                    // row marked as unavailable.
                    binding.tvWalletDesc.setText(context.getString(R.string.wallet_balance) + " " + forThousand.format(String.valueOf(profile.getPrice())) + " " + context.getString(R.string.vahed_mali));
                    break;
                case "gold":
                    // Gold needs all of these: the profile holds gold, a gold amount was
                    // requested, the holdings cover it, and its money value goldPrice is at least
                    // the price. The change text is set whenever those four hold, but the way
                    // stays unavailable for a ReceivePhysicalActivity host or when gold is not an
                    // active metal.
                    if (profile.getGold() > 0) {
                        if (gold > 0) {
                            if (profile.getGold() >= gold) {
                                if (goldPrice >= price) {
                                    if (!(context instanceof ReceivePhysicalActivity)) {
                                        if (functions.arrayHas(setting.getActiveMetals(), "gold")) {
                                            goldAvailable = true;
                                        }
                                    }
                                    binding.tvGoldChange.setText(context.getString(R.string.change_gold).replace("{gold}", functions.goldText(gold)).replace("{price}", forThousand.format(String.valueOf(goldPrice)) + " " + context.getString(R.string.vahed_mali)));
                                }
                            }
                        }
                    }
                    // Always attached, because selector itself refuses an unavailable gold choice
                    // with a toast, and the row is hidden later when unavailable.
                    binding.consGold.setOnClickListener(view -> selector(PAY_WITH_GOLD));
                    binding.tvGoldDesc.setText(context.getString(R.string.wallet_balance) + " " + functions.goldText(profile.getGold()));
                    break;
                case "silver":
                    // Same rules as gold with the silver figures from newInstance, e.g. holdings
                    // 5, requested 3, silverPrice 210,000 and price 200,000 pass the four checks,
                    // leaving only the host and active-metal tests.
                    if (profile.getSilver() > 0) {
                        if (silver > 0) {
                            if (profile.getSilver() >= silver) {
                                if (silverPrice >= price) {
                                    if (!(context instanceof ReceivePhysicalActivity)) {
                                        if (functions.arrayHas(setting.getActiveMetals(), "silver")) {
                                            silverAvailable = true;
                                        }
                                    }
                                    binding.tvSilverChange.setText(context.getString(R.string.change_silver).replace("{silver}", functions.goldText(silver)).replace("{price}", forThousand.format(String.valueOf(silverPrice)) + " " + context.getString(R.string.vahed_mali)));
                                }
                            }
                        }
                    }
                    binding.consSilver.setOnClickListener(view -> selector(PAY_WITH_SILVER));
                    binding.tvSilverDesc.setText(context.getString(R.string.wallet_balance) + " " + functions.goldText(profile.getSilver()));
                    break;
            }
        }

        // Prices above the gateway limit fall back to offline payment
        if (!offlineAvailable) {
            if (price > setting.maxPaymentPrice) {
                binding.fieldOffline.setVisibility(View.VISIBLE);
                offlineAvailable = true;
                binding.fieldOffline.setOnClickListener(view -> selector(PAY_WITH_OFFLINE));
                gatewayAvailable = false;
            }
        }

        // A credit top-up leaves only gateway and offline selectable; this runs after the settings
        // loop, so nothing there can set the cleared flags again.
        switch (paymentType) {
            case PAYMENT_TYPE_INCREASE:
                goldAvailable = false;
                silverAvailable = false;
                walletAvailable = false;
                walletAndGateAvailable = false;
                binding.fieldWallet.setVisibility(View.GONE);
                break;
        }

        // Visibility is settled only here, after every flag is final; the gateway row is not
        // touched and stays as the settings loop left it.
        if (!offlineAvailable) {
            binding.fieldOffline.setVisibility(View.GONE);
        }
        // The wallet row is hidden when settings do not list the wallet at all.
        if (!Arrays.asList(ways).contains("wallet")) {
            binding.fieldWallet.setVisibility(View.GONE);
        }
        if (!goldAvailable) {
            binding.fieldGold.setVisibility(View.GONE);
        }
        if (!silverAvailable) {
            binding.fieldSilver.setVisibility(View.GONE);
        }

        // Applied after the hiding above, so a MetalActivity host never offers gold or silver
        // whatever the earlier checks found.
        if(context instanceof MetalActivity){
            goldAvailable = false;
            silverAvailable = false;

            binding.fieldGold.setVisibility(View.GONE);
            binding.fieldSilver.setVisibility(View.GONE);
        }

        // selected is still empty here, so this reaches selector's default branch: no row is
        // highlighted and every outline reflects the final flags.
        selector(selected);
        // Shows the price as formatted by forThousand, followed by the vahed_mali string.
        binding.tvPrice.setText(forThousand.format(String.valueOf(price)) + " " + context.getString(R.string.vahed_mali));
        binding.btnPay.setOnClickListener(view -> pay());
        binding.btnBack.setOnClickListener(view -> dismiss());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the runnable keeps reposting every 3 seconds and keeps touching the binding
        // of a destroyed view.
        handler.removeCallbacks(vpnCheckRunnable);
    }

    /**
     * Each branch either accepts the way or rejects it. Accepting stores the way in the selected
     * field, sets the pay button text, and gives the chosen row the primary outline while other
     * rows get a secondary or error outline from their flags. Rejecting shows a toast and leaves
     * the previous choice and outlines as they were. The description panels under the gold, silver
     * and wallet rows show only for the chosen one.
     */
    private void selector(String selected) {
        switch (selected) {
            case PAY_WITH_SILVER:
                if (silverAvailable) {
                    this.selected = selected;
                    binding.btnPay.setText(context.getString(R.string.change_pay_silver));
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_primary);
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);

                    if (gatewayAvailable) {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (walletAvailable || walletAndGateAvailable) {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (offlineAvailable) {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    binding.consSilverDesc.setVisibility(View.VISIBLE);
                    binding.consWalletDesc.setVisibility(View.GONE);
                    binding.consGoldDesc.setVisibility(View.GONE);
                } else {
                    toast.toastError(context.getString(R.string.toast_cant_silver_pay));
                }
                break;
            case PAY_WITH_OFFLINE:
                // Accepted without a flag check; the offline row gets its click listener only
                // where offlineAvailable is also set to true, so a click reaches this branch only
                // in that case.
                this.selected = selected;
                binding.btnPay.setText(context.getString(R.string.pay));
                binding.consGoldDesc.setVisibility(View.GONE);
                binding.consSilverDesc.setVisibility(View.GONE);
                binding.consWalletDesc.setVisibility(View.GONE);

                binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_primary);
                if (walletAvailable || walletAndGateAvailable) {
                    binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (goldAvailable) {
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (silverAvailable) {
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (gatewayAvailable) {
                    binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                break;
            case PAY_WITH_GATEWAY: {
                // Re-checks the price range directly rather than gatewayAvailable; the toast fills
                // {min} and {max} from the settings limits.
                if (price >= setting.minPaymentPrice && price <= setting.maxPaymentPrice) {
                    this.selected = selected;
                    binding.btnPay.setText(context.getString(R.string.pay));
                    binding.consGoldDesc.setVisibility(View.GONE);
                    binding.consSilverDesc.setVisibility(View.GONE);
                    binding.consWalletDesc.setVisibility(View.GONE);

                    binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_primary);
                    if (walletAvailable || walletAndGateAvailable) {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (goldAvailable) {
                        binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (silverAvailable) {
                        binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (offlineAvailable) {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                } else {
                    toast.toastErrorLong(context.getString(R.string.toast_error_gateway_select)
                            .replace("{min}", forThousand.format(setting.minPaymentPrice))
                            .replace("{max}", forThousand.format(setting.maxPaymentPrice)));
                }
                break;
            }
            case PAY_WITH_WALLET:
            case PAY_WITH_GATEWAY_AND_WALLET:
                // Both wallet identifiers share this branch; the identifier stored is whichever
                // the wallet row's click passed in, and the wallet panel is shown with its balance
                // text.
                if (walletAvailable || walletAndGateAvailable) {
                    this.selected = selected;
                    binding.btnPay.setText(context.getString(R.string.pay));
                    binding.consGoldDesc.setVisibility(View.GONE);
                    binding.consSilverDesc.setVisibility(View.GONE);
                    binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_primary);

                    if (gatewayAvailable) {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (goldAvailable) {
                        binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (silverAvailable) {
                        binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (offlineAvailable) {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    binding.consWalletDesc.setVisibility(View.VISIBLE);
                } else {
                    toast.toastError(context.getString(R.string.toast_cant_wallet_pay));
                }
                break;
            case PAY_WITH_GOLD:
                if (goldAvailable) {
                    this.selected = selected;
                    binding.btnPay.setText(context.getString(R.string.change_pay));
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_primary);
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);

                    if (gatewayAvailable) {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (walletAvailable || walletAndGateAvailable) {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    if (offlineAvailable) {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                    } else {
                        binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                    }
                    binding.consGoldDesc.setVisibility(View.VISIBLE);
                    binding.consWalletDesc.setVisibility(View.GONE);
                    binding.consSilverDesc.setVisibility(View.GONE);
                } else {
                    toast.toastError(context.getString(R.string.toast_cant_gold_pay));
                }
                break;
            // Reached with the empty string on the first paint and with any identifier not listed
            // above; it stores that value, so pay treats an empty one as no choice.
            default:
                this.selected = selected;
                binding.btnPay.setText(context.getString(R.string.pay));
                binding.consGoldDesc.setVisibility(View.GONE);
                binding.consSilverDesc.setVisibility(View.GONE);
                binding.consWalletDesc.setVisibility(View.GONE);

                if (gatewayAvailable) {
                    binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consGateway.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (walletAvailable || walletAndGateAvailable) {
                    binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consWallet.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (goldAvailable) {
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consGold.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (silverAvailable) {
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consSilver.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
                if (offlineAvailable) {
                    binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_secondary);
                } else {
                    binding.consOffline.setBackgroundResource(R.drawable.shape_card_outline_gap_error);
                }
        }
    }

    /**
     * Only a session without an active VPN and with a chosen way gets past the checks. The sheet
     * is dismissed before any follow-up, and the action then works through the host activity held
     * in context.
     */
    private void pay() {
        if (functions.vpn()) {
            toast.toastError(context.getString(R.string.toast_first_disable_vpn));
        } else {
            if (selected.isEmpty()) {
                toast.toastError(context.getString(R.string.toast_first_select_pay_way));
            } else {
                dismiss();

                // Reads selected and price when it runs, not when it is built.
                ActionInterface action = () -> {
                    if (selected.equals(PAY_WITH_OFFLINE)) {
                        // Offline payment skips the host's doPay and opens the offline card sheet
                        // with Config.SELECTED_CARD and the price.
                        OfflineCardBottomFragment bs = OfflineCardBottomFragment.newInstance(Config.SELECTED_CARD, price);
                        bs.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    } else {
                        // Set to the full price first; wallet-plus-gateway lowers it to the
                        // shortfall below.
                        Config.EDITMONEY = price;
                        // This is the metal amount passed on to the host. It stays 0 for every
                        // money-based way. MetalActivity is given the price instead, or tops up
                        // the wallet when this sheet is a credit increase.
                        long g = 0;
                        if (selected.equals(PAY_WITH_GOLD)) {
                            g = gold;
                        } else if (selected.equals(PAY_WITH_SILVER)) {
                            g = silver;
                        }

                        if (selected.equals(PAY_WITH_GATEWAY_AND_WALLET)) {
                            // Only the part the balance does not cover, e.g. 200,000 minus a
                            // balance of 150,000 leaves 50,000.
                            Config.EDITMONEY = price - profile.getPrice();
                        }

                        // The host class is checked in this order; a host that matches none of
                        // these gets no call, and MainActivity only gets API_Runner with
                        // updateUserPrice.
                        if (context instanceof BuyChargeActivity) {
                            ((BuyChargeActivity) context).doPay(selected, g);
                        } else if (context instanceof BillActivity) {
                            ((BillActivity) context).doPay(selected, g);
                        } else if (context instanceof PlansActivity) {
                            ((PlansActivity) context).doPay(selected, g);
                        } else if (context instanceof BuyInternetActivity) {
                            ((BuyInternetActivity) context).doPay(selected, g);
                        } else if (context instanceof ReceivePhysicalActivity) {
                            ((ReceivePhysicalActivity) context).doPay(selected, g);
                        } else if (context instanceof MetalActivity) {
                            if (PAYMENT_TYPE_INCREASE.equals(paymentType)) ((MetalActivity) context).API_Runner("updateUserPrice");
                            else ((MetalActivity) context).doPay(selected, price);
                        } else if (context instanceof MainActivity) {
                            ((MainActivity) context).API_Runner("updateUserPrice");
                        }
                    }
                };

                // A wallet-only payment asks for confirmation first; the OK handler closes the
                // dialog and runs the action, and the negative callback is null. The dialog is
                // built once, so its handler keeps the first action, which still reads the current
                // fields when it runs.
                if (selected.equals(PAY_WITH_WALLET)) {
                    if (walletConfirmDl == null) {
                        walletConfirmDl = dialogs.dialogTwo_IOS_Init(
                                context.getString(R.string.dl_confirm_wallet_pay_title),
                                context.getString(R.string.dl_confirm_wallet_pay_desc),
                                context.getString(R.string.dl_confirm_wallet_pay_ok),
                                context.getString(R.string.dl_confirm_wallet_pay_nok),
                                unused -> {
                                    walletConfirmDl.dismiss();
                                    action.actionFunction();
                                }, null
                        );
                    }
                    walletConfirmDl.show();
                } else {
                    // Offline, gateway and wallet-plus-gateway choices go through
                    // SelectCreditCardBSFragment with the action; gold and silver run the action
                    // at once with no card step.
                    if (!selected.equals(PAY_WITH_SILVER) && !selected.equals(PAY_WITH_GOLD)) {
                        SelectCreditCardBSFragment bs = SelectCreditCardBSFragment.newInstance(false, action);
                        bs.show(((AppCompatActivity) context).getSupportFragmentManager(), "");
                    } else {
                        action.actionFunction();
                    }
                }
            }
        }
    }

}
