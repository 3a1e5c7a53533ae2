/*
 * A form for buying a mobile top-up. The user taps one of three operator tiles, picks an amount
 * and a charge kind from list dialogs, and edits a mobile number that starts out filled from
 * stored data. Each listener writes its choice into the fields operator, PRICE and KIND. The
 * product button then reads those fields, checks them one after another, and hands the values to
 * BuyChargeActivity before opening its detail dialog. The number field is held in a static, so
 * setContactMobile can fill it from outside while the view exists; onDestroyView clears it.
 */
package ir.quavirex.app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyChargeActivity;
import ir.quavirex.app.builder.Toast;

public class ChargeTopupFragment extends Fragment {
    private RelativeLayout  MCI_item, MTN_item,RGT_item;
    /**
     * Zero means no amount has been picked yet, and the product button treats zero as missing.
     * ListDialogTIME only ever writes non-zero values here.
     */
    private int PRICE = 0;

    /**
     * An empty string means not chosen; the product button rejects empty KIND and empty operator.
     */
    private String KIND = "", operator = "";
    private BuyChargeActivity activity;
    private TextView desk1, desk2, desk3, editAmount, editKind;
    private AppCompatButton btnProduct;
    /**
     * Static, so the static setContactMobile can reach the field of whichever instance last
     * created its view. It is null whenever no view exists.
     */
    private static EditText editNumber;
    Toast toast;


    private Typeface typeface_bold;
    private Typeface typeface_regular;
    private Context contxt;

    public ChargeTopupFragment() {
    }

