/*
 * Shows a bottom sheet for one of two club conversions, chosen by the type string given to
 * newInstance: turning points into money, or moving gift gold into regular gold. It reads the
 * stored profile and settings through PrefSharedManager, fills a title, a description, a progress
 * bar toward the minimum and the confirm button. A valid press asks the hosting ClubActivity to
 * run exchange-point or convert-gift-gold, so the host must be a ClubActivity; the handlers do not
 * dismiss the sheet.
 */
package ir.quavirex.app.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.ClubActivity;
import ir.quavirex.app.api.Config;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetConvertClubBinding;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Settings;

public class ConvertClubBSFragment extends BottomSheetDialogFragment {

    Context context;
    BottomSheetConvertClubBinding binding;

    private static final String BIND_CONVERT_TYPE = "b1";
    /**
     * Values callers pass to newInstance. The type must not be null, since it drives a switch, and
     * any other value matches no case and leaves everything but the back button as laid out.
     */
    public static final String CONVERT_TYPE_POINT = "ctp";
    public static final String CONVERT_TYPE_GOLD = "ctg";

    public ConvertClubBSFragment() {
    }

    public static ConvertClubBSFragment newInstance(String bind1) {
        ConvertClubBSFragment dialogFragment = new ConvertClubBSFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BIND_CONVERT_TYPE, bind1);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetConvertClubBinding.inflate(inflater, container, false);

        PrefSharedManager prefSharedManager = new PrefSharedManager(context);
        // Profile and settings are read once per view creation, so the click handlers check these
        // snapshots, not fresh values.
        Profile profile = prefSharedManager.getProfile();
        Settings settings = prefSharedManager.getSetting();
        NumberTextWatcher numberTextWatcher = new NumberTextWatcher(context);
        Toast toast = new Toast(context);

        String convertType = getArguments().getString(BIND_CONVERT_TYPE);
        switch (convertType) {
            case CONVERT_TYPE_POINT:
                binding.tvTitle.setText(context.getString(R.string.conv_coin));
                binding.tvDesc.setText(context.getString(R.string.conv_coin_desc));

                // Shows the rate: MIN_COIN_CONVERSION points equal that count times
                // COIN_PRICE_CONVERSION, cast to int, in the currency unit.
                binding.tvRight.setText(numberTextWatcher.format(Config.MIN_COIN_CONVERSION) + " " + context.getString(R.string.point) + " " + context.getString(R.string.equals_to) + " " + numberTextWatcher.format((int) (Config.MIN_COIN_CONVERSION * Config.COIN_PRICE_CONVERSION)) + " " + context.getString(R.string.vahed_mali));
                binding.tvLeft.setText(numberTextWatcher.format(Config.MIN_COIN_CONVERSION) + "/" + numberTextWatcher.format((int) profile.getPoint()));

                // Progress is points as a percentage of the minimum, e.g. 250 points against a
                // minimum of 1000 gives 25; the int cast drops any fraction.
                binding.percentCoin.setProgress((int) ((double) profile.getPoint() / Config.MIN_COIN_CONVERSION * 100.0));

                // The listener is attached only when points reach the minimum.
                if (profile.getPoint() >= Config.MIN_COIN_CONVERSION) {
                    // The button offers the whole point balance converted at the rate, not just
                    // the minimum.
                    binding.btnConfirm.setText(context.getString(R.string.receive) + " " + numberTextWatcher.format((int) (profile.getPoint() * Config.COIN_PRICE_CONVERSION)) + " " + context.getString(R.string.vahed_mali));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary);

                    binding.btnConfirm.setOnClickListener(v -> {
                        // The status flag is checked at press time, with its own error toast when
                        // exchange is off; the point check repeats the one above on the same
                        // snapshot.
                        if (Config.EXCHANGE_COIN_TO_PRICE_STATUS == 1) {
                            if (profile.getPoint() >= Config.MIN_COIN_CONVERSION) {
                                ((ClubActivity) context).API_Runner("exchange-point");
                            } else {
                                toast.toastErrorLong(getString(R.string.toast_error_convert_not_have_min).replace("{x}", String.valueOf(Config.MIN_COIN_CONVERSION)));
                            }
                        } else {
                            toast.toastErrorLong(getString(R.string.toast_error_convert_point));
                        }
                    });
                } else {
                    // Below the minimum the button gets the dark style and no click listener, so
                    // presses do nothing.
                    binding.btnConfirm.setText(context.getString(R.string.convert));
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_dark);
                }
                break;
            case CONVERT_TYPE_GOLD:
                binding.tvTitle.setText(context.getString(R.string.conv_gold));
                binding.tvDesc.setText(settings.exchangeGoldGiftToGoldDesc);

                binding.btnConfirm.setText(context.getString(R.string.gold_transfer));

                binding.tvLeft.setText(numberTextWatcher.format(settings.clubConvertGoldMin) + "/" + numberTextWatcher.format((int) profile.getGiftGold()));
                binding.tvRight.setText("");
                // Same percentage as for points, e.g. 3 gift gold against a minimum of 10 gives
                // 30.
                binding.percentCoin.setProgress((int) (((double) profile.getGiftGold() / settings.clubConvertGoldMin) * 100));

                if (settings.clubConvertGoldStatus == 1) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary);
                } else {
                    binding.btnConfirm.setBackgroundResource(R.drawable.shape_button_primary_dark);
                }

                // Unlike the points case, this listener is always attached, and when conversion is
                // off a press only shows an error toast.
                binding.btnConfirm.setOnClickListener(v -> {
                    if (settings.clubConvertGoldStatus == 1) {
                        ((ClubActivity) context).API_Runner("convert-gift-gold");
                    } else {
                        toast.toastErrorLong(getString(R.string.toast_error_convert_gold));
                    }
                });

                break;
        }

        binding.btnBack.setOnClickListener(v -> {
            dismiss();
        });

        return binding.getRoot();
    }
}
