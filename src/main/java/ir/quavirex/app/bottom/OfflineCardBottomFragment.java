/*
 * Fetches the offline payment details for one credit card and shows them in a bottom sheet
 * together with the amount to pay. newInstance puts the card and the price into the arguments,
 * onCreate reads them, and onCreateDialog inflates the binding into a plain Dialog anchored at the
 * bottom. Each onStart registers with EventBus, shows the loading state and asks API for
 * "offline-payment-ways". The reply arrives as an UpdateEvent of type 1, which onResult turns into
 * filled views or into an error or not-found state through formRunner. Pay closes this sheet and
 * opens OfflinePayBottomFragment.
 */
package ir.quavirex.app.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.databinding.BottomFragmentOfflineCardBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.BankCard;
import ir.quavirex.app.model.CreditCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ir.quavirex.app.builder.States;

public class OfflineCardBottomFragment extends BottomSheetDialogFragment implements States {
    /**
     * API_Runner reads this card's id, so the fragment must be built through newInstance;
     * otherwise userCard stays null when the request is made.
     */
    private CreditCard userCard;
    /**
     * This amount is shown in the description and passed on to OfflinePayBottomFragment. It stays
     * 0 when the arguments are absent.
     */
    private long price;
    private static final String PARAM_PRICE = "pp";
    private static final String PARAM_CARD = "pc";
    private Context context;
    private PrefSharedManager sharedManager;
    private MainFunctions functions;
    API api;

    public static OfflineCardBottomFragment newInstance(CreditCard creditCard, long price) {
        OfflineCardBottomFragment fragment = new OfflineCardBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_CARD, creditCard);
        args.putLong(PARAM_PRICE, price);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * This overload takes a Context, not a Bundle. It replaces only the stored context and leaves
     * the argument bundle as it is.
     */
    public void setArguments(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);

