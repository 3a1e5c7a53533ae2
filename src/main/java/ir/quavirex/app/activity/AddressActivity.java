/*
 * A form for entering a new delivery address, where province and city come from server lists.
 * Tapping province or city calls API_Runner with a method name; onResult takes an ApiJS carrying
 * the same name and, on the UI thread, shows a selection dialog. onSelectProvince and onSelectCity
 * take the chosen item, store its id and close the dialog. Submit checks the fields, builds an
 * Address and sends it; when its id returns, an open ReceivePhysicalActivity gets the address and
 * the screen closes. The static instance lets other classes reach the live screen between onCreate
 * and onDestroy.
 */
package ir.quavirex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ir.quavirex.app.R;
import ir.quavirex.app.api.API;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.ActivitySelectAddressBinding;
import ir.quavirex.app.model.Address;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.City;
import ir.quavirex.app.model.Province;

import java.util.List;

public class AddressActivity extends AppCompatActivity {
    Context context = this;
    ActivitySelectAddressBinding binding;
    API api;
    Toast toast;
    /**
     * -1 marks nothing chosen; submit flags either field while it stays -1.
     */
    int cityId = -1, provinceId = -1;
    public Dialog dialogProvince, dialogCities;
    MainFunctions functions;
    Dialogs dialogs;
    Address address;
    /**
     * Public so other code can set a location; they stay 0 unless set and go into the address as
     * they are.
     */
    public double lat = 0;
    public double lng = 0;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points here, so a newer screen's
     * reference survives an older one being destroyed.
     */
    public static AddressActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        instance = this;

        toast = new Toast(context);
        api = new API(context);
        functions = new MainFunctions(context);
        dialogs = new Dialogs(context);


        binding.btnBack.setOnClickListener(v -> onBack());

        functions.material_edittext_error_clear_config(binding.postalAddressField, binding.etPostalAddress);
        functions.material_edittext_error_clear_config(binding.postalCodeField, binding.etPostalCode);
        functions.material_edittext_error_clear_config(binding.plaqueField, binding.etPlaque);
        functions.material_edittext_error_clear_config(binding.unitField, binding.etUnit);
        functions.material_edittext_error_clear_config(binding.floorField, binding.etFloor);
        functions.material_edittext_error_clear_config(binding.recipientNameField, binding.etRecipientName);
        functions.material_edittext_error_clear_config(binding.recipientPhoneField, binding.etRecipientPhone);

        // The map card and its label stay hidden, so nothing on this screen picks a location.
        binding.cardMap.setVisibility(View.GONE);
        binding.tvLocationSelection.setVisibility(View.GONE);

        View.OnClickListener provinceListener = v -> API_Runner("provinces");
        // Checks the province text rather than provinceId; onSelectProvince sets both together.
        View.OnClickListener cityListener = v -> {
            if (binding.tvProvince.getText().toString().isEmpty()) {
                toast.toastWarning(context.getString(R.string.toast_select_province_first));
            } else {
                API_Runner("cities");
            }
        };
        binding.tvCity.setOnClickListener(cityListener);
        binding.cityField.setEndIconOnClickListener(cityListener);
        binding.tvProvince.setOnClickListener(provinceListener);
        binding.provinceField.setEndIconOnClickListener(provinceListener);

        binding.btnSubmit.setOnClickListener(v -> {
            String postalAddress = binding.etPostalAddress.getText().toString();
            String postalCode = binding.etPostalCode.getText().toString();
            String plaque = binding.etPlaque.getText().toString();
            String unit = binding.etUnit.getText().toString();
            String floor = binding.etFloor.getText().toString();
            String receiverName = binding.etRecipientName.getText().toString();
            String receiverPhone = binding.etRecipientPhone.getText().toString();

            // Every check runs before deciding, so all empty or invalid fields show their errors
            // at once.
            Boolean finalVal = true;
            if (provinceId == -1) {
                binding.provinceField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }
            if (cityId == -1) {
                binding.cityField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }
            if (postalAddress.isEmpty()) {
                binding.postalAddressField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            } else if (!functions.checkIsFarsi(postalAddress)) {
                binding.postalAddressField.setError(context.getString(R.string.et_name_lan));
                finalVal = false;
            }

            if (postalCode.isEmpty()) {
                binding.postalCodeField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }

            if (plaque.isEmpty()) {
                binding.plaqueField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }

            if (receiverName.isEmpty()) {
                binding.recipientNameField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }

            if (receiverPhone.isEmpty()) {
                binding.recipientPhoneField.setError(context.getString(R.string.et_error_null));
                finalVal = false;
            }

            if (finalVal) {
                // Kept in a field because onResult writes the returned id into this same object.
                address = new Address();
                address.postalAddress = postalAddress;
                address.postalCode = postalCode;
                address.plaque = plaque;
                address.unit = unit;
                address.floor = floor;
                address.receiverName = receiverName;
                address.receiverMobile = receiverPhone;
                address.lat = lat;
                address.lng = lng;
                address.provinceId = provinceId;
                address.cityId = cityId;
                API_Runner("address");
            }
        });

        // System back goes through onBack too, so it finishes with the same slide animation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Names not listed do nothing. "cities" sends provinceId as it stands, so a province must be
     * chosen first.
     */
    public void API_Runner(String method) {
        switch (method) {
            case "provinces":
                api.getProvinces();
                break;
            case "cities":
                api.getCities(provinceId);
                break;
            case "address":
                api.newAddress(address);
                break;
        }
    }

    public void onResult(ApiJS api) {
        // runOnUiThread runs the block at once on the UI thread or posts it there from any other
        // thread, so this may be called from a network thread.
        runOnUiThread(() -> {
            switch (api.getMethod()) {
                case "provinces":
                    // An earlier dialog is dismissed before it is replaced, so province lists
                    // don't pile up; the cities case does the same.
                    if (dialogProvince != null) dialogProvince.dismiss();
                    dialogProvince = dialogs.dialog_provinces_init((List<Province>) api.getResult());
                    dialogProvince.show();
                    break;
                case "cities":
                    if (dialogCities != null) dialogCities.dismiss();
                    dialogCities = dialogs.dialog_cities_init((List<City>) api.getResult());
                    dialogCities.show();
                    break;
                case "address":
                    // The result is the new address id, stored before the address is handed on.
                    address.id = (Integer) api.getResult();
                    // An open ReceivePhysicalActivity receives the new address.
                    if (functions.isActivityRunning(ReceivePhysicalActivity.instance))
                        ReceivePhysicalActivity.instance.setAddress(address);
                    onBack();
                    break;
            }
        });
    }

    public void onSelectProvince(Province province) {
        binding.provinceField.setError(null);
        // Only hidden here; onDestroy dismisses it.
        dialogProvince.hide();
        binding.tvProvince.setText(province.getName());
        binding.cityField.setVisibility(View.VISIBLE);
        // Choosing a different province resets the city id and text. Choosing the same one keeps
        // both.
        if (provinceId != province.getId()) {
            binding.tvCity.setText("");
            cityId = -1;
        }
        // Assigned after the comparison, which needs the old id.
        provinceId = province.getId();
        // Loads cities at once, so the city list follows straight after a province is chosen.
        API_Runner("cities");
    }

    public void onSelectCity(City city) {
        binding.cityField.setError(null);
        dialogCities.hide();
        cityId = city.getId();
        binding.tvCity.setText(city.getName());
    }

    @Override
    protected void onDestroy() {
        // Dismissed so their windows don't outlive the activity.
        if (dialogProvince != null) dialogProvince.dismiss();
        if (dialogCities != null) dialogCities.dismiss();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    public void onBack() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
