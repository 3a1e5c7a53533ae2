/*
 * Runs a multi-step identity verification flow inside one activity. It fetches the user's auth
 * record, shows one step fragment at a time in a shared container, and moves forward or back
 * according to the current step. Requests go out through API_Runner, which reads the argument for
 * calls that need one from the shared object field; replies come back later through onResult,
 * which switches on the reply's method name. Camera captures and gallery picks return through
 * onActivityResult, which builds a ConfigFile and uploads it. The upload reply goes to the
 * documents fragment, or on the video step is written into the auth record and saved. The page
 * field names the current step and is read by onResult, onBack and onResume, while the total step
 * count depends on whether a price is configured.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityAuthenticateBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.fragments.authenticate.AuthAddressFragment;
import ir.quavirex.app.fragments.authenticate.AuthBankCardFragment;
import ir.quavirex.app.fragments.authenticate.AuthDocsFragment;
import ir.quavirex.app.fragments.authenticate.AuthPayFragment;
import ir.quavirex.app.fragments.authenticate.AuthPersonalFragment;
import ir.quavirex.app.fragments.authenticate.AuthVideoFragment;
import ir.quavirex.app.fragments.authenticate.AuthWaitingFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.ConfigFile;
import ir.quavirex.app.model.Settings;

import java.util.List;
import ir.quavirex.app.builder.States;
import ir.quavirex.app.builder.PermissionManager;

public class AuthenticateActivity extends AppCompatActivity implements States {
    Context context = this;
    ActivityAuthenticateBinding binding;
    API api;
    MainFunctions functions;
    Toast toast;
    Dialogs dialogs;
    Settings settings;
    FragmentTransaction frTransaction;
    /**
     * Stays -1 until onActivityResult sets 1, 2 or 3 for the front, back and certificate images.
     * It is passed to docsFragment.afterUpload when the upload reply arrives, so it always names
     * the document of the most recent request, not of the reply itself.
     */
    int docsType = -1;

    // fragments
    public AuthPersonalFragment personalFragment;
    public AuthDocsFragment docsFragment;
    public AuthAddressFragment addressFragment;
    public AuthBankCardFragment bankCardFragment;
    public AuthVideoFragment videoFragment;
    public AuthPayFragment payFragment;
    public AuthWaitingFragment waitingFragment;
    /**
     * Replaced by every successful get-auth, do-auth and submit-auth reply. Each step fragment is
     * built from it in pageConfig, so a step shows the record as of the last reply.
     */
    public Auth auth;
    public Dialog dialogProvince;
    public Dialog dialogCities;
    /**
     * Carries the argument for API_Runner: an Auth for do-auth, a ConfigFile for upload and an
     * Integer for cities. It must be set before the call, and a value of another type fails the
     * cast with a ClassCastException.
     */
    public Object object;
    /**
     * The camera branch of onActivityResult reads this instead of the returned Intent, so it must
     * hold the capture target before the camera result arrives. That branch then replaces it with
     * the resized image's uri.
     */
    public Uri cameraUri;
    /**
     * pageConfig, onResult and onBack switch on these names, and auth.level is matched against
     * them when the flow resumes.
     */
    public static final String PAGE_ZERO = "zero";
    public static final String PAGE_PERSONAL = "personal";
    public static final String PAGE_CARD_PHOTO = "card_photo";
    public static final String PAGE_ADDRESS = "address";
    public static final String PAGE_CARD_BANK = "card_bank";
    public static final String PAGE_RECOGNIZE = "recognize";
    public static final String PAGE_PAY = "pay";
    public static final String PAGE_WAITING = "waiting";
    public static final int PAGE_PERSONAL_INDEX = 1;
    public static final int PAGE_CARD_PHOTO_INDEX = 2;
    public static final int PAGE_ADDRESS_INDEX = 3;
    public static final int PAGE_CARD_BANK_INDEX = 4;
    /**
     * These three are static and not final, so onCreate rewrites them on every launch and all
     * instances share them. They only feed the "level X of N" text; for example, with no price the
     * recognize step reads 4 of 5.
     */
    public static int PAGE_RECOGNIZE_INDEX = 5;
    public static int PAGE_PAY_INDEX = 6;
    public static int PAGE_WAITING_INDEX = 7;
    /**
     * The N in "level X of N": 6 when a price is set, 5 when it is not. The waiting index can
     * exceed it, but the waiting page shows a status text instead of a level.
     */
    private int lastLevel = 6;
    /**
     * The current step. pageConfig sets it, and onResult, onBack and onResume read it, so any page
     * change must go through pageConfig to keep it in step with the fragment shown.
     */
    String page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthenticateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // init api and funcs...
        api = new API(context);
        functions = new MainFunctions(context);
        toast = new Toast(context);
        dialogs = new Dialogs(context);
        PrefSharedManager sharedManager = new PrefSharedManager(context);
        settings = sharedManager.getSetting();
        if (settings.authPrice <= 0) {
            // without a price the bank card step is skipped
            lastLevel = 5;
            // Both branches assign all three indices. Because they are static, skipping the else
            // would keep whatever values an earlier launch left.
            PAGE_RECOGNIZE_INDEX = 4;
            PAGE_PAY_INDEX = 5;
            PAGE_WAITING_INDEX = 6;
        } else {
            PAGE_RECOGNIZE_INDEX = 5;
            PAGE_PAY_INDEX = 6;
            PAGE_WAITING_INDEX = 7;
        }

        // Stays hidden until the first successful get-auth reply makes it visible.
        binding.linearSubset.setVisibility(View.INVISIBLE);

        // The toolbar button and the system back gesture, registered below, share onBack, so both
        // follow the same step order.
        binding.btnBack.setOnClickListener(view -> onBack());

        // Set before the first fetch, so that a back press during loading finishes the activity,
        // and so that onResume does not refetch on first start.
        page = PAGE_PERSONAL;
        formRunner(ClientDisplay.PAGE_LOADING);
        API_Runner("get-auth");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });

    }

    /**
     * Starts a request by name and returns at once. The reply arrives through onResult with the
     * same name as its method, which is how each reply is matched. A name with no case does
     * nothing.
     */
    public void API_Runner(String status) {
        switch (status) {
            case "get-auth":
                api.getAuth();
                break;

            case "do-auth":
                api.auth((Auth) object);
                break;

            case "upload":
                api.uploadSec((ConfigFile) object);
                break;

            case "provinces":
                api.getProvinces();
                break;

            case "cities":
                api.getCities((Integer) object);
                break;

            case "submit-auth":
                api.submitAuth();
                break;

            case "pay-auth":
                api.payAuth();
                break;
        }

    }

    @SuppressLint("SetTextI18n")
    private void pageConfig(String page) {
        this.page = page;
        switch (page) {
            case PAGE_PERSONAL:
                binding.tvTitle.setText(context.getString(R.string.auth_page_personal_title));
                // With a price set, this yields the level string, 1, the "of" string and 6, joined
                // by single spaces.
                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_PERSONAL_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                personalFragment = AuthPersonalFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, personalFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_CARD_PHOTO:
                binding.tvTitle.setText(context.getString(R.string.auth_page_card_photo_title));

                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_CARD_PHOTO_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                docsFragment = AuthDocsFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, docsFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_ADDRESS:
                binding.tvTitle.setText(context.getString(R.string.auth_page_address_title));
                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_ADDRESS_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                addressFragment = AuthAddressFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, addressFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_CARD_BANK:
                binding.tvTitle.setText(context.getString(R.string.auth_page_card_bank_title));
                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_CARD_BANK_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                bankCardFragment = AuthBankCardFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, bankCardFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_RECOGNIZE:
                binding.tvTitle.setText(context.getString(R.string.auth_page_recognize_title));
                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_RECOGNIZE_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                videoFragment = AuthVideoFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, videoFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_PAY:
                binding.tvTitle.setText(context.getString(R.string.auth_page_pay_title));
                binding.tvLevel.setText(context.getString(R.string.level) + " " + PAGE_PAY_INDEX + " " + context.getString(R.string.of) + " " + lastLevel);
                payFragment = AuthPayFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, payFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case PAGE_WAITING:
                binding.tvTitle.setText(context.getString(R.string.auth_page_waiting_title));

                // Shows the review state instead of a step number. A status outside -2 to 2 and
                // 100 leaves the previous step's text in place.
                switch (auth.status) {
                    case -2:
                        binding.tvLevel.setText(context.getString(R.string.status_auth_rejected));
                        break;

                    case -1:
                        binding.tvLevel.setText(context.getString(R.string.status_auth_change));
                        break;

                    case 0:
                        binding.tvLevel.setText(context.getString(R.string.status_auth_default));
                        break;

                    case 1:
                        binding.tvLevel.setText(context.getString(R.string.status_auth_check));
                        break;

                    case 2:
                    case 100:
                        binding.tvLevel.setText(context.getString(R.string.status_auth_accepted));
                        break;
                }

                // Only the toolbar button is hidden. The system back gesture still reaches onBack,
                // which closes the activity from this page.
                binding.btnBack.setVisibility(View.INVISIBLE);
                waitingFragment = AuthWaitingFragment.newInstance(auth);
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmFrag, waitingFragment);
                frTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Each handled state makes exactly one of the progress bar, error view, not-found view and
     * fragment container visible. A ClientDisplay value with no case changes nothing.
     */
    public void formRunner(ClientDisplay status) {
        switch (status) {
            case PAGE_ERROR:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.frmFrag.setVisibility(View.INVISIBLE);

                // The listener is set again each time the error state is shown. Retry only repeats
                // the initial fetch, whatever step failed.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    // show loader
                    formRunner(ClientDisplay.PAGE_LOADING);

                    API_Runner("get-auth");
                });
                break;

            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.frmFrag.setVisibility(View.INVISIBLE);
                break;

            case PAGE_OK:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.frmFrag.setVisibility(View.VISIBLE);
                break;

            case PAGE_NOT_FOUND:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                binding.frmFrag.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * The body is posted to the UI thread, which lets replies arrive from any thread. A code of
     * 100 is success; on failure, a failed get-auth replaces the whole screen with an error state,
     * while other calls only show the reply's message as a toast and leave the page as it is.
     */
    public void onResult(int code, ApiJS res) {
        ((Activity) context).runOnUiThread(() -> {
            if (code == 100) {
                switch (res.getMethod()) {
                    case "get-auth":
                        auth = (Auth) res.getResult();
                        formRunner(functions.apiCodeToClient(100));
                        binding.linearSubset.setVisibility(View.VISIBLE);
                        // auth.level holds one of the PAGE_* names, so the flow resumes at the
                        // step the server reports; "zero" (set at login) starts at the personal
                        // page. A name with no case in pageConfig leaves no fragment in the
                        // container.
                        pageConfig(PAGE_ZERO.equals(auth.level) ? PAGE_PERSONAL : auth.level);
                        break;

                    case "do-auth":
                        auth = (Auth) res.getResult();
                        // The next step depends on the page shown when the reply arrives. From
                        // address it skips the bank card when no price is set, matching onCreate.
                        // Pay and waiting have no case, so a do-auth reply on those pages only
                        // updates auth.
                        switch (page) {
                            case PAGE_PERSONAL:
                                pageConfig(PAGE_CARD_PHOTO);
                                break;

                            case PAGE_CARD_PHOTO:
                                pageConfig(PAGE_ADDRESS);
                                break;

                            case PAGE_ADDRESS:
                                if (settings.authPrice > 0) {
                                    pageConfig(PAGE_CARD_BANK);
                                } else {
                                    pageConfig(PAGE_RECOGNIZE);
                                }
                                break;

                            case PAGE_CARD_BANK:
                                pageConfig(PAGE_RECOGNIZE);
                                break;

                            case PAGE_RECOGNIZE:
                                pageConfig(PAGE_PAY);
                                break;

                        }
                        break;

                    case "upload":
                        // On the recognize page the first element goes to authVideoFileId and the
                        // second to authVideo. The level is then set to pay and the record is sent
                        // again with do-auth, whose reply moves recognize on to pay. An upload
                        // reply on any other page is ignored.
                        if (page.equals(PAGE_CARD_PHOTO)) {
                            docsFragment.afterUpload(res, docsType);
                        } else if (page.equals(PAGE_RECOGNIZE)) {
                            String[] ar = (String[]) res.getResult();
                            auth.authVideoFileId = ar[0];
                            auth.authVideo = ar[1];
                            auth.level = PAGE_PAY;
                            object = auth;
                            API_Runner("do-auth");
                        }
                        break;

                    case "provinces":
                        // Each reply builds and shows a new dialog. The result is passed as a raw
                        // List, and the dialog is kept in a public field.
                        dialogProvince = dialogs.dialog_provinces_init((List) res.getResult());
                        dialogProvince.show();
                        break;

                    case "cities":
                        dialogCities = dialogs.dialog_cities_init((List) res.getResult());
                        dialogCities.show();
                        break;

                    case "submit-auth":
                        // The reply replaces auth before the waiting page is built, so the status
                        // text there reflects the submitted record.
                        auth = (Auth) res.getResult();
                        pageConfig(PAGE_WAITING);
                        break;
                }
            } else {
                if (res.getMethod().equals("get-auth")) {
                    // show messages
                    formRunner(functions.apiCodeToClient(-100));
                } else {
                    toast.toastError(res.getMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("Debug <AppDev.../>", "onActivityResult: " + requestCode + " " + resultCode);

        // Stays empty only for request codes outside the six handled below, and none of those
        // codes reach an upload.
        String field = "";
        switch (requestCode) {
            case AuthDocsFragment.RESULT_CAMERA_FRONT_OF_ID_CARD:
            case AuthDocsFragment.RESULT_GALLERY_FRONT_OF_ID_CARD:
                docsType = 1;
                field = "melli_card_front_img";
                break;

            case AuthDocsFragment.RESULT_CAMERA_BEHIND_OF_ID_CARD:
            case AuthDocsFragment.RESULT_GALLERY_BEHIND_OF_ID_CARD:
                docsType = 2;
                field = "melli_card_back_img";
                break;

            case AuthDocsFragment.RESULT_CAMERA_CERTIFICATE:
            case AuthDocsFragment.RESULT_GALLERY_CERTIFICATE:
                docsType = 3;
                field = "certificate_img";
                break;
        }

        // camera
        if ((requestCode == AuthDocsFragment.RESULT_CAMERA_FRONT_OF_ID_CARD || requestCode == AuthDocsFragment.RESULT_CAMERA_BEHIND_OF_ID_CARD || requestCode == AuthDocsFragment.RESULT_CAMERA_CERTIFICATE) && resultCode == RESULT_OK) {

            try {
                cameraUri = functions.resizeImage(cameraUri);

                ConfigFile configFile = new ConfigFile();
                configFile.setBitmap(functions.getBitmapFromUri(cameraUri));
                configFile.setFile(functions.getFileFromUri(cameraUri));
                configFile.setUri(cameraUri);
                configFile.setExtension(functions.getFileExtension(cameraUri));
                // Both branches tag the upload the same way; only the image source and the field
                // differ.
                configFile.setType("auth");
                configFile.setFormat("image");
                configFile.setField(field);

                // API RUN
                object = configFile;
                API_Runner("upload");

            } catch (Exception e) {
                e.printStackTrace();
                toast.toastWarning(context.getString(R.string.toast_warning_bitmap));
            }
        }
        // gallery
        else if ((requestCode == AuthDocsFragment.RESULT_GALLERY_FRONT_OF_ID_CARD || requestCode == AuthDocsFragment.RESULT_GALLERY_BEHIND_OF_ID_CARD || requestCode == AuthDocsFragment.RESULT_GALLERY_CERTIFICATE) && resultCode == RESULT_OK) {
            try {
                // A missing Intent throws here and ends up in the warning toast below, like any
                // other read failure.
                Uri imageUri = data.getData();
                Uri uri = functions.resizeImage(imageUri);
                // The bitmap is read from the resized uri, not the picked one, so the upload and
                // its preview match.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                Log.i("Debug <AppDev.../>", "ext : " + functions.getFileExtension(uri));


                ConfigFile configFile = new ConfigFile();
                configFile.setBitmap(bitmap);
                configFile.setFile(functions.getFileFromUri(uri));
                configFile.setUri(uri);
                configFile.setExtension(functions.getFileExtension(uri));
                configFile.setType("auth");
                configFile.setFormat("image");
                configFile.setField(field);

                // API RUN
                object = configFile;
                API_Runner("upload");

            } catch (Exception e) {
                e.printStackTrace();
                toast.toastWarning(context.getString(R.string.toast_warning_bitmap));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case PermissionManager.MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    videoFragment.previewRecording();
                    toast.toastSuccess(context.getString(R.string.permission_accepted_audio));
                } else {
                    toast.toastError(context.getString(R.string.permission_denied));
                }
                break;

            case PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA_VIDEO:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    videoFragment.startCamera();
                    toast.toastSuccess(context.getString(R.string.permission_accepted_camera_2));
                } else {
                    toast.toastError(context.getString(R.string.permission_denied));
                }
                break;

            case PermissionManager.MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toast.toastSuccess(context.getString(R.string.permission_accepted_camera));
                } else {
                    toast.toastError(context.getString(R.string.permission_denied));
                }
                break;

        }
    }

    private void onBack() {
        // Mirrors the forward order in onResult. Personal and waiting close the activity, and
        // every other step goes back one page.
        switch (page) {

            case PAGE_PERSONAL:
            case PAGE_WAITING:
                finish();
                // Called after finish so that the closing activity uses these slide animations
                // instead of the default ones.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;


            case PAGE_CARD_BANK:
                pageConfig(PAGE_ADDRESS);
                break;

            // Going back re-creates the previous step from the current auth, with no server call,
            // so the record is not rolled back.
            case PAGE_PAY:
                pageConfig(PAGE_RECOGNIZE);
                break;

            case PAGE_ADDRESS:
                pageConfig(PAGE_CARD_PHOTO);
                break;

            case PAGE_CARD_PHOTO:
                pageConfig(PAGE_PERSONAL);
                break;

            case PAGE_RECOGNIZE:
                // Mirrors the forward branch from address: with no price the bank card step was
                // skipped, so back goes straight to address.
                if (settings.authPrice > 0) {
                    pageConfig(PAGE_CARD_BANK);
                } else {
                    pageConfig(PAGE_ADDRESS);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (page.equals(PAGE_PAY)) {
            formRunner(ClientDisplay.PAGE_LOADING);
            API_Runner("get-auth");
        }
    }
}
