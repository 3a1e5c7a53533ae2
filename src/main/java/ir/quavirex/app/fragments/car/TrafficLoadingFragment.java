/*
 * Shows a loading screen while the hosting TrafficFinesPlateActivity runs a request, then turns
 * the result into a panel, a bottom dialog or a switch to another fragment. onCreateView picks the
 * request from the "type" argument and asks the activity to run it. onResult is where results
 * arrive: it moves to the UI thread and branches on resCode, and then on response.getStatus()
 * where that is needed. It either fills and shows the error or not-found panel through page_config
 * and formRunner, opens a bottom dialog, or asks the activity to commit another fragment by key.
 * After a not-found result or a successful plate lookup, the first stored plate's codes are saved
 * under "list_sakha_plate".
 */
package ir.quavirex.app.fragments.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.bottom.car.TrafficCreditFragment;
import ir.quavirex.app.bottom.car.TrafficNotFoundFragment;
import ir.quavirex.app.bottom.car.TrafficOTPFragment;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentTrafficLoadingBinding;
import ir.quavirex.app.databinding.ItemMainErrorBinding;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.Plate;
import ir.quavirex.app.model.Save;
import ir.quavirex.app.model.TrafficFine;

import java.util.List;
import ir.quavirex.app.builder.States;

public class TrafficLoadingFragment extends Fragment implements States {


    /**
     * Argument key: newInstance stores the request kind under it and onCreate reads it back into
     * type; onResult also passes type to the not-found dialog under the same key.
     */
    public static final String TYPE = "type";
    /**
     * "traffic_plate" and "traffic_config" each start a request in onCreateView; any other value
     * only shows the loading panel.
     */
    String type;

    FragmentTrafficLoadingBinding binding;
    /**
     * Captured in onAttach and cast to TrafficFinesPlateActivity or FragmentActivity throughout,
     * so the host activity must be a TrafficFinesPlateActivity for the request and result paths to
     * work.
     */
    Context context;
    Toast toast;
    MainFunctions functions;
    PrefSharedManager sharedManager;

    public TrafficLoadingFragment() {
        // Required empty public constructor
    }


    /**
     * Keeping the type in the arguments Bundle lets onCreate read it again when the fragment is
     * recreated from saved state.
     */
    public static TrafficLoadingFragment newInstance(String type) {
        TrafficLoadingFragment fragment = new TrafficLoadingFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView, onResult and the retry listeners all need it for helpers,
        // strings and activity casts.
        this.context = context;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrafficLoadingBinding.inflate(inflater, container, false);

        // These helpers are built from the attached context, so they are created here, after
        // onAttach has run.
        toast = new Toast(context);
        sharedManager = new PrefSharedManager(context);
        functions = new MainFunctions(context);

        // config screen state
        formRunner(0);
        // runn api
        switch (type) {
            // The activity's trafficFine is first reset to the model trafficPlateModel builds from
            // an empty string, and only then is "traffic-fines-plate" started; onResult matches
            // that same method name on success.
            case "traffic_plate":
                ((TrafficFinesPlateActivity) context).trafficFine = functions.trafficPlateModel("");
                ((TrafficFinesPlateActivity) context).API_Runner("traffic-fines-plate");
                break;
            // On status 1 for "getAppConfig", onResult commits the "fnp" fragment.
            case "traffic_config":
                ((TrafficFinesPlateActivity) context).API_Runner("getAppConfig");
                break;
            default:
                // No request is started here, so the loading panel stays up until something calls
                // onResult.
                formRunner(0);
        }

        return binding.getRoot();
    }

