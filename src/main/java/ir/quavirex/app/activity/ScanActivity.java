/*
 * Scans a barcode or QR code with the camera and acts on the text according to the witch extra.
 * With camera permission, onCreate builds the scanner and registers this activity as its result
 * handler; without it, the permission reply decides between restarting the screen and leaving.
 * handleResult may return the text to the caller or open a bill from a 26-character code. In the
 * default mode it opens a metal transfer for numeric text or a link for URLs and copies the text.
 * Every scan then closes the screen. API_Runner and onResult fetch an auth object and show it in a
 * dialog.
 */
package ir.quavirex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.Result;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PermissionManager;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.fragments.AuthDialogFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import ir.quavirex.app.builder.States;

public class ScanActivity extends AppCompatActivity implements States, ZXingScannerView.ResultHandler {

    public static final String EXTRA_WITCH = "witch"; // 0 = return scanned text , 1 = Bill
    public static final String EXTRA_RESULT = "result";
    private ZXingScannerView mScannerView;
    /**
     * Stays -1 when the extra is absent, which sends scans to the default branch.
     */
    private int witch = -1;
    private PermissionManager permissionManager;
    private Context context = this;
    private Toast toast;
    private MainFunctions functions;
    private PrefSharedManager sharedManager;
    public AuthDialogFragment authDialogFragment;
    public Auth auth;
    public API api;
    private Dialogs dialogs;
    private Settings settings;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        permissionManager = new PermissionManager(context);
        dialogs = new Dialogs(context);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        api = new API(context);
        // Read once here; the default scan branch uses its active metals.
        settings = sharedManager.getSetting();

        // The layout and scanner are set up only when permission is already granted; otherwise
        // mScannerView stays null and the permission reply takes over.
        if (permissionManager.checkPermission(Manifest.permission.CAMERA, PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA)) {
            setContentView(R.layout.activity_scan);
            mScannerView = findViewById(R.id.scanner);
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();

            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.containsKey(EXTRA_WITCH)) {
                witch = extras.getInt(EXTRA_WITCH);
            }

            // Shows the user's own subset code from the stored profile as a QR dialog.
            findViewById(R.id.btncode).setOnClickListener(v -> {
                Profile profile = sharedManager.getProfile();
                dialogs.myQrcodeDL(profile.getSubsetCode());
            });

        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    @Override
    public void handleResult(Result result) {
        final String scanResult = result.getText();
        Log.i("Debug <CodeCom.../>", "Scanned : " + scanResult);
        switch (witch) {
            case 0 -> returnScannedResult(scanResult);
            case 1 -> handleBillScan(scanResult);
            default -> {
                // Numeric text is treated as a recipient code for a metal transfer; an already
                // open transfer screen is finished first so only one remains.
                if (functions.isNumeric(scanResult)) {
                    if (functions.isActivityRunning(TransferActivity.instance)) {
                        TransferActivity.instance.finish();
                    }
                    // prefer gold, fall back to silver
                    String[] activeMetals = settings.getActiveMetals();
                    // With neither metal active, metal stays empty and no transfer opens.
                    String metal = "";
                    if (functions.arrayHas(activeMetals, "gold")) {
                        metal = "gold";
                    } else if (functions.arrayHas(activeMetals, "silver")) {
                        metal = "silver";
                    }
                    if (!metal.isEmpty()) {
                        Intent transferIntent = new Intent(context, TransferActivity.class);
                        transferIntent.putExtra("type", "metal");
                        transferIntent.putExtra("metal", metal);
                        transferIntent.putExtra("code", scanResult);
                        context.startActivity(transferIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                } else if (functions.isURL(scanResult)) {
                    functions.openLink(scanResult);
                }
                // Copied in every default case, whatever kind of text was scanned.
                functions.CopytoClipboard(scanResult, "بارکد خوان");
            }
        }

        // Every scan ends the screen, so in mode 0 the result set above reaches the caller as this
        // activity finishes.
        onBack();
    }

    private void returnScannedResult(String scanResult) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, scanResult);
        setResult(Activity.RESULT_OK, intent);
    }

    private void handleBillScan(String scanResult) {
        // Only a 26-character code is accepted: characters 0–12 become bill_token, character 13 is
        // skipped, and characters 14–25 become bill_product.
        if (scanResult.length() == 26) {
            // An existing bill screen is closed before the new one opens.
            if (functions.isActivityRunning(BillActivity.instance)) {
                BillActivity.instance.finish();
            }
            Intent billIntent = new Intent(context, BillActivity.class);
            billIntent.putExtra("bill_token", scanResult.substring(0, 13));
            billIntent.putExtra("bill_product", scanResult.substring(14, 26));
            context.startActivity(billIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        } else {
            toast.toastError("بارکد مورد نظر حاوی شناسه پرداخت و شناسه قبض نمی باشد");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA -> {
                // An empty result array, as when the request is cancelled, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toast.toastSuccess("دسترسی به دوربین پذیرفته شد");
                    reload();
                } else {
                    toast.toastError("دسترسی به دوربین پذیرفته نشد");
                    onBack();
                }
            }
        }
    }

    /**
     * Restarts this screen from its own intent with transitions suppressed, so onCreate runs again
     * and checks the permission anew.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the permission was missing at creation.
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
    }

    public void onBack() {
        // Stops the camera before finishing; onDestroy stops it again behind the same null check.
        if (mScannerView != null) {
            mScannerView.stopCamera();
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Unknown names do nothing; do-auth sends the auth field, which must be set before this call.
     */
    public void API_Runner(String name) {
        switch (name) {
            case "get-auth" -> api.getAuth();
            case "do-auth" -> api.auth(auth);
        }
    }

    public void onResult(int code, ApiJS response) {
        ((Activity) context).runOnUiThread(() -> {
            // Dispatches on the method name in the reply; only a get-auth reply with code 100
            // shows the auth dialog, and other codes are ignored.
            switch (response.getMethod()) {
                case "get-auth" -> {
                    if (code == 100) {
                        Auth a = (Auth) response.getResult();
                        authDialogFragment = AuthDialogFragment.newInstance(a);
                        authDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    }
                }
            }
        });
    }
}
