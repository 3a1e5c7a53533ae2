/*
 * Loads one traffic fine by the id passed in the intent and shows it in a result fragment.
 * onCreate starts the fetch. The reply reaches onResult, which on success turns the fine into
 * JSON, hands it to the result fragment and commits that page; on failure it maps the code to a
 * display state for formRunner. formRunner keeps exactly one of the progress, content, error and
 * not-found views visible, and the error view's retry button restarts the fetch with the same id.
 */
package ir.quavirex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.ActivityTrafficItemsBinding;
import ir.quavirex.app.enums.ClientDisplay;
import ir.quavirex.app.fragments.car.TrafficResultFragment;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.TrafficFine;
import ir.quavirex.app.builder.States;

public class TrafficItemsActivity extends AppCompatActivity implements States, View.OnClickListener {

    // Variable
    public static final String FRAG_NAME_RESULT = "fnre";

    Context context = this;
    /**
     * Set by fragment_commit but not read by onBack here.
     */
    public String currentFrag = "";

    ActivityTrafficItemsBinding binding;

    FragmentTransaction frTransaction;
    public TrafficResultFragment resultFragment;

    API api;
    MainFunctions functions;

    /**
     * Id of the fine to load, read once from the intent and reused by the retry button.
     */
    int fineId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTrafficItemsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        functions = new MainFunctions(context);
        api = new API(context);

        binding.tvDesc.setText(context.getString(R.string.with_plate));

        // Center variable and setClick
        binding.btnBack.setOnClickListener(this);

        // The intent must carry extras; if the "id" key is missing, getInt returns 0 and that 0 is
        // still sent to the API.
        fineId = getIntent().getExtras().getInt("id");

        // The reply arrives through onResult.
        API_Runner("get-traffic-fines");

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Back always closes the screen, because this activity has only one page.
     */
    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Shows the fragment registered under the given name.
     ***/
    @SuppressLint("NonConstantResourceId")
    public void fragment_commit(String currentFrag) {
        this.currentFrag = currentFrag;

        switch (currentFrag) {
            case FRAG_NAME_RESULT:
                if (resultFragment == null) {
                    resultFragment = new TrafficResultFragment();
                }
                frTransaction = getSupportFragmentManager().beginTransaction();
                frTransaction.replace(R.id.frmMain, resultFragment);
                frTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Sets the arguments of the fragment registered under the given name.
    ***/
    @SuppressLint("NonConstantResourceId")
    public void fragment_instance(String fragment, Bundle bundle) {
        switch (fragment) {
            case FRAG_NAME_RESULT:
                if (resultFragment == null) {
                    resultFragment = new TrafficResultFragment();
                }
                resultFragment.setArguments(bundle);
                break;
        }
    }

    public void API_Runner(String method){
        switch (method){
            case "get-traffic-fines":
                api.getTrafficFines(fineId);
                break;

            case "traffic-fines-image":
                api.trafficFinesGetImage(Config.IMAGE_UNIQUE);
                break;
        }
    }

    /**
     * Each state shows exactly one of the four views and hides the rest with INVISIBLE, which
     * keeps their layout space.
     */
    public void formRunner(ClientDisplay state) {
        switch (state) {
            case PAGE_LOADING:
                binding.progress.setVisibility(View.VISIBLE);
                binding.frmMain.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;

            case PAGE_OK:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.frmMain.setVisibility(View.VISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                break;

            case PAGE_NOT_FOUND:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.frmMain.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                break;

            case PAGE_ERROR:
                binding.progress.setVisibility(View.INVISIBLE);
                binding.frmMain.setVisibility(View.INVISIBLE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                // The listener is set again each time the error state is shown, replacing the
                // previous one. A tap shows the spinner and repeats the fetch for fineId.
                binding.errorView.btnRetry.setOnClickListener(v -> {
                    formRunner(ClientDisplay.PAGE_LOADING);
                    API_Runner("get-traffic-fines");
                });
                break;
        }
    }

    /**
     * Posted to the UI thread because it changes views.
     */
    public void onResult(int resultCode, ApiJS apiJS) {
        ((Activity) context).runOnUiThread(() -> {
            // Any code other than 100 is mapped to a display state by apiCodeToClient, and nothing
            // else runs.
            if (resultCode != 100) {
                formRunner(functions.apiCodeToClient(resultCode));
                return;
            }
            try {
                // The result is cast to TrafficFine; a result of another type throws
                // ClassCastException, which the catch below handles.
                TrafficFine out = (TrafficFine) apiJS.getResult();

                Bundle bundle = new Bundle();
                // The fine reaches the fragment as JSON text under "traffic_data_param".
                bundle.putString("traffic_data_param", functions.convertToJson(out));

                // Arguments are set before the commit so the fragment has them when it is added.
                fragment_instance(FRAG_NAME_RESULT, bundle);
                fragment_commit(FRAG_NAME_RESULT);

                // Success code 100 goes through the same mapping used for failures.
                formRunner(functions.apiCodeToClient(100));
            }catch (Exception e){
                e.printStackTrace();
                // A failure while building the page is reported as code -100 through the same
                // mapping.
                formRunner(functions.apiCodeToClient(-100));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            onBack();
        }
    }
}
