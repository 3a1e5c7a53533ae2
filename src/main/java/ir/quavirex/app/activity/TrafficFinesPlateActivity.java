/*
 * Hosts a multi-step traffic-fine lookup by vehicle plate, swapping page fragments into frmMain by
 * name. onCreate builds the helper objects, then opens a loading page that fetches the app config.
 * Other classes can reach the activity through the public static instance. fragment_instance sets
 * a page's arguments, fragment_commit shows the page and records it in currentFrag, and API_Runner
 * starts requests whose replies onResult routes on the UI thread. Plate and identity values live
 * in static fields shared across pages, and an SMS receiver active between onStart and onStop
 * passes one-time codes to the OTP sheet.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.bottom.car.HelpBottomFragment;
import ir.quavirex.app.bottom.car.TrafficOTPFragment;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivityTrafficFinesPlateBinding;
import ir.quavirex.app.fragments.car.TrafficFinesPlateFragment;
import ir.quavirex.app.fragments.car.TrafficLoadingFragment;
import ir.quavirex.app.fragments.car.TrafficResultFragment;
import ir.quavirex.app.fragments.car.TrafficSakhaPlateFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.services.AppSMSBroadcastReceiver;
import ir.quavirex.app.builder.States;

public class TrafficFinesPlateActivity extends AppCompatActivity implements States, View.OnClickListener {

    // Variable
    public static final String MAIN_PAGE = "main";
    public static final String INIT = "init";

    public static final String MACHINE_TYPE_CAR = "car";
    public static final String MACHINE_TYPE_MOTOR = "motor";

    /**
     * Page names used by fragment_commit and fragment_instance and stored in currentFrag; onBack
     * switches on them, so a new page needs a case in each method that should handle it.
     */
    public static final String FRAG_NAME_PLATE = "fnp";
    public static final String FRAG_NAME_LOADING = "fnld";
    public static final String FRAG_NAME_LOADING_CONFIG = "fnldc";
    public static final String FRAG_NAME_RESULT = "fnre";
    public static final String FRAG_NAME_SAKHA_PLATE = "fnsp";

    /**
     * Static handle to the most recently created activity, set in onCreate; onResult also reaches
     * the OTP sheet through it.
     */
    public static TrafficFinesPlateActivity instance;

    /**
     * Name of the last page committed; it stays empty until fragment_commit first runs, and onBack
     * does nothing for a value it has no case for.
     */
    public String currentFrag = "";
    public static String MACHINE_TYPE = "";
    public TrafficFine trafficFine;
    public boolean status = false;

    // Plate parts
    public static String PLATE_RIGHT = "";
    /**
     * Static, so plate and identity values entered on one page can be read from other fragments
     * and from later instances of the activity in the same process.
     */
    public static String PLATE_MID = "";
    public static String PLATE_LEFT = "";
    public static String PLATE_ALPHABET = "";
    public static String SAKHA_MELLI_CODE = "";
    public static String SAKHA_MOBILE = "";


    /**
     * Lets the activity be passed wherever a Context is needed; onResult and onClick cast it back
     * to an activity type.
     */
    Context context = this;
    ActivityTrafficFinesPlateBinding binding;

    FragmentTransaction frTransaction;
    HelpBottomFragment helpBottomFragment;
    /**
     * Page fragments are cached so that revisiting a page reuses the same instance, while
     * loadingFragment is rebuilt on every loading commit.
     */
    public TrafficFinesPlateFragment plateFragment;
    public TrafficLoadingFragment loadingFragment;
    public TrafficResultFragment resultFragment;
    public TrafficSakhaPlateFragment loginFragment;
    public TrafficOTPFragment otpFragment;


    /**
     * Created in page_config(INIT); startSmsRetriever is called on it just before the plate
     * request, and the receiver below then delivers the retrieved SMS.
     */
    SmsRetrieverClient client;
    AppSMSBroadcastReceiver appSMSBroadcastReceiver;
    /**
     * Matches only the SMS retriever broadcast and is used when the receiver is registered in
     * onStart.
     */
    IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

    Toast toast;
    API api;
    PrefSharedManager sharedManager;
    MainFunctions functions;
    Dialogs dialogs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            binding = ActivityTrafficFinesPlateBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());

            // Center variable and setClick
            instance = this;
            binding.btnBack.setOnClickListener(this);
            binding.btnQues.setOnClickListener(this);

            // Page configurations.
            page_config(INIT);
            page_config(MAIN_PAGE);

            // The first page is the loading fragment in "traffic_config" mode, which receives the
            // getAppConfig reply through onResult.
            fragment_commit(FRAG_NAME_LOADING_CONFIG);

            // Initialize sms auto read listener
            appSMSBroadcastReceiver.setOnSmsReceiveListener(sms -> {
                Log.i("Debug <CodeCom.../>", "code : " + sms);
                if (otpFragment != null) otpFragment.autoFill(functions.getCodeFromSMS(sms));
            });

        }catch (Exception e){
            e.printStackTrace();
            toast.toastErrorLong(context.getString(R.string.toasr_activity_error));
            finish();
        }

        // Registered outside the try block, so the system back gesture goes through onBack even if
        // setup failed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Only INIT does any work: it creates the helper objects and the plate fragment. Unknown page
     * names are ignored.
     */
    private void page_config(String page) {
        switch (page) {
            case MAIN_PAGE:
                break;
            case INIT:
                // Loading variable
                client = SmsRetriever.getClient(this);
                toast = new Toast(context);
                functions = new MainFunctions(context);
                plateFragment = new TrafficFinesPlateFragment();
                api = new API(context);
                dialogs = new Dialogs(context);
                sharedManager = new PrefSharedManager(context);
                appSMSBroadcastReceiver = new AppSMSBroadcastReceiver();
                break;
        }
    }

    /**
     * Shows the fragment registered under the given name.
     ***/
    @SuppressLint("NonConstantResourceId")
    public void fragment_commit(String currentFrag) {
        // Recorded before the switch, so an unknown name still overwrites currentFrag even though
        // no page changes.
        this.currentFrag = currentFrag;

        switch (currentFrag) {
            case FRAG_NAME_PLATE:
                if (plateFragment == null) {
                    plateFragment = new TrafficFinesPlateFragment();
                }
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, plateFragment);
                // Like the other cases, this commit does not throw if the activity state is
                // already saved, so a page can be shown at that point. The change may be lost.
                frTransaction.commitAllowingStateLoss();
                break;

            // Reuses the cached result fragment, so the arguments set earlier through
            // fragment_instance are the ones it shows.
            case FRAG_NAME_RESULT:
                if (resultFragment == null) {
                    resultFragment = new TrafficResultFragment();
                }
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, resultFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            // Builds a fresh loading fragment on every commit and replaces any instance prepared
            // by fragment_instance, so that bundle does not reach the page; newInstance supplies
            // the "traffic_plate" type instead.
            case FRAG_NAME_LOADING:
                // Calling the custom loading fragment
                loadingFragment = TrafficLoadingFragment.newInstance("traffic_plate");

                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, loadingFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            case FRAG_NAME_SAKHA_PLATE:
                if (loginFragment == null) {
                    loginFragment = new TrafficSakhaPlateFragment();
                }
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, loginFragment);
                frTransaction.commitAllowingStateLoss();
                break;

            // Same as the loading case but in "traffic_config" mode; onResult forwards
            // getAppConfig replies to this instance.
            case FRAG_NAME_LOADING_CONFIG:
                // Calling the custom loading fragment
                loadingFragment = TrafficLoadingFragment.newInstance("traffic_config");

                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, loadingFragment);
                frTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Sets the arguments of the fragment registered under the given name.
     ***/
    @SuppressLint("NonConstantResourceId")
    public void fragment_instance(String fragment, Bundle bundle) {
        // Call this before the matching fragment_commit so the fragment has its arguments when it
        // is added. Names without a case here, such as FRAG_NAME_PLATE, are ignored.
        switch (fragment) {
            case FRAG_NAME_RESULT:
                if (resultFragment == null) {
                    resultFragment = new TrafficResultFragment();
                }
                resultFragment.setArguments(bundle);
                break;

            case FRAG_NAME_LOADING:
                if (loadingFragment == null) {
                    loadingFragment = new TrafficLoadingFragment();
                }
                loadingFragment.setArguments(bundle);
                break;

            case FRAG_NAME_SAKHA_PLATE:
                if (loginFragment == null) {
                    loginFragment = new TrafficSakhaPlateFragment();
                }
                loginFragment.setArguments(bundle);
                break;
        }
    }

    /**
     * Plate entry and config loading close the activity with a slide animation. The result and
     * identity pages return to plate entry, and loading returns to the identity page. Any other
     * value, such as the empty name before the first commit, does nothing.
     */
    public void onBack() {
        switch (currentFrag) {

            case FRAG_NAME_PLATE:
            case FRAG_NAME_LOADING_CONFIG:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;

            case FRAG_NAME_RESULT:
            case FRAG_NAME_SAKHA_PLATE:
                fragment_commit(FRAG_NAME_PLATE);
                break;

            case FRAG_NAME_LOADING:
                fragment_commit(FRAG_NAME_SAKHA_PLATE);
                break;
        }
    }

    /**
     * Starts a request by method name, and replies come back through onResult keyed by the same
     * name; unknown names do nothing.
     */
    public void API_Runner(String method) {

        switch (method) {
            case "getAppConfig":
                api.configs("traffic");
                break;

            case "updateUserPrice":
                api.increasePrice(String.valueOf(Config.EDITMONEY));
                break;

            case "traffic-fines-plate":
                // Started before the request is sent, so the retriever is already listening when a
                // reply SMS arrives.
                client.startSmsRetriever();
                api.trafficFinesPlate(trafficFine);
                break;

            case "traffic-fines-image":
                // Sends the shared Config.IMAGE_UNIQUE value; onResult has no case for this
                // method, so it does not route the reply.
                api.trafficFinesGetImage(Config.IMAGE_UNIQUE);
                break;

            case "traffic-verify-otp":
                api.trafficVerifyCode(trafficFine);
                break;
        }
    }

    /**
     * Replies may arrive off the main thread, so all handling is posted to the UI thread. Methods
     * without a case are ignored, and any exception, such as a null loadingFragment, is printed
     * and swallowed.
     */
    public void onResult(int resultCode, ApiJS apiJS) {
        runOnUiThread(() -> {
            try {
                switch (apiJS.getMethod()) {
                    case "getAppConfig":
                    case "traffic-fines-plate":
                        // Both replies go to the loading fragment currently held, which decides
                        // what to show next.
                        loadingFragment.onResult(resultCode, apiJS);
                        break;

                    case "traffic-verify-otp":
                        // Status 100 marks an accepted code: the OTP sheet closes and the loading
                        // page opens in "traffic_plate" mode. Any other status shows the server
                        // message and leaves the sheet open.
                        if (apiJS.getStatusClient() == 100) {
                            instance.otpFragment.dismiss();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "traffic_plate");

                            ((TrafficFinesPlateActivity) context).fragment_instance(FRAG_NAME_LOADING, bundle);
                            ((TrafficFinesPlateActivity) context).fragment_commit(FRAG_NAME_LOADING);
                        } else {
                            toast.toastErrorLong(apiJS.getMsg());
                        }
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /*
     * 1- Register receiver
     */
    @Override
    public void onStart() {
        super.onStart();
        // Exported for Play services, which delivers the SMS; only a sender holding SEND_PERMISSION can.
        registerReceiver(appSMSBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
    }

    /*
     * 2- Unregister receiver
     * */
    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart, so SMS codes are delivered only while the
        // activity is started.
        unregisterReceiver(appSMSBroadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            onBack();
        } else if (id == R.id.btnQues) {
            // The help sheet is built once with the "traffic_plate" topic and reused on later
            // taps.
            if (helpBottomFragment == null) {
                helpBottomFragment = new HelpBottomFragment(context, "traffic_plate");
            }
            helpBottomFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        }
    }
}
