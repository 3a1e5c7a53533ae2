/*
 * Drives a form for sending gold or silver from the wallet to a receiver, with the metal chosen by
 * the newInstance argument. The host must be a TransferActivity: the continue button, a scan
 * result and a non-empty initial receiver code each put a Transfer on it and run "check-receiver".
 * showReceiverInfo moves the form to the confirm step, where confirm runs "transfer". isFinal
 * marks that step; editing either field or pressing cancel calls hideReceiverInfo to return to
 * continue. The amount can be typed in grams or milligrams, and switching the unit rewrites the
 * field.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.activity.ScanActivity;
import ir.quavirex.app.activity.TransferActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentTransferMetalBinding;
import ir.quavirex.app.model.Transfer;

public class TransferMetalFragment extends Fragment {
    private static final int SCAN_REQUEST_CODE = 100;
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static final String BIND_METAL = "ba";
    public static final String BIND_CODE = "bc";
    //---Binding---//
    private FragmentTransferMetalBinding binding;

    //--Vars---//
    private boolean isFinal = false;
    /**
     * Set by afterScan; when a scan started the check, showReceiverInfo shows the details without
     * switching to confirm, then clears the flag.
     */
    private boolean byScan = false;
    private NumberTextWatcher format;
    private Context context;
    private String receiverCode;
    /**
     * Balance in milligrams, as updateWalletDisplay treats it.
     */
    private long wallet;
    /**
     * Amount in the unit selected by isGram; it is reparsed from the field on continue, on confirm
     * and on a unit change.
     */
    private double gold;
    private long commission;
    /**
     * True for grams; it follows the unit list position, where index 0 is grams.
     */
    private boolean isGram = true;
    private String metal;
    private MainFunctions functions;
    private Toast toast;
    private PrefSharedManager sharedManager;

    public static TransferMetalFragment newInstance(String metal, String receiverCode) {
        TransferMetalFragment fragment = new TransferMetalFragment();
        Bundle args = new Bundle();
        args.putString(BIND_METAL, metal);
        args.putString(BIND_CODE, receiverCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentTransferMetalBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        format = new NumberTextWatcher(context);
        // Only "gold" and "silver" pick a wallet balance; any other metal leaves wallet at 0.
        metal = getArguments().getString(BIND_METAL);
        receiverCode = getArguments().getString(BIND_CODE);

        if (metal.equals("gold")) {
            wallet = sharedManager.getProfile().getGold();
        } else if (metal.equals("silver")) {
            wallet = sharedManager.getProfile().getSilver();
        }

        // Fills the receiver field before the text watchers are added, so this cannot reset the
        // form; a non-empty code starts a receiver check right away.
        afterScan(receiverCode);
        binding.tvTitleGold.setText(context.getString(R.string.balance_of_wallet));
        updateWalletDisplay();
        unitConfig();
        binding.consReceiveData.setVisibility(View.GONE);
        binding.btnConfirm.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.GONE);
        binding.btnContinue.setVisibility(View.VISIBLE);
        // Also hides the fee and amount rows and clears isFinal.
        hideReceiverInfo();

        binding.tvIncreaseWallet.setOnClickListener(view -> {
            Intent intent = new Intent(context, MetalActivity.class);
            intent.putExtra("type", "buy");
            intent.putExtra("metal", metal);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });

        // The scanner result comes back in onActivityResult under SCAN_REQUEST_CODE.
        binding.btnScanner.setOnClickListener(view -> {
            Intent scanIntent = new Intent(context, ScanActivity.class);
            scanIntent.putExtra("witch", 0);
            startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
        });

        // On empty or unparsable input, shows an error toast and stops; otherwise stores the typed
        // receiver and sends a check-receiver request with the amount and unit.
        binding.btnContinue.setOnClickListener(view -> {
            String receiver = binding.etReceiver.getText().toString().trim();
            String goldStr = binding.etGold.getText().toString().trim();

            if (receiver.isEmpty()) {
                toast.toastError("شماره موبایل یا کد اختصاصی را وارد کنید");
                return;
            }
            if (goldStr.isEmpty()) {
                toast.toastError("مقدار طلا را وارد کنید");
                return;
            }

            receiverCode = receiver;
            try {
                gold = Double.parseDouble(goldStr);
            } catch (NumberFormatException e) {
                toast.toastError("مقدار طلا را وارد کنید");
                return;
            }
            Transfer transfer = new Transfer();
            transfer.type = "metal";
            transfer.receiverData = receiverCode;
            transfer.unit = isGram ? "g" : "mg";
            transfer.value = gold;
            transfer.typeUnit = metal;

            ((TransferActivity) context).transfer = transfer;
            ((TransferActivity) context).API_Runner("check-receiver");
        });

        // Runs the same checks as continue but sends "transfer", using receiverCode as last set by
        // continue or a scan rather than the field text.
        binding.btnConfirm.setOnClickListener(view -> {
            String receiver = binding.etReceiver.getText().toString().trim();
            String goldStr = binding.etGold.getText().toString().trim();

            if (receiver.isEmpty()) {
                toast.toastError("شماره موبایل یا کد اختصاصی را وارد کنید");
                return;
            }
            if (goldStr.isEmpty()) {
                toast.toastError("مقدار طلا را وارد کنید");
                return;
            }

            Transfer transfer = new Transfer();
            transfer.type = "metal";
            transfer.receiverData = receiverCode;
            try {
                gold = Double.parseDouble(goldStr);
            } catch (NumberFormatException e) {
                toast.toastError("مقدار طلا را وارد کنید");
                return;
            }
            transfer.unit = isGram ? "g" : "mg";
            transfer.value = gold;
            transfer.typeUnit = metal;

            ((TransferActivity) context).transfer = transfer;
            ((TransferActivity) context).API_Runner("transfer");
        });

        // Returns to the continue step without clearing the fields.
        binding.btnCancel.setOnClickListener(view -> hideReceiverInfo());

        binding.etReceiver.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit after the details are shown drops back to continue, so confirm is
                // reachable only after a fresh check.
                if (isFinal) hideReceiverInfo();
            }
        });

        binding.etGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFinal) hideReceiverInfo();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan with a non-empty result refills the receiver field and rechecks
        // it.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (result != null && !result.isEmpty()) {
                afterScan(result);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void showReceiverInfo(String title, String info) {
        // Marks the confirm step; the field watchers use this flag to undo it.
        isFinal = true;
        binding.tvTitleDelivery.setText(title);
        binding.tvDelivery.setText(info);
        binding.consReceiveData.setVisibility(View.VISIBLE);
        // After a scan, continue stays visible and confirm stays hidden; byScan is cleared either
        // way.
        if (!byScan) {
            binding.btnContinue.setVisibility(View.GONE);
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnCancel.setVisibility(View.VISIBLE);
        }
        byScan = false;
    }

    private void hideReceiverInfo() {
        isFinal = false;
        binding.consReceiveData.setVisibility(View.GONE);
        binding.btnConfirm.setVisibility(View.GONE);
        binding.btnCancel.setVisibility(View.GONE);
        binding.btnContinue.setVisibility(View.VISIBLE);
        binding.tvGoldFee.setVisibility(View.GONE);
        binding.tvCommission.setVisibility(View.GONE);
        binding.tvGoldReceived.setVisibility(View.GONE);
        binding.tvGrams.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void showCalculationResult(double totalGold, double totalGrams, long commission, String imageUrl, String packageName) {
        this.commission = commission;
        // A zero or negative commission hides both fee rows; otherwise the amount is shown through
        // NumberTextWatcher with the currency label.
        if (commission <= 0) {
            binding.tvCommission.setVisibility(View.GONE);
            binding.tvGoldFee.setVisibility(View.GONE);
        } else {
            binding.tvCommission.setText(format.format(commission) + " " + context.getString(R.string.vahed_mali));
            binding.tvCommission.setVisibility(View.VISIBLE);
            binding.tvGoldFee.setVisibility(View.VISIBLE);
        }

        // In milligram mode the total is truncated, so 1500.7 shows as 1500.
        if (isGram) {
            binding.tvGrams.setText(totalGold + " " + context.getString(R.string.gram));
        } else {
            binding.tvGrams.setText((long) totalGold + " " + context.getString(R.string.milli_gram));
        }

        binding.tvGoldReceived.setVisibility(View.VISIBLE);
        binding.tvGrams.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    private void updateWalletDisplay() {
        // Example: 2500 shows as 2.5 gram, and 999 as 999 milligram.
        if (wallet >= 1000) {
            binding.tvGold.setText((double) wallet / 1000 + " " + context.getString(R.string.gram));
        } else {
            binding.tvGold.setText(wallet + " " + context.getString(R.string.milli_gram));
        }
    }

    private void unitConfig() {
        binding.tvUnit.setAdapter(new ArrayAdapter<>(context, R.layout.item_spinner, R.id.autoCompleteItem, new String[]{context.getString(R.string.gram), context.getString(R.string.milli_gram)}));
        binding.tvUnit.setText(context.getString(R.string.gram), false);
        // Starts in gram mode with the same input type that the gram branch below restores.
        binding.etGold.setInputType(8194);
        binding.tvUnit.setOnItemClickListener((adapterView, view, i, l) -> {
            boolean lastState = isGram;
            isGram = i == 0;
            // Converts the field only when the unit actually changes. An empty or unreadable
            // field becomes 0; the setText below also fires the etGold watcher.
            if (lastState != isGram) {
                String fieldValue = binding.etGold.getText().toString();
                if (fieldValue.isEmpty()) gold = 0;
                else {
                    try {
                        gold = Double.parseDouble(fieldValue);
                    } catch (NumberFormatException e) {
                        gold = 0;
                    }
                }
                // Example: 1500 mg becomes 1.5 g, and 1.5 g becomes 1500 mg; the input type and
                // the hint, which names the metal and unit, change with it.
                if (isGram) {
                    gold /= 1000;
                    binding.etGold.setText(String.valueOf(gold));
                    binding.etGold.setInputType(8194);
                    if (metal.equals("gold")) {
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_gram));
                    } else if (metal.equals("silver")) {
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_gram));
                    }
                } else {
                    gold *= 1000;
                    binding.etGold.setText(functions.removeFloat(gold));
                    binding.etGold.setInputType(2);
                    if (metal.equals("gold")) {
                        binding.cardGoldField.setHint(context.getString(R.string.gold_value_milli));
                    } else if (metal.equals("silver")) {
                        binding.cardGoldField.setHint(context.getString(R.string.silver_value_milli));
                    }
                }
            }
        });
    }

    public void afterScan(String result) {
        // Stores and shows the code even when it is empty, so an empty result only clears the
        // field.
        receiverCode = result;
        binding.etReceiver.setText(receiverCode);

        if (receiverCode.isEmpty()) return;
        // Set before the request, so the later showReceiverInfo keeps continue as the next step.
        byScan = true;
        Transfer transfer = new Transfer();
        transfer.type = "metal";
        transfer.receiverData = receiverCode;
        ((TransferActivity) context).transfer = transfer;
        ((TransferActivity) context).API_Runner("check-receiver");
    }
}
