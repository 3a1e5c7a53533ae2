/*
 * Shows a payment receipt from one of three sources, checked in order: a URI with query
 * parameters, an extras bundle, or the static PAYMENT set before launch. Each path fills the same
 * amount, title, commission, gateway, code and time views, and colours the header for success or
 * error from the status. With no source it shows an error toast and goes back; any exception while
 * filling the views only shows another toast and leaves the screen open. Going back also refreshes
 * ManageBankingActivity and MainActivity and finishes a fixed list of screens if they are running.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.ImageService;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityFactorBinding;
import ir.quavirex.app.model.Gateway;
import ir.quavirex.app.model.Payment;

public class FactorActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this object, so tearing
     * down an older instance does not wipe a newer one.
     */
    public static FactorActivity instance;
    /**
     * Read by the third branch of onCreate; nothing in this class clears it, so a later launch
     * with no URI or extras shows the same payment again.
     */
    public static Payment PAYMENT;
    Context context = this;
    ActivityFactorBinding binding;
    Toast toast;
    NumberTextWatcher textWatcher;
    DigitConverter converter = new DigitConverter();
    private MainFunctions functions;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFactorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;

        textWatcher = new NumberTextWatcher(context);
        functions = new MainFunctions(context);
        toast = new Toast(context);

        // The button goes through onBackPressed so it also runs the refresh and finish steps
        // there.
        binding.btnBack.setOnClickListener(view -> onBackPressed());

        try {

            Intent intent = getIntent();
            String action = intent.getAction();
            Uri data = intent.getData();
            Bundle bundle = getIntent().getExtras();

            // The URI wins over the extras and PAYMENT, and only the first source present is used.
            if (data != null) {
                String scheme = data.getScheme();
                String host = data.getHost();

                String status = data.getQueryParameter("status");

                String price = data.getQueryParameter("price");

                String amount = data.getQueryParameter("amount");
                String author = data.getQueryParameter("title");
                String time = data.getQueryParameter("pay_time");
                String code = data.getQueryParameter("pay_code");
                String wage = data.getQueryParameter("commission");
                String method = data.getQueryParameter("gateway_name");
                String newPrice = data.getQueryParameter("newPrice");

                // The amount is formatted by the number watcher; a missing amount parameter is
                // passed on to format as null.
                binding.tvPrice.setText(textWatcher.format(amount));

                // Status is compared as text: only "100" or "1" count as success, and a missing
                // status parameter makes equals throw, which lands in the catch.
                if (status.equals("100") || status.equals("1")) {
                    binding.tvTitle.setText(R.string.title_factor_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                    binding.imgProfile.setImageResource(R.drawable.icon_success);
                } else {
                    binding.tvTitle.setText(R.string.title_factor_un_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorError));
                    binding.imgProfile.setImageResource(R.drawable.icon_error);
                }

                binding.tvKindTitle.setText(author);
                binding.tvDescWage.setText(textWatcher.format(wage) + " " + getString(R.string.vahed_mali));
                binding.tvDescGate.setText(method);
                binding.tvDescCode.setText(code);
                PersianCalendar persianCalendar = new PersianCalendar();
                // pay_time is in seconds and is multiplied by 1000 for milliseconds, so 60 becomes
                // 60000; a missing or non-numeric value throws and is handled by the catch.
                persianCalendar.setTimeInMillis(Long.parseLong(time) * 1000);
                binding.tvDescTime.setText(converter.convert(persianCalendar.getPersianShortDateTime()));


            } else if (bundle != null) {

                String status = bundle.getString("status");
                String price = bundle.getString("price");
                String title = bundle.getString("title");
                String img = bundle.getString("img");
                String payTime = bundle.getString("time");
                String payCode = bundle.getString("auth");
                String wage = bundle.getString("commission");
                String method = bundle.getString("method");
                String newPrice = bundle.getString("newPrice");

                // An amount key, when present, is shown instead of price as the total.
                if (bundle.containsKey("amount"))
                    binding.tvPrice.setText(textWatcher.format(bundle.getString("amount")));
                else
                    binding.tvPrice.setText(textWatcher.format(price));


                // Same text check as the URI path, but the icon here comes from the img value
                // rather than a fixed success or error drawable.
                if (status.equals("100") || status.equals("1")) {
                    binding.tvTitle.setText(R.string.title_factor_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                } else {
                    binding.tvTitle.setText(R.string.title_factor_un_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorError));
                }

                ImageService.loadImgPrev(img, binding.imgProfile);
                binding.tvKindTitle.setText(title);
                binding.tvDescWage.setText(textWatcher.format(wage) + " " + getString(R.string.vahed_mali));
                // Unlike the URI path, the gateway name and the code pass through the digit
                // converter before display.
                binding.tvDescGate.setText(converter.convert(method));
                binding.tvDescCode.setText(converter.PersianDigit(payCode));
                PersianCalendar persianCalendar = new PersianCalendar();
                // The bundle's time is also in seconds and is scaled by 1000 the same way.
                persianCalendar.setTimeInMillis(Long.parseLong(payTime) * 1000);
                binding.tvDescTime.setText(converter.convert(persianCalendar.getPersianShortDateTime()));

            } else if (PAYMENT != null) {
                // For a Payment object, any status of 100 or more, or exactly 1, counts as
                // success: 101 succeeds, while 0 or 99 fails.
                if (PAYMENT.getStatus() >= 100 || PAYMENT.getStatus() == 1) {
                    binding.tvTitle.setText(R.string.title_factor_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorSuccess));
                    binding.imgProfile.setImageResource(R.drawable.icon_success);
                } else {
                    binding.tvTitle.setText(R.string.title_factor_un_success);
                    binding.frmHeader.setBackgroundColor(getResources().getColor(R.color.colorError));
                    binding.imgProfile.setImageResource(R.drawable.icon_error);
                }
                binding.tvKindTitle.setText(PAYMENT.getTitle());
                binding.tvPrice.setText(textWatcher.format(PAYMENT.getAmount()));
                binding.tvDescWage.setText(textWatcher.format(PAYMENT.getCommission()) + " " + getString(R.string.vahed_mali));
                // The code text is built by payCodeConfig from the authority and the status
                // together.
                binding.tvDescCode.setText(functions.payCodeConfig(PAYMENT.getAuthority(), PAYMENT.getStatus()));

                Gateway gateway = PAYMENT.getGateway();
                // A gateway object's title is preferred; otherwise gate ids 0 to 3 map to fixed
                // labels, and any other id shows the not-found string.
                if (gateway != null)
                    binding.tvDescGate.setText(converter.convert(gateway.getTitle()));
                else {
                    if (PAYMENT.getGateId() == 0)
                        binding.tvDescGate.setText(context.getString(R.string.calculates));
                    else if (PAYMENT.getGateId() == 1)
                        binding.tvDescGate.setText(context.getString(R.string.zarin));
                    else if (PAYMENT.getGateId() == 2)
                        binding.tvDescGate.setText(context.getString(R.string.bazaar));
                    else if (PAYMENT.getGateId() == 3)
                        binding.tvDescGate.setText(context.getString(R.string.saman));
                    else
                        binding.tvDescGate.setText(context.getString(R.string.not_found));
                }

                // This branch formats the creation time with MainFunctions rather than
                // PersianCalendar as the other two do.
                binding.tvDescTime.setText(functions.getPersianDate(PAYMENT.getCreateTime()));

            } else {
                // No source at all: the error is shown and the screen leaves at once.
                toast.toastErrorLong(getString(R.string.toast_error_pay));
                onBackPressed();
            }

        } catch (Exception ignore) {
            // Views filled before the failure stay as they are; the screen stays open and only the
            // toast reports the problem.
            toast.toastErrorLong(getString(R.string.toast_error_pay_2));
            ignore.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs first; the calls below act only on instances that isActivityRunning reports
        // as live.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        // The banking screen is refreshed through its static Update helper rather than finished.
        if (functions.isActivityRunning(ManageBankingActivity.manageBankingActivity))
            new ManageBankingActivity.Update().Update();

        // MainActivity stays open but runs its min-data and payments requests again; the screens
        // listed after it are finished instead.
        if (functions.isActivityRunning(MainActivity.instance)) {
            MainActivity.instance.API_Runner("min-data");
            MainActivity.instance.API_Runner("payments");
        }

        // Each of these screens that is still running is finished, so backing out of the receipt
        // does not return to any of them.
        if (functions.isActivityRunning(BuyGiftCardActivity.instance))
            BuyGiftCardActivity.instance.finish();

        if (functions.isActivityRunning(ClubActivity.instance))
            ClubActivity.instance.finish();

        if (functions.isActivityRunning(ManagePointActivity.instance))
            ManagePointActivity.instance.finish();

        if (functions.isActivityRunning(BillActivity.instance))
            BillActivity.instance.finish();

        if (functions.isActivityRunning(BuyInternetActivity.instance))
            BuyInternetActivity.instance.finish();

        if (functions.isActivityRunning(BuyChargeActivity.instance))
            BuyChargeActivity.instance.finish();

        if (functions.isActivityRunning(MetalActivity.instance))
            MetalActivity.instance.finish();


        if (functions.isActivityRunning(AddressActivity.instance))
            AddressActivity.instance.finish();

        if (functions.isActivityRunning(PlansActivity.instance))
            PlansActivity.instance.finish();

        if (functions.isActivityRunning(ReceivePhysicalActivity.instance))
            ReceivePhysicalActivity.instance.finish();

    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
