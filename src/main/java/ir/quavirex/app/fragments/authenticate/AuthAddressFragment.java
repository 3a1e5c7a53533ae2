/*
 * Collects the address step of authentication: province, city, postal code and postal address,
 * prefilled from an Auth passed in the arguments. Province and city lists are requested through
 * the hosting AuthenticateActivity, and the chosen items come back through onSelectProvince and
 * onSelectCity, which keep provinceId and cityId. The submit button validates every field, writes
 * the values and the next level into auth, and sends it with the do-auth request.
 */
package ir.quavirex.app.fragments.authenticate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.AuthenticateActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.FragmentAuthenticateAddressBinding;
import ir.quavirex.app.model.Auth;
import ir.quavirex.app.model.City;
import ir.quavirex.app.model.Province;

public class AuthAddressFragment extends Fragment {

    Context context;
    FragmentAuthenticateAddressBinding binding;
    MainFunctions functions;
    public static final String BIND_AUTH = "ba";
    Auth auth;
    Toast toast;

    /**
     * -1 means not chosen; submit rejects either id while it is -1.
     */
    int cityId = -1;
    int provinceId = -1;

    public AuthAddressFragment() {

    }

    /**
     * The Auth is stored as Serializable under BIND_AUTH and read back in onCreate.
     */
    public static AuthAddressFragment newInstance(Auth ba) {
        AuthAddressFragment fragment = new AuthAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable(BIND_AUTH, ba);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auth = (Auth) getArguments().getSerializable(BIND_AUTH);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticateAddressBinding.inflate(inflater, container, false);
        functions = new MainFunctions(context);
        toast = new Toast(context);

        View.OnClickListener get_provinces = v -> ((AuthenticateActivity)context).API_Runner("provinces");

        // Cities depend on a province, so they are requested only after one has been picked; the
        // province id is placed in the activity's object field before the request.
        View.OnClickListener get_cities = v -> {
            if(binding.tvProvince.getText().toString().isEmpty()) {
                toast.toastWarning(context.getString(R.string.toast_select_province_first));
                return;
            }
            ((AuthenticateActivity)context).object = provinceId;
            ((AuthenticateActivity)context).API_Runner("cities");
        };

        binding.tvCity.setOnClickListener(get_cities);
        binding.cityField.setEndIconOnClickListener(get_cities);

        binding.tvProvince.setOnClickListener(get_provinces);
        binding.provinceField.setEndIconOnClickListener(get_provinces);

        functions.material_edittext_error_clear_config(binding.postalAddressField, binding.etPostalAddress);
        functions.material_edittext_error_clear_config(binding.postalCodeField, binding.etPostalCode);

        // Prefill goes through functions.text, and the city field is made visible only when a city
        // name exists.
        if(!functions.text(auth.provinceName).isEmpty())
            binding.tvProvince.setText(auth.provinceName);

        if(!functions.text(auth.cityName).isEmpty()) {
            binding.cityField.setVisibility(View.VISIBLE);
            binding.tvCity.setText(auth.cityName);
        }

        // A record without an address has 0 for both, which stays "nothing chosen".
        if (auth.provinceId > 0) this.provinceId = auth.provinceId;
        if (auth.cityId > 0) this.cityId = auth.cityId;

        binding.etPostalCode.setText(auth.postalCode);
        binding.etPostalAddress.setText(auth.address);

        binding.btnPay.setOnClickListener(v -> {
            String address = binding.etPostalAddress.getText().toString();
            String postalCode = binding.etPostalCode.getText().toString();

            boolean access = true;

            // Every check runs instead of stopping at the first failure, so each invalid field
            // shows its error at once.
            if(provinceId == -1) {
                access = false;
                binding.provinceField.setError(context.getString(R.string.et_error_null));
            }

            if(cityId == -1) {
                access = false;
                binding.cityField.setError(context.getString(R.string.et_error_null));
            }

            // The address must be non-empty and pass checkIsFarsi; the postal code is only checked
            // for emptiness.
            if(address.isEmpty()) {
                access = false;
                binding.postalAddressField.setError(context.getString(R.string.et_error_null));
            } else if(!functions.checkIsFarsi(address)) {
                access = false;
                binding.postalAddressField.setError(context.getString(R.string.et_name_lan));
            }

            if(postalCode.isEmpty()) {
                access = false;
                binding.postalCodeField.setError(context.getString(R.string.et_error_null));
            }

            // auth is changed only when every check passes. The level value moves the flow to the
            // bank card step, or to recognition when the check has no price.
            if(access) {
                auth.provinceId = provinceId;
                auth.cityId = cityId;
                auth.postalCode = postalCode;
                auth.address = address;
                auth.level = new PrefSharedManager(context).getSetting().authPrice > 0 ? "card_bank" : "recognize";

                ((AuthenticateActivity)context).object = auth;
                ((AuthenticateActivity)context).API_Runner("do-auth");
            }
        });

        return binding.getRoot();
    }

    /**
     * Receives the province picked in the activity's dialog. City text is cleared and a new city
     * list is requested at once; cityId resets to -1 only when the id changes, e.g. 5 to 7, so
     * picking the same province again keeps the earlier city id.
     */
    public void onSelectProvince(Province province) {
        binding.provinceField.setError(null);
        ((AuthenticateActivity)context).dialogProvince.dismiss();

        binding.tvProvince.setText(province.getName());
        binding.cityField.setVisibility(View.VISIBLE);
        binding.tvCity.setText("");

        if(this.provinceId != province.getId())
            this.cityId = -1;

        this.provinceId = province.getId();

        ((AuthenticateActivity)context).object = provinceId;
        ((AuthenticateActivity)context).API_Runner("cities");
    }

    /**
     * Stores the picked city's id, which submit needs to pass its cityId check.
     */
    public void onSelectCity(City city) {
        binding.cityField.setError(null);
        ((AuthenticateActivity)context).dialogCities.dismiss();

        this.cityId = city.getId();
        binding.tvCity.setText(city.getName());
    }
}
