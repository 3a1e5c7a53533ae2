package ir.quavirex.app.bottom.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.TrafficFinesPlateActivity;
import ir.quavirex.app.adapter.SakhaSliderAdapter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.databinding.BottomSheetTrafficOtpBinding;
import ir.quavirex.app.model.Slide;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the SMS code of a plate lookup, under the banners the lookup returned. Confirm puts the
 * code on the activity's trafficFine and verifies it. The host must be TrafficFinesPlateActivity.
 */
public class TrafficOTPFragment extends BottomSheetDialogFragment {
    BottomSheetTrafficOtpBinding binding;
    private Context context;
    private MainFunctions functions;
    private final List<Slide> slides;

    public TrafficOTPFragment() {
        this(new ArrayList<>());
    }

    public TrafficOTPFragment(List<Slide> slides) {
        this.slides = slides;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetTrafficOtpBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);

        binding.slider.setAdapter(new SakhaSliderAdapter(context, slides));
        binding.tvDesc.setText(context.getString(R.string.mobile_sms_help)
                .replace("[]", TrafficFinesPlateActivity.SAKHA_MOBILE));

        binding.btnConfirm.setOnClickListener(v -> confirm());
        return binding.getRoot();
    }

    /**
     * A new code was sent: the old one is cleared.
     */
    public void load() {
        binding.etOTP.setText("");
        binding.etOTP.setError(null);
    }

    /**
     * Called with the code read from the SMS; an empty code (no 5 digits found) is ignored.
     */
    public void autoFill(String code) {
        if (binding == null || functions.text(code).isEmpty()) return;
        binding.etOTP.setText(code);
        confirm();
    }

    private void confirm() {
        String code = binding.etOTP.getText().toString().trim();
        if (code.length() != 5) {
            binding.etOTP.setError(context.getString(R.string.et_error_otp_length));
            return;
        }
        TrafficFinesPlateActivity.instance.trafficFine.setOtpCode(code);
        ((TrafficFinesPlateActivity) context).API_Runner("traffic-verify-otp");
    }
}