    // Config from Page state
    public void formRunner(int status) {
        // Three panels share the screen: -2 shows the error panel, -1 the not-found panel and 0
        // the loading panel, and each case hides the other two. Any other value leaves visibility
        // as it was.
        switch (status) {
            case -2:
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.consLoading.setVisibility(View.INVISIBLE);
                break;
            case -1:
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.VISIBLE);
                binding.consLoading.setVisibility(View.INVISIBLE);
                break;
            case 0:
                binding.errorView.getRoot().setVisibility(View.INVISIBLE);
                binding.notFoundView.getRoot().setVisibility(View.INVISIBLE);
                binding.consLoading.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Listener from API response
    public void onResult(int resCode, ApiJS response) {
        ((Activity) context).runOnUiThread(() -> {
            // Codes -100 and -1000 show the network-error panel, -10000 means not found, -100000
            // is split further by server status, and 100 is a reply whose status means success or
            // OTP. Any other code changes nothing. The runOnUiThread wrapper lets this be called
            // from a background thread while the views still change on the main thread.
            switch (resCode) {
                case -100:
                case -1000:
                    // Filling the panel before formRunner makes it visible means it never appears
                    // with stale text.
                    page_config("frame_error_view", response);
                    formRunner(-2);
                    break;
                case -10000: {
                    Bundle bundle = new Bundle();
                    bundle.putString(TYPE, type);

                    // A bottom dialog opens over the screen, and the not-found panel is shown
                    // behind it.
                    TrafficNotFoundFragment bnf = new TrafficNotFoundFragment();
                    bnf.setArguments(bundle);
                    bnf.show(
                            ((FragmentActivity) context).getSupportFragmentManager(),
                            "Fragment_Bottom_Dialog");

                    page_config("frame_not_found_view",  response);
                    formRunner(-1);

                    // save last success plate
                    List<Plate> plateList = sharedManager.getPlateList();
                    // Only the first stored plate is saved, with its national code as user and its
                    // mobile as pass; an empty list skips the save.
                    if (plateList.size() > 0) {
                        Plate plate = plateList.get(0);

                        Save sakha = new Save();
                        sakha.setSekhaUser(plate.getMelliCode());
                        sakha.setSekhaPass(plate.getMobile());

                        functions.doSave(sakha, "list_sakha_plate");
                    }

                    break;
                }
                // Server status codes choose the next step; statuses -64 and -8 only show a toast
                // and leave the panels as they were.
                case -100000:
                    // core error
                    if (response.getStatus() == -85) {
                        // *** open credit alert
                        new TrafficCreditFragment().show(
                                ((FragmentActivity) context).getSupportFragmentManager(),
                                "Fragment_Bottom_Dialog");
                        // back form Credit alert
                        ((TrafficFinesPlateActivity) context).fragment_commit("fnp");
                    } else if (response.getStatus() == -97) {
                        // EXIST NATIONAL CODE
                        Bundle bundle_enatianlcode = new Bundle();
                        // For -97 the bundle carries the activity's static user and pass values
                        // plus the server message under "euser". fragment_instance is called
                        // before fragment_commit for the same "fnsp" key.
                        bundle_enatianlcode.putString("user", TrafficFinesPlateActivity.SAKHA_MELLI_CODE);
                        bundle_enatianlcode.putString("pass", TrafficFinesPlateActivity.SAKHA_MOBILE);
                        bundle_enatianlcode.putString("euser", response.getMsg());
                        ((TrafficFinesPlateActivity) context).fragment_instance("fnsp", bundle_enatianlcode);
                        ((TrafficFinesPlateActivity) context).fragment_commit("fnsp");
                    } else if (response.getStatus() == -98) {
                        // EXIST MOBILE
                        Bundle bundle_enatianlcode = new Bundle();
                        bundle_enatianlcode.putString("user", TrafficFinesPlateActivity.SAKHA_MELLI_CODE);
                        bundle_enatianlcode.putString("pass", TrafficFinesPlateActivity.SAKHA_MOBILE);
                        // Same as the -97 branch, except that the server message goes under
                        // "epass".
                        bundle_enatianlcode.putString("epass", response.getMsg());
                        ((TrafficFinesPlateActivity) context).fragment_instance("fnsp", bundle_enatianlcode);
                        ((TrafficFinesPlateActivity) context).fragment_commit("fnsp");
                    } else if (response.getStatus() == -102 || response.getStatus() == -118) {
                        // Shows the message, then returns to the "fnp" fragment.
                        toast.toastErrorLong(response.getMsg());
                        ((TrafficFinesPlateActivity) context).fragment_commit("fnp"); // Back to Enter Number Plate
                    } else if (response.getStatus() == -64 || response.getStatus() == -8) {
                        toast.toastErrorLong(response.getMsg());
                    } else if (response.getStatus() == -11 || response.getStatus() == -12) {
                        // Reopens "fnsp" with user and pass only; neither "euser" nor "epass" is
                        // set.
                        toast.toastErrorLong(response.getMsg());
                        Bundle bundle_retry = new Bundle();
                        bundle_retry.putString("user", TrafficFinesPlateActivity.SAKHA_MELLI_CODE);
                        bundle_retry.putString("pass", TrafficFinesPlateActivity.SAKHA_MOBILE);
                        ((TrafficFinesPlateActivity) context).fragment_instance("fnsp", bundle_retry);
                        ((TrafficFinesPlateActivity) context).fragment_commit("fnsp");
                    } else {
                        // Any other status shows the error panel with the server's own message and
                        // a retry button.
                        page_config("frame_error_view_api",  response);
                        formRunner(-2);
                    }
                    break;
                case 100:
                    // Status 1 is success and status 100 asks for OTP; any other status under
                    // resCode 100 does nothing.
                    if (response.getStatus() == 1) {
                        switch (response.getMethod()) {
                            case "traffic-fines-plate":
                                // response (OK)
                                if (context instanceof TrafficFinesPlateActivity) {

                                    // Writes go through the static
                                    // TrafficFinesPlateActivity.instance and are guarded by the
                                    // instanceof check. The result must be a TrafficFine for this
                                    // cast to succeed.
                                    TrafficFinesPlateActivity.instance.trafficFine = (TrafficFine) response.getResult();
                                    TrafficFinesPlateActivity.instance.status = true;

                                    Bundle bundle_response = new Bundle();
                                    // The result is serialized to JSON here, and
                                    // TrafficResultFragment.onCreate parses it back from
                                    // TRAFFIC_DATA_PARAM with Gson.
                                    String data = functions.convertToJson(response.getResult());
                                    bundle_response.putString(TrafficResultFragment.TRAFFIC_DATA_PARAM, data);

                                    ((TrafficFinesPlateActivity) context)
                                            .fragment_instance("fnre", bundle_response);
                                    ((TrafficFinesPlateActivity) context)
                                            .fragment_commit("fnre");

                                    // save last success plate
                                    List<Plate> plateList = sharedManager.getPlateList();
                                    // Same save as in the not-found branch: first plate only, and
                                    // skipped when the list is empty.
                                    if (plateList.size() > 0) {
                                        Plate plate = plateList.get(0);

                                        Save sakha = new Save();
                                        sakha.setSekhaUser(plate.getMelliCode());
                                        sakha.setSekhaPass(plate.getMobile());

                                        functions.doSave(sakha, "list_sakha_plate");
                                    }

                                }
                                break;
                            case "getAppConfig":
                                // getAppConfig
                                ((TrafficFinesPlateActivity) context).fragment_commit("fnp");
                                break;
                        }
                    } else if (response.getStatus() == 100) {
                        // response (OTP)
                        if (response.getMethod().equals("traffic-fines-plate")) {

                            ((TrafficFinesPlateActivity) context).fragment_commit("fnsp");

                            // An OTP dialog that exists, is showing and is not being removed is
                            // reused by calling load(). Otherwise a new dialog is built from the
                            // result list and replaces the stored reference.
                            if (TrafficFinesPlateActivity.instance.otpFragment != null
                                    && TrafficFinesPlateActivity.instance.otpFragment.getDialog() != null
                                    && TrafficFinesPlateActivity.instance.otpFragment.getDialog().isShowing()
                                    && !TrafficFinesPlateActivity.instance.otpFragment.isRemoving()) {
                                TrafficFinesPlateActivity.instance.otpFragment.load();
                            } else {
                                TrafficFinesPlateActivity.instance.otpFragment =
                                        new TrafficOTPFragment(
                                                (List) response.getResult());
                                // A non-cancelable dialog cannot be dismissed by the back key or a
                                // touch outside, so the OTP step has to finish through the dialog
                                // itself.
                                TrafficFinesPlateActivity.instance.otpFragment.setCancelable(false);
                                TrafficFinesPlateActivity.instance.otpFragment.show(
                                        ((FragmentActivity) context).getSupportFragmentManager(),
                                        "Fragment_Bottom_Dialog");
                            }

                        }
                    }

                    break;
            }
        });
    }

    // MAIN CONFIG
    private void page_config(String star, ApiJS response) {
        // All three variants set the Lottie animation only when none is playing, so a repeated
        // error does not restart it.
        switch (star) {
            case "frame_not_found_view":
                LottieAnimationView imgCloudNF =
                        binding.notFoundView.imgCloud;

                if (!imgCloudNF.isAnimating()) {
                    imgCloudNF.setAnimation("search.json");
                    imgCloudNF.playAnimation();
                }
                break;
            case "frame_error_view":
                ItemMainErrorBinding errorView = binding.errorView;
                LottieAnimationView imgCloudE = errorView.imgCloud;
                TextView tvDescE = errorView.tvDesc;
                TextView tvTitleE = errorView.tvTitle;

                if (!imgCloudE.isAnimating()) {
                    imgCloudE.setAnimation("error_505.json");
                    imgCloudE.playAnimation();
                }
                // The listener is replaced on each call, so retry reruns the method of the latest
                // response after the screen returns to the loading panel.
                binding.errorView.btnRetry.setOnClickListener(view -> {
                    formRunner(0);
                    if (context instanceof TrafficFinesPlateActivity)
                        ((TrafficFinesPlateActivity) context).API_Runner(response.getMethod());
                });
                tvDescE.setText(
                        context.getString(R.string.dl_netError_desc));
                tvTitleE.setText(context
                        .getString(R.string.dl_netError_title));
                break;
            case "frame_error_view_api":
                ItemMainErrorBinding errorViewApi = binding.errorView;
                LottieAnimationView imgCloudApi = errorViewApi.imgCloud;
                TextView tvDescApi = errorViewApi.tvDesc;
                TextView tvTitleApi = errorViewApi.tvTitle;

                // Only this variant sets the visibility of the retry and the positive and negative
                // buttons; "frame_error_view" leaves them as they are.
                View btnRetryApi = errorViewApi.btnRetry;
                View btnPositiveNet = errorViewApi.btnPositiveNet;
                View btnNegativeNet = errorViewApi.btnNegativeNet;

                if (!imgCloudApi.isAnimating()) {
                    imgCloudApi.setAnimation("error_505.json");
                    imgCloudApi.playAnimation();
                }

                // The description is the server's message, unlike the fixed network-error strings
                // in "frame_error_view".
                tvDescApi.setText(response.getMsg());
                tvTitleApi.setText(context
                        .getString(R.string.server_err));

                btnRetryApi.setVisibility(View.VISIBLE);
                btnPositiveNet.setVisibility(View.INVISIBLE);
                btnNegativeNet.setVisibility(View.INVISIBLE);

                btnRetryApi.setOnClickListener(view -> {
                    formRunner(0);
                    if (context instanceof TrafficFinesPlateActivity)
                        ((TrafficFinesPlateActivity) context).API_Runner(response.getMethod());
                });
                break;
        }
    }
}