    /**
     * Loads both typefaces right away because onCreateView applies them to every text view. The
     * context comes from the caller, before any attach happens.
     */
    public ChargeTopupFragment(Context context) {
        contxt = context;
        typeface_regular = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf");
        typeface_bold = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_bold.ttf");

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the no-argument constructor leaves contxt null, for example when the framework
        // recreates the fragment. This branch loads the fonts in that case so onCreateView does
        // not apply null typefaces.
        if (contxt == null) {
            contxt = context;
            typeface_regular = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf");
            typeface_bold = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_bold.ttf");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference so setContactMobile turns into a no-op once the view is
        // gone, instead of writing into a detached view.
        editNumber = null;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sharj_topup, container, false);

        desk1 = view.findViewById(R.id.desk0);
        desk2 = view.findViewById(R.id.desk);
        desk3 = view.findViewById(R.id.desk2);

        MTN_item = view.findViewById(R.id.img_irancell_card);
        RGT_item = view.findViewById(R.id.img_rightel_card);
        MCI_item = view.findViewById(R.id.img_hamrah_card);

        editAmount = view.findViewById(R.id.editfield1);
        editNumber = view.findViewById(R.id.editfield2);
        editKind = view.findViewById(R.id.editfield4);

        btnProduct = view.findViewById(R.id.btnproduct_topup);
        btnProduct.setTypeface(typeface_bold);

        desk1.setTypeface(typeface_regular);
        desk2.setTypeface(typeface_regular);
        desk3.setTypeface(typeface_regular);
        editAmount.setTypeface(typeface_regular);
        editKind.setTypeface(typeface_regular);
        editNumber.setTypeface(typeface_regular);

        editAmount.setSelected(false);
        editKind.setSelected(false);
        editNumber.setSelected(false);


        activity = (BuyChargeActivity) getActivity();
        toast = new Toast(contxt);

        // A non-empty saved top-up number takes priority; otherwise the field falls back to the
        // profile mobile from DataModel.
        DataModel dataModel = new DataModel(getContext(), false);
        if (dataModel.getSharj_Save_Mobile().equals("")) {
            editNumber.setText(dataModel.getMOBILE());
        } else {
            editNumber.setText(dataModel.getSharj_Save_Mobile());
        }

        ///Amount List
        CharSequence[] listHour = {"۱۰۰۰۰ تومان", "۲۰۰۰۰ تومان", "۵۰۰۰۰ تومان", "۱۰۰۰۰۰ تومان", "۲۰۰۰۰۰ تومان"};
        // The amount field opens a chooser rather than taking typed input. The labels list and the
        // prices in ListDialogTIME line up by index.
        editAmount.setOnClickListener(v -> ListDialogTIME(listHour));

        ///kind List
        CharSequence[] listKind = {"شارژ معمولی", "شارژ شگفت انگیز", "شارژ سیم کارت دایمی"};
        editKind.setOnClickListener(v -> ListDialogKIND(listKind));

        //Validate Mobile Number
        editNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit first turns the text red here; afterTextChanged runs later for the
                // same edit and turns it green when there are 11 or more characters. So "0912"
                // ends red and "09121234567" ends green.
                if (s.length() < 11) {
                    editNumber.setTextColor(contxt.getResources().getColor(R.color.red_600));
                } else {
                    editNumber.setTextColor(contxt.getResources().getColor(R.color.red_600));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty() && s.length() >= 11) {
                    editNumber.setTextColor(contxt.getResources().getColor(R.color.green));
                }
            }
        });

        //Select Operator
        MCI_item.setOnClickListener(v -> {
            // The selected tile gets full alpha and the other two get half alpha. Note that the
            // Rightel tile records "RTL", not "RGT".
            MCI_item.setAlpha(1.0f);
            MTN_item.setAlpha(0.5f);
            RGT_item.setAlpha(0.5f);
            operator = "MCI";
        });
        MTN_item.setOnClickListener(v -> {
            MCI_item.setAlpha(0.5f);
            MTN_item.setAlpha(1.0f);
            RGT_item.setAlpha(0.5f);
            operator = "MTN";
        });
        RGT_item.setOnClickListener(v -> {
            MCI_item.setAlpha(0.5f);
            MTN_item.setAlpha(0.5f);
            RGT_item.setAlpha(1.0f);
            operator = "RTL";
        });

        btnProduct.setOnClickListener(v->{
            // Checks run in a fixed order and only the first failure is shown. For example,
            // "9121234567" fails the leading-zero check before the length check, and a 12-digit
            // number starting with 0 passes the length check because only fewer than 11 digits is
            // rejected.
            if (operator.isEmpty()) {
                toast.toastWarning("اپراتور خود را انتخاب کنید");
            } else if (PRICE == 0) {
                toast.toastWarning("مبلغ شارژ را انتخاب نمایید");
            } else if (KIND.isEmpty()) {
                toast.toastWarning("نوع شارژ را انتخاب نمایید");
            } else if (editNumber.getText().toString().isEmpty()) {
                toast.toastWarning("لطفا شماره موبایل خود را وارد کنید");
            } else if (!editNumber.getText().toString().startsWith("0")) {
                toast.toastWarning("لطفا شماره خود را همراه با 0 وارد کنید");
            } else if (editNumber.getText().toString().length() < 11) {
                toast.toastWarning("شماره موبایل شما باید 11 رقم باشد");
            } else if (editNumber.getText().toString().contains(" ") || editNumber.getText().toString().contains(".")) {
                toast.toastWarning("فرمت شماره موبایل صحیح نمی باشد");
            } else {

                ((BuyChargeActivity) contxt).setChargeData(editNumber.getText().toString(),
                        operator,
                        String.valueOf(PRICE), KIND);
                // setChargeData must run before this call so the detail dialog sees the current
                // number, operator, price and kind. PRICE is sent as its decimal string, for
                // example "50000".
                BuyChargeActivity.instance.launchDetailDlg();


            }
        });
        return view;
    }


    private void ListDialogTIME(CharSequence[] list) {

        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(contxt, R.style.CustomAlertDialogTheme);
        alert.setTitle(contxt.getString(R.string.title_charge)).setItems(list, (dialog, which) -> {
            // Maps the tapped index to the stored price: 0→10000, 1→20000, 2→50000, 3→100000,
            // 4→200000. The label shown comes from the same list index.
            switch (which) {
                case 0:
                    PRICE = 10000;

                    break;
                case 1:
                    PRICE = 20000;

                    break;

                case 2:
                    PRICE = 50000;

                    break;
                case 3:
                    PRICE = 100000;

                    break;

                case 4:
                    PRICE = 200000;

                    break;

            }
            // Only the display label is copied; PRICE holds the numeric value the product button
            // checks.
            editAmount.setText(list[which]);
        }).show();

    }

    private void ListDialogKIND(CharSequence[] list) {
        MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(contxt, R.style.CustomAlertDialogTheme);
        alert.setTitle(contxt.getString(R.string.title_charge_kind)).setItems(list, (dialog, which) -> {
            // Index 0, 1 and 2 map to the codes "normal", "amazing" and "permanent", which are
            // passed on as KIND.
            switch (which) {

                case 0:
                    KIND = "normal";
                    break;
                case 1:
                    KIND = "amazing";
                    break;
                case 2:
                    KIND = "permanent";
                    break;
            }
            editKind.setText(list[which]);
        }).show();


    }

    /**
     * Fills the number field from outside this instance, such as a chosen contact. It does nothing
     * when no view currently exists.
     */
    public static void setContactMobile(String mobileNumber) {
        if (editNumber != null) {
            editNumber.setText(mobileNumber);
        }
    }

}
