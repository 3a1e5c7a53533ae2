/*
 * Shows a status screen for an Auth passed in through newInstance. A positive sendTime is read as
 * seconds since the epoch and displayed as a Persian calendar date and time; otherwise the date
 * line is hidden. The confirm button opens SocialBSFragment as a bottom sheet in the hosting
 * activity.
 */
package ir.quavirex.app.fragments.authenticate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.bottom.SocialBSFragment;
import ir.quavirex.app.databinding.FragmentAuthenticateWaitingBinding;
import ir.quavirex.app.model.Auth;

public class AuthWaitingFragment extends  Fragment {
    public static final String BIND_AUTH = "ba";
    FragmentAuthenticateWaitingBinding binding;
    private Context context;
    Auth auth;

    public static AuthWaitingFragment newInstance(Auth auth) {
        AuthWaitingFragment fragment = new AuthWaitingFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIND_AUTH, auth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // auth is read unconditionally in onCreateView, so the fragment has to be created
            // through newInstance.
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticateWaitingBinding.inflate(inflater, container, false);
        // The sheet goes through the host's support fragment manager, so the context must be a
        // FragmentActivity.
        binding.btnConfirm.setOnClickListener(view -> {
            SocialBSFragment bottomFrag = SocialBSFragment.newInstance();
            bottomFrag.setArguments(context);
            bottomFrag.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
        });
        // sendTime is in seconds, hence the multiplication by 1000. In the time, minutes are
        // zero-padded and hours are not, so 9 hours 5 minutes prints as 9:05.
        if (auth.sendTime > 0) {
            PersianCalendar calendar = new PersianCalendar();
            calendar.setTimeInMillis(auth.sendTime * 1000L);
            binding.tvSendDate.setText(context.getString(R.string.send_date_waiting)
                    .replace("{date}", calendar.getPersianWeekDayName() + " " + calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear() + " , " + calendar.getTime().getHours() + ":" + (calendar.getTime().getMinutes() < 10 ? "0" : "") + calendar.getTime().getMinutes()));
            binding.tvSendDate.setVisibility(View.VISIBLE);
        } else
            binding.tvSendDate.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
