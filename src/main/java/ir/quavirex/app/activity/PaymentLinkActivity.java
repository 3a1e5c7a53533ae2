/*
 * Lets the user create one payment link from an amount and an optional description, with live
 * formatting and client-side validation of the amount field. onCreate builds the helpers and stops
 * early when the saved settings disable link creation; otherwise it wires the views and listeners.
 * submitForm checks the amount against the settings and sends the request through api. onResult is
 * the entry point for the server response and moves onto the UI thread. On success it opens a
 * bottom sheet with the amount, description, URL and QR code, where copy and share both use the
 * text from buildShareText.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityPaymentLinkBinding;
import ir.quavirex.app.databinding.BottomSheetPaymentLinkCreatedBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.PaymentLink;
import ir.quavirex.app.model.Settings;

import ir.quavirex.app.builder.States;

public class PaymentLinkActivity extends AppCompatActivity implements States {

    private ActivityPaymentLinkBinding binding;
    private PrefSharedManager sharedManager;
    private Toast toast;

    /**
     * Built with this activity as its second argument, so responses can reach onResult.
     */
    public API api;
    private MainFunctions functions;
    private Context context;
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy only if it
     * still points at this instance.
     */
    public static PaymentLinkActivity instance;

    /**
     * Set while afterTextChanged rewrites the field, so the nested text-change callback fired by
     * setText returns at once instead of reformatting again.
     */
    private boolean isFormatting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        binding = ActivityPaymentLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        api = new API(context, this);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);

        // A null Settings means no saved settings, so creation is allowed and no price limits
        // apply, both here and in submitForm.
        Settings settings = sharedManager.getSetting();
        if (settings != null && !settings.canCreatePaymentLink) {
            toast.toastError(getString(R.string.payment_link_error_disabled));
            // Returns before initViews, so an activity closed this way never gets listeners or a
            // back callback.
            finish();
            return;
        }

        initViews();
        initListeners();

        // The system back gesture and btnBack both go through onBack, so both use the same exit
        // animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    private void initViews() {
        binding.tvTitle.setText(context.getString(R.string.title_payment_link));
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(v -> onBack());

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!isFormatting) {
                    binding.amountInputLayout.setError(null);
                    binding.amountInputLayout.setErrorEnabled(false);
                    // Strips commas, Arabic commas and whitespace before parsing. For example, if
                    // the field shows "1,234" and the user types "5", numeric becomes "12345",
                    // which is reformatted and written back.
                    String numeric = s.toString().replaceAll("[,،\\s]", "").trim();
                    if (!numeric.isEmpty()) {
                        try {
                            // Non-digit input, or a value past the long range, throws here; the
                            // catch leaves the text as typed and resets the flag.
                            long value = Long.parseLong(numeric);
                            isFormatting = true;
                            String formatted = functions.format(value);
                            // setText calls this watcher again, and isFormatting makes that nested
                            // call return without doing anything.
                            binding.etAmount.setText(formatted);
                            // Puts the cursor at the end, because setText would otherwise move it
                            // and the next typed digit would land in the wrong place.
                            binding.etAmount.setSelection(formatted.length());
                            isFormatting = false;
                        } catch (Exception e) { isFormatting = false; }
                    }
                }
            }
        });

        binding.btnConfirm.setOnClickListener(v -> submitForm());
    }

    private void submitForm() {
        // Settings are read again on submit rather than reused from onCreate, so a change saved
        // while the screen is open still applies.
        Settings settings = sharedManager.getSetting();
        if (settings != null && !settings.canCreatePaymentLink) {
            toast.toastError(getString(R.string.payment_link_error_disabled));
            return;
        }
        String amountStr = "";
        if (binding.etAmount.getText() != null) {
            // Uses the same cleanup as the watcher, so the formatted text turns back into plain
            // digits before parsing.
            amountStr = binding.etAmount.getText().toString().replaceAll("[,،\\s]", "").trim();
        }
        if (amountStr.isEmpty()) {
            binding.amountInputLayout.setError(getString(R.string.payment_link_error_empty_amount));
            binding.amountInputLayout.setErrorEnabled(true);
            toast.toastError(getString(R.string.payment_link_error_empty_amount));
            binding.etAmount.requestFocus();
            return;
        }
        long amount;
        try {
            // Catches text that is not digits, and numbers too large for a long; both show the
            // same error as an empty field.
            amount = Long.parseLong(amountStr);
        } catch (NumberFormatException e) {
            binding.amountInputLayout.setError(getString(R.string.payment_link_error_empty_amount));
            binding.amountInputLayout.setErrorEnabled(true);
            toast.toastError(getString(R.string.payment_link_error_empty_amount));
            binding.etAmount.requestFocus();
            return;
        }
        // Zero and negative amounts are rejected with the same message as an empty field.
        if (amount <= 0) {
            binding.amountInputLayout.setError(getString(R.string.payment_link_error_empty_amount));
            binding.amountInputLayout.setErrorEnabled(true);
            toast.toastError(getString(R.string.payment_link_error_empty_amount));
            binding.etAmount.requestFocus();
            return;
        }

        // A limit of zero or less counts as no limit. For example, with paymentLinkMinPrice 10000,
        // an amount of 5000 stops here and the error shows the formatted minimum.
        if (settings != null && settings.paymentLinkMinPrice > 0 && amount < settings.paymentLinkMinPrice) {
            String errorMsg = String.format(getString(R.string.payment_link_error_min_price), functions.format(settings.paymentLinkMinPrice));
            binding.amountInputLayout.setError(errorMsg);
            binding.amountInputLayout.setErrorEnabled(true);
            toast.toastError(errorMsg);
            binding.etAmount.requestFocus();
            return;
        }
        if (settings != null && settings.paymentLinkMaxPrice > 0 && amount > settings.paymentLinkMaxPrice) {
            String errorMsg = String.format(getString(R.string.payment_link_error_max_price), functions.format(settings.paymentLinkMaxPrice));
            binding.amountInputLayout.setError(errorMsg);
            binding.amountInputLayout.setErrorEnabled(true);
            toast.toastError(errorMsg);
            binding.etAmount.requestFocus();
            return;
        }

        // Clears any earlier error only after every check has passed.
        binding.amountInputLayout.setError(null);
        binding.amountInputLayout.setErrorEnabled(false);

        String desc = "";
        if (binding.etDesc.getText() != null) {
            desc = binding.etDesc.getText().toString().trim();
        }

        // When the description is empty, the screen title string is sent as the link title.
        String title = !desc.isEmpty() ? desc : getString(R.string.title_payment_link);

        // The request is only sent here; the result comes back later through onResult.
        api.newPaymentLink(amount, title, desc);
    }

    /**
     * Error codes -100000, -1000 and -100 show the server message, if there is one. Success code
     * 100 is handled only for the new-payment-link method. Any other code or method is ignored.
     */
    public void onResult(int apiCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            if (apiCode == -100000 || apiCode == -1000 || apiCode == -100) {
                if (apiJS.getMsg() != null && !apiJS.getMsg().isEmpty()) toast.toastErrorLong(apiJS.getMsg());
            } else if (apiCode == 100 && "new-payment-link".equals(apiJS.getMethod())) {
                Object result = apiJS.getResult();
                // Only a PaymentLink result opens the sheet and clears the form; any other result
                // shows the message as a success toast, and the inputs keep their values.
                if (result instanceof PaymentLink) {
                    showSuccessBottomSheet((PaymentLink) result);
                    clearInputs();
                } else {
                    toast.toastSuccess(apiJS.getMsg());
                }
            }
        });
    }

    /**
     * Clearing the amount passes through the watcher, where the empty string skips parsing.
     */
    private void clearInputs() {
        binding.etAmount.setText("");
        binding.etDesc.setText("");
    }

    @SuppressLint("SetTextI18n")
    private void showSuccessBottomSheet(PaymentLink paymentLink) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        // This local binding hides the activity field of the same name, so every binding reference
        // in this method means the sheet's views.
        BottomSheetPaymentLinkCreatedBinding binding = BottomSheetPaymentLinkCreatedBinding.inflate(LayoutInflater.from(context));
        bottomSheetDialog.setContentView(binding.getRoot());

        binding.tvSuccessTitle.setText(getString(R.string.payment_link_your_link));
        binding.tvModalAmount.setText(formatAmountWithUnit(paymentLink.amount));

        // Prefers the description, then the title. If both are null or empty, the description row
        // is hidden.
        String displayDesc = "";
        if (paymentLink.desc != null && !paymentLink.desc.isEmpty()) {
            displayDesc = paymentLink.desc;
        } else if (paymentLink.title != null && !paymentLink.title.isEmpty()) {
            displayDesc = paymentLink.title;
        }

        if (!displayDesc.isEmpty()) {
            binding.tvModalDesc.setText(displayDesc);
            binding.tvModalDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvModalDesc.setVisibility(View.GONE);
        }

        String linkUrl = paymentLink.url != null ? paymentLink.url : "";
        binding.tvModalUrl.setText(linkUrl);

        if (!linkUrl.isEmpty()) {
            // A QR code is made only when there is a URL. If encodeAsBitmap returns null, the
            // image view keeps its layout default.
            Bitmap bitmap = functions.encodeAsBitmap(linkUrl, 450, 450);
            if (bitmap != null) {
                binding.imgQrCode.setImageBitmap(bitmap);
            }
        }

        // Effectively final copies, so both click lambdas below can capture them.
        final String finalDisplayDesc = displayDesc;
        final String finalLinkUrl = linkUrl;

        // کپی لینک + مشخصات کامل
        View.OnClickListener copyAction = v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String textToCopy = buildShareText(paymentLink, finalDisplayDesc, finalLinkUrl);
            ClipData clip = ClipData.newPlainText(getString(R.string.payment_link_clip_label), textToCopy);
            // If there is no clipboard service, nothing is copied and no toast is shown.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                toast.toastSuccess(getString(R.string.payment_link_copied));
            }
        };
        binding.consLinkBox.setOnClickListener(copyAction);
        binding.btnCopy.setOnClickListener(copyAction);

        // اشتراک تمام مشخصات
        binding.btnShare.setOnClickListener(v -> {
            String shareText = buildShareText(paymentLink, finalDisplayDesc, finalLinkUrl);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.payment_link_share)));
        });

        // Avoids showing a dialog from an activity that is already finishing.
        if (!isFinishing() && !bottomSheetDialog.isShowing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * ساخت متن کامل برای کپی و اشتراک
     */
    private String buildShareText(PaymentLink paymentLink, String displayDesc, String linkUrl) {
        // Writes the header and the amount line, then adds the description and date lines only
        // when they are present, and puts the URL last with no trailing newline.
        String amountStr = functions.format(paymentLink.amount);
        String unitText = getString(R.string.vahed_mali);

        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.payment_link_share_header)).append("\n");
        sb.append(String.format(getString(R.string.payment_link_share_amount), amountStr, unitText)).append("\n");
        if (displayDesc != null && !displayDesc.isEmpty()) {
            sb.append(String.format(getString(R.string.payment_link_share_desc), displayDesc)).append("\n");
        }
        if (paymentLink.createTimeFa != null && !paymentLink.createTimeFa.isEmpty()) {
            sb.append(String.format(getString(R.string.payment_link_share_date), paymentLink.createTimeFa)).append("\n");
        }
        // linkUrl is never null, because showSuccessBottomSheet turns a null URL into an empty
        // string.
        if (!linkUrl.isEmpty()) {
            sb.append(String.format(getString(R.string.payment_link_share_url), linkUrl));
        }
        return sb.toString();
    }

    private SpannableString formatAmountWithUnit(long amount) {
        String amountStr = functions.format(amount);
        String unitText = getString(R.string.vahed_mali);
        String fullText = amountStr + " " + unitText;
        SpannableString spannable = new SpannableString(fullText);
        // Finds where the unit text starts and shrinks it to 70% of the amount's size. For
        // example, if the amount text has 5 characters, the unit starts at index 6, after the
        // space.
        int startIndex = fullText.lastIndexOf(unitText);
        if (startIndex >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), startIndex, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks identity so that a newer instance, already stored in instance, is not cleared by
        // an older one being destroyed.
        if (instance == this) instance = null;
    }
}