        // The helpers are built from the context saved in onAttach, which runs before onCreate.
        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);
        api = new API(context);

        if (getArguments() != null) {
            userCard = (CreditCard) getArguments().getSerializable(PARAM_CARD);
            price = getArguments().getLong(PARAM_PRICE);
        }
    }

    BottomFragmentOfflineCardBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The binding is created here rather than in onCreateView. formRunner and onResult use it
        // from onStart onward, which comes after the dialog is created.
        binding = BottomFragmentOfflineCardBinding.inflate(LayoutInflater.from(context));

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // A transparent window background, full width and bottom gravity make this plain Dialog
        // sit at the bottom of the screen the way a bottom sheet does.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        binding.btnBack.setOnClickListener(v -> dismiss());

        return dialog;
    }

    /**
     * Each state makes exactly one of progress, error view, not-found view or data visible.
     * consData is set INVISIBLE rather than GONE, so it keeps its space while hidden.
     */
    public void formRunner(ClientDisplay clientDisplay) {
        switch (clientDisplay) {
            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.consData.setVisibility(View.INVISIBLE);

                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);


                break;
            case PAGE_ERROR:

                binding.progress.setVisibility(View.GONE);
                binding.consData.setVisibility(View.INVISIBLE);

                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                // Retry returns to the loading state and sends the same request again. The
                // listener is set anew each time the error state is shown.
                binding.errorView.btnRetry.setOnClickListener(v -> {

                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("offline-payment-ways");
                });
                break;
            case PAGE_NOT_FOUND:

                binding.progress.setVisibility(View.GONE);
                binding.consData.setVisibility(View.INVISIBLE);

                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);

                break;
            case PAGE_OK:

                binding.progress.setVisibility(View.GONE);
                binding.consData.setVisibility(View.VISIBLE);

                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);

                break;
        }

    }

    /**
     * Only "offline-payment-ways" is handled, and other names do nothing. The reply comes back
     * later through onUpdateEvent rather than as a return value.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "offline-payment-ways":
                api.offlinePaymentWay(userCard.id);

                break;
        }
    }

    /**
     * Only result 100 reads js; any other code is mapped by apiCodeToClient to a display state.
     * The work is posted through runOnUiThread, so the context must be an Activity.
     */
    public void onResult(int result, ApiJS js) {
        ((Activity) context).runOnUiThread(() -> {

            if (result == 100) {
                try {
                    switch (js.getMethod()) {
                        case "offline-payment-ways":

                            // The cast expects the result to be a BankCard. A wrong type or a
                            // failing getter throws into the catch below, which shows the state
                            // mapped from -100.
                            BankCard cardsBank = (BankCard) js.getResult();


                            binding.tvName.setText(cardsBank.getName());
                            binding.tvBankName.setText(cardsBank.getBankName());
                            // The account and sheba rows are each hidden when empty. When shown,
                            // each copies its raw value with a label built from a string resource
                            // and the holder's name.
                            if (functions.text(cardsBank.getAccount())
                                    .isEmpty())
                                binding.tvAccountNumber.setVisibility(View.GONE);
                            else {

                                binding.tvAccountNumber.setText(cardsBank.getAccount());
                                binding.tvAccountNumber.setVisibility(View.VISIBLE);
                                binding.tvAccountNumber.setOnClickListener(v -> functions.copy(
                                        cardsBank.getAccount(),
                                        context.getString(R.string.account_number) + " " + cardsBank.getName()));
                            }

                            if (functions.text(cardsBank.getSheba())
                                    .isEmpty())
                                binding.tvSheba.setVisibility(View.GONE);
                            else {

                                binding.tvSheba.setText(functions.formatShabaNumber(cardsBank.getSheba()));
                                binding.tvSheba.setVisibility(View.VISIBLE);
                                binding.tvSheba.setOnClickListener(v -> functions.copy(
                                        cardsBank.getSheba(),
                                        context.getString(R.string.sheba_number) + " " + cardsBank.getName()));
                            }

                            // The card-number field falls back to the sheba. With an empty number
                            // and a sheba present, the sheba row is hidden and the formatted sheba
                            // goes into tvCardNum, so it appears only once. With a number, the
                            // number is shown formatted and copied raw; with neither, the field is
                            // hidden.
                            if (functions.text(cardsBank.getNumber())
                                    .isEmpty() && !functions.text(cardsBank.getSheba())
                                    .isEmpty()) {

                                binding.tvSheba.setVisibility(View.GONE);

                                binding.tvCardNum.setVisibility(View.VISIBLE);
                                binding.tvCardNum.setText(functions.formatShabaNumber(cardsBank.getSheba()));
                                binding.tvCardNum.setOnClickListener(v -> functions.copy(
                                        cardsBank.getSheba(),
                                        context.getString(R.string.sheba_number) + " " + cardsBank.getName()));
                            } else if (!functions.text(cardsBank.getNumber())
                                    .isEmpty()) {

                                binding.tvCardNum.setText(functions.creditCardModernNumber(cardsBank.getNumber()));
                                binding.tvCardNum.setVisibility(View.VISIBLE);
                                binding.tvCardNum.setOnClickListener(v -> functions.copy(
                                        cardsBank.getNumber(),
                                        context.getString(R.string.card_number) + " " + cardsBank.getName()));
                            } else
                                binding.tvCardNum.setVisibility(View.GONE);

                            ImageService.loadImgPrev(cardsBank.getBankImg(), binding.imgBank, R.drawable.ic_image);

                            // The {price} placeholder in the resource text is replaced by
                            // functions.format applied to the price as a string; for example,
                            // 50000 is passed as "50000".
                            binding.tvDesc.setText(context.getString(R.string.offline_pay_desc)
                                    .replace("{price}", functions.format(String.valueOf(price))));

                            // The data state is set only after every view above has been filled,
                            // so an exception earlier shows the error state instead.
                            formRunner(functions.apiCodeToClient(100));


                            binding.btnPay.setOnClickListener(v -> {
                                dismiss();

                                // The next sheet opens 500 ms after this one is dismissed, via a
                                // Handler on the click's thread and the activity's fragment
                                // manager, so the context must be an AppCompatActivity. It
                                // receives the original card, the fetched BankCard, the price and
                                // an empty string.
                                new Handler().postDelayed(() -> {
                                    OfflinePayBottomFragment
                                            .newInstance(userCard, cardsBank, price, "")
                                            .show(((AppCompatActivity) context).getSupportFragmentManager(), "1");
                                }, 500);

                            });

                            break;

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                formRunner(functions.apiCodeToClient(result));
            }


        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent updateEvent) {
        // Only events of type 1 carry the API reply for this screen, and all other types are
        // ignored.
        if (updateEvent.type == 1) {
            onResult(updateEvent.result, updateEvent.js);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with registering in onStart, so no replies are delivered while
        // the sheet is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the request is sent. Every start repeats the loading state and
        // the request, then posts an UpdateEvent of type 2, which this class itself ignores.
        EventBus.getDefault().register(this);
        formRunner(ClientDisplay.PAGE_LOADING);
        API_Runner("offline-payment-ways");
        EventBus.getDefault().post(new UpdateEvent(2));
    }
}
