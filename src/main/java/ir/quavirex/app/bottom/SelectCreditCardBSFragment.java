/*
 * Shows a bottom sheet that lists the user's bank cards fetched from the server and records the
 * card the user picks. newInstance puts the isGet flag in the arguments and keeps the callback on
 * the instance. onCreateDialog builds the binding, the helpers and the sheet behavior. onStart
 * then sizes the sheet, subscribes to the EventBus, shows the loading state and requests the card
 * list. Replies arrive as UpdateEvent posts, which onUpdateEvent sends to onResult, onSelectCard
 * or dismiss, and formRunner switches the visible panel.
 */
package ir.quavirex.app.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.adapter.CreditCardsAdapter;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.ActionInterface;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.databinding.BottomSheetSelectCreditCardBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import ir.quavirex.app.builder.States;

public class SelectCreditCardBSFragment extends BottomSheetDialogFragment implements States {
    public static final String BIND_IS_GET = "ba";
    public static final String BIND_ACTION = "bac";

    Context context;
    MainFunctions functions;
    BottomSheetSelectCreditCardBinding binding;
    /**
     * Read from the arguments in onCreate. True makes the list use the withdraw adapter type,
     * false the select type.
     */
    boolean isGet;
    API api;
    private BottomSheetBehavior mBehavior;
    /**
     * Callback run after a card is picked. It is held only on the instance, not in the arguments,
     * so an instance built without newInstance or setActionInterface has none, and onSelectCard
     * then just dismisses.
     */
    ActionInterface action;

    public static SelectCreditCardBSFragment newInstance(boolean isGet, ActionInterface action) {
        SelectCreditCardBSFragment f = new SelectCreditCardBSFragment();
        Bundle arg = new Bundle();
        arg.putBoolean(BIND_IS_GET,isGet);
        f.setActionInterface(action);
        f.setArguments(arg);
        return f;
    }

    public void setActionInterface(ActionInterface action) {
        this.action = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            isGet = getArguments().getBoolean(BIND_IS_GET);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // binding, functions and mBehavior are created in onCreateDialog, which the dialog
        // fragment runs before onStart, so they are set by this point.
        View parent = binding.getRoot();

        if (parent.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = parent.getLayoutParams();
            // Stretches the sheet content to the full screen height reported by MainFunctions.
            params.height = functions.getScreenHeight();
            parent.setLayoutParams(params);
        }

        // Starts collapsed, so the sheet opens at its peek height even though the content is as
        // tall as the screen.
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Registered here and unregistered in onStop, so events reach the sheet only while it is
        // started. Each start also reloads the card list.
        EventBus.getDefault().register(this);
        formRunner(ClientDisplay.PAGE_LOADING);
        API_Runner("bank-accounts");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        binding = BottomSheetSelectCreditCardBinding.inflate(dialog.getLayoutInflater());
        functions = new MainFunctions(context);
        api = new API(context);
        binding.recItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.recItems.setHasFixedSize(false);
        binding.btnBack.setOnClickListener(v -> dismiss());
        dialog.setContentView(binding.getRoot());
        // The behavior belongs to the parent container that setContentView wrapped the root in, so
        // it can only be read after setContentView.
        mBehavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // Type 1 carries an API result, type 3 a picked card in event.object, and type 2 asks the
        // sheet to close. Any other type is ignored.
        if (event.type == 1) {
            onResult(event.result, event.js);
        } else if (event.type == 3) {
            onSelectCard((CreditCard) event.object);
        } else if (event.type == 2) {
            dismiss();
        }
    }

    /**
     * Only these two method names start a request; any other string does nothing. new-request
     * sends the amount and the card held in Config.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "bank-accounts":
                api.getCreditCards();
                break;

            case "new-request":
                api.newPayReq(Config.EDITMONEY, Config.SELECTED_CARD);
                break;
        }
    }

    /**
     * Chooses which of the shimmer, the list, the error view and the not-found view is visible.
     * PAGE_NOT_FOUND shows the list just like PAGE_OK and keeps the not-found view hidden.
     */
    public void formRunner(ClientDisplay display) {
        switch (display) {
            case PAGE_ERROR:
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.recItems.setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                // Retry goes back to the loading state and asks for the card list again. The
                // listener is set again each time the error state is shown.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("bank-accounts");
                });
                break;

            case PAGE_LOADING:
                binding.shimmerLayout.setVisibility(View.VISIBLE);
                binding.recItems.setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                break;

            case PAGE_OK:
            case PAGE_NOT_FOUND:
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.recItems.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.GONE);
                binding.notFoundView.getRoot().setVisibility(View.GONE);
                break;
        }
    }

    public void onSelectCard(CreditCard card) {
        // The pick is kept in the shared Config field, where later calls such as new-request read
        // it. When a callback exists it decides what happens next and the sheet stays open;
        // without one the sheet closes.
        Config.SELECTED_CARD = card;
        if (action != null) {
            action.actionFunction();
        } else {
            dismiss();
        }
    }

    public void onResult(int code, ApiJS js) {
        ((Activity) context).runOnUiThread(() -> {
            // Code 100 is the success path. Any other code is mapped straight to a display state
            // by apiCodeToClient.
            if (code == 100) {
                try {
                    switch (js.getMethod()) {
                        case "bank-accounts":
                            // Only the bank-accounts method is handled. A result for any other
                            // method leaves the display unchanged.
                            List<CreditCard> list = (List<CreditCard>) js.getResult();

                            if (isGet) {
                                binding.recItems.setAdapter(new CreditCardsAdapter(context, list, CreditCardsAdapter.TYPE_WITHDRAW));
                            } else {
                                binding.recItems.setAdapter(new CreditCardsAdapter(context, list, CreditCardsAdapter.TYPE_SELECT));
                            }
                            formRunner(functions.apiCodeToClient(code));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building the list ends in the state that apiCodeToClient
                    // gives for -100.
                    formRunner(functions.apiCodeToClient(-100));
                }
            } else {
                formRunner(functions.apiCodeToClient(code));
            }
        });
    }
}
