/*
 * Lets the user choose one of three operators (MTN, MCI, RGT), a SIM type, a package duration and
 * then a package, enter a mobile number, and pass the whole selection to the hosting
 * BuyInternetActivity through setData. The choices live in shared fields: the three operator
 * flags, SIM_ID and TIME_ID (where -1 means unset), ITEM_OK and the FINAL_* strings. Picking an
 * operator clears the SIM, time and package choices, and picking a SIM type or time clears the
 * package, so a package is chosen last. ListDialogInternet fills a RecyclerView with an
 * InternetDLAdapter that is given this fragment, and getInternetItemDl records the tapped package
 * and closes that dialog. The context must be a BuyInternetActivity, because the confirm handler
 * casts it to one.
 */
package ir.quavirex.app.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ir.quavirex.app.DataModel;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.adapter.InternetDLAdapter;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.model.InternetModel;

import java.util.ArrayList;

/**
 * Gets its Context and InternetModel through the two-argument constructor. The no-argument
 * constructor passes null for both, and onAttach then supplies the context.
 */
@SuppressLint("ValidFragment")
public class Internet_Rightel extends Fragment {

    private TextView txtdesk,txtdesk2,txtdesk3,txtdesk4,txtdesk5;
    private Typeface typeface_bold, typeface_regular;
    /**
     * Operator flags. All are false until a card is tapped, and each card click sets its own flag
     * and clears the other two, so at most one is true.
     */
    private Boolean MTN = false, MCI = false, RGT = false;
    private RelativeLayout MTN_item, MCI_item, RGT_item;
    private Context contxt;
    /**
     * PHONE is true only while the number field holds at least 11 characters. ITEM_OK is true only
     * after a package is picked and before any later change of operator, SIM type or time.
     */
    private Boolean PHONE = false, SIM = false, ITEM_OK = false;
    private TextView sim_spnr, time_spnr, item_spnr;
    /**
     * The position of each label is the index stored in SIM_ID or TIME_ID. The confirm handler
     * maps SIM index 0 to "credit" and 1 to "permanent", and time index 0, 1 and 2 to "daily",
     * "weekly" and "monthly", so reordering these arrays changes what is sent.
     */
    private CharSequence[] time_adapters, sim_adapters;
    /**
     * Built once in onCreateView and reused every time a package list is shown.
     */
    private Dialog fdialog;
    private InternetModel internetModel;
    /**
     * -1 means nothing chosen yet; otherwise the value is an index into sim_adapters or
     * time_adapters.
     */
    private int SIM_ID = -1, TIME_ID = -1;
    Toast toast;
    private EditText editNumber;
    private AppCompatButton btnProduct;
    /**
     * FINAL_ID and FINAL_PRICE come from getInternetItemDl. FINAL_SIM and FINAL_PHONE are filled
     * in by the confirm handler just before setData.
     */
    private String FINAL_SIM, FINAL_PHONE, FINAL_ID, FINAL_PRICE;

    public Internet_Rightel() {
        this(null, null);
    }

    /**
     * Keeps a context passed to the constructor if there was one; otherwise it takes the attach
     * context, which is what the no-argument path relies on.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (contxt == null) {
            contxt = context;
        }
    }

    public Internet_Rightel(Context c, InternetModel i) {
        this.contxt = c;
        this.internetModel = i;
        // Created per instance; both dialogs show these labels and store the tapped position as
        // the selection.
        sim_adapters = new CharSequence[]{
                "سیم کارت اعتباری",
                "سیم کارت دائمی"
        };
        time_adapters = new CharSequence[]{
                "روزانه",
                "هفتگی",
                "ماهانه"
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires the operator cards, the three selector labels, the number field and the confirm
        // button, all sharing this instance's selection fields.
        View v = inflater.inflate(R.layout.fragment_buy_internet, container, false);
        txtdesk = v.findViewById(R.id.desk0);
        txtdesk2 = v.findViewById(R.id.desk);
        txtdesk3 = v.findViewById(R.id.desk3);
        txtdesk4 = v.findViewById(R.id.desk4);
        txtdesk5 = v.findViewById(R.id.desk2);
        sim_spnr = v.findViewById(R.id.spinner1);
        time_spnr = v.findViewById(R.id.spinner2);
        item_spnr = v.findViewById(R.id.spinner3);
        MTN_item = v.findViewById(R.id.img_irancell_card);
        RGT_item = v.findViewById(R.id.img_rightel_card);
        MCI_item = v.findViewById(R.id.img_hamrah_card);
        editNumber = v.findViewById(R.id.editfield2);
        btnProduct = v.findViewById(R.id.btnproduct_topup);
        editNumber.setSelected(false);
        // Clears the phone and operator flags on every view creation. SIM_ID, TIME_ID and ITEM_OK
        // are not reset here, but no operator is selected yet, so both checkers stop at the
        // operator test until a card is tapped, and that tap resets them.
        PHONE = SIM = MTN = MCI = RGT = false;

        toast = new Toast(contxt);
        DataModel dataModel = new DataModel(getContext(), false);
        // Prefills the field with the number saved at the last confirmation, and falls back to the
        // profile mobile when nothing is saved. equals is called on the saved value, so the getter
        // must return a non-null string.
        if(dataModel.getInternet_Save_Mobile().equals("")){
            editNumber.setText(dataModel.getMOBILE());
        }else{
            editNumber.setText(dataModel.getInternet_Save_Mobile());
        }

        // A title-less dialog with a transparent background and full width. Tapping outside does
        // not close it, so it closes through getInternetItemDl or a back press.
        fdialog = new Dialog(contxt);
        fdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fdialog.setContentView(R.layout.dialog_internet);
        fdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fdialog.setCanceledOnTouchOutside(false);
        fdialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fdialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fdialog.setCanceledOnTouchOutside(false);
        typeface_regular = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_regular.ttf");
        typeface_bold = Typeface.createFromAsset(contxt.getApplicationContext().getAssets(), "fonts/font_primary_bold.ttf");

        // Runs the same first three checks as the confirm button, then picks one of 18 list sets
        // (3 operators × 2 SIM types × 3 durations). For example, RGT with SIM_ID 1 and TIME_ID 2
        // opens the getArrRTL_Permanent_Monthly_* lists. Every branch passes four parallel lists:
        // name, amount, operator and ID.
        item_spnr.setOnClickListener(view -> {
            if (!MTN && !MCI && !RGT) {
                toast.toastWarning("اپراتور خود را انتخاب کنید");
            }else if (SIM_ID==-1){
                toast.toastWarning("نوع سیم کارت را مشخص کنید");
            }else if (TIME_ID == -1){
                toast.toastWarning("مدت زمان بسته را مشخص کنید");
            }else if (MTN && SIM_ID == 0 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrMTN_Credit_Daily_name(), internetModel.getArrMTN_Credit_Daily_amount(), internetModel.getArrMTN_Credit_Daily_operator(), internetModel.getArrMTN_Credit_Daily_ID());
            }else if (MTN && SIM_ID == 0 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrMTN_Credit_Weekly_name(), internetModel.getArrMTN_Credit_Weekly_amount(), internetModel.getArrMTN_Credit_Weekly_operator(), internetModel.getArrMTN_Credit_Weekly_ID());
            }else if (MTN && SIM_ID == 0 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrMTN_Credit_Monthly_name(), internetModel.getArrMTN_Credit_Monthly_amount(), internetModel.getArrMTN_Credit_Monthly_operator(), internetModel.getArrMTN_Credit_Monthly_ID());
            }else if (MTN && SIM_ID == 1 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrMTN_Permanent_Daily_name(), internetModel.getArrMTN_Permanent_Daily_amount(), internetModel.getArrMTN_Permanent_Daily_operator(), internetModel.getArrMTN_Permanent_Daily_ID());
            }else if (MTN && SIM_ID == 1 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrMTN_Permanent_Weekly_name(), internetModel.getArrMTN_Permanent_Weekly_amount(), internetModel.getArrMTN_Permanent_Weekly_operator(), internetModel.getArrMTN_Permanent_Weekly_ID());
            }else if (MTN && SIM_ID == 1 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrMTN_Permanent_Monthly_name(), internetModel.getArrMTN_Permanent_Monthly_amount(), internetModel.getArrMTN_Permanent_Monthly_operator(), internetModel.getArrMTN_Permanent_Monthly_ID());
            }else if (MCI && SIM_ID == 0 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrMCI_Credit_Daily_name(), internetModel.getArrMCI_Credit_Daily_amount(), internetModel.getArrMCI_Credit_Daily_operator(), internetModel.getArrMCI_Credit_Daily_ID());
            }else if (MCI && SIM_ID == 0 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrMCI_Credit_Weekly_name(), internetModel.getArrMCI_Credit_Weekly_amount(), internetModel.getArrMCI_Credit_Weekly_operator(), internetModel.getArrMCI_Credit_Weekly_ID());
            }else if (MCI && SIM_ID == 0 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrMCI_Credit_Monthly_name(), internetModel.getArrMCI_Credit_Monthly_amount(), internetModel.getArrMCI_Credit_Monthly_operator(), internetModel.getArrMCI_Credit_Monthly_ID());
            }else if (MCI && SIM_ID == 1 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrMCI_Permanent_Daily_name(), internetModel.getArrMCI_Permanent_Daily_amount(), internetModel.getArrMCI_Permanent_Daily_operator(), internetModel.getArrMCI_Permanent_Daily_ID());
            }else if (MCI && SIM_ID == 1 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrMCI_Permanent_Weekly_name(), internetModel.getArrMCI_Permanent_Weekly_amount(), internetModel.getArrMCI_Permanent_Weekly_operator(), internetModel.getArrMCI_Permanent_Weekly_ID());
            }else if (MCI && SIM_ID == 1 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrMCI_Permanent_Monthly_name(), internetModel.getArrMCI_Permanent_Monthly_amount(), internetModel.getArrMCI_Permanent_Monthly_operator(), internetModel.getArrMCI_Permanent_Monthly_ID());
            }else if (RGT && SIM_ID == 0 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrRTL_Credit_Daily_name(), internetModel.getArrRTL_Credit_Daily_amount(), internetModel.getArrRTL_Credit_Daily_operator(), internetModel.getArrRTL_Credit_Daily_ID());
            }else if (RGT && SIM_ID == 0 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrRTL_Credit_Weekly_name(), internetModel.getArrRTL_Credit_Weekly_amount(), internetModel.getArrRTL_Credit_Weekly_operator(), internetModel.getArrRTL_Credit_Weekly_ID());
            }else if (RGT && SIM_ID == 0 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrRTL_Credit_Monthly_name(), internetModel.getArrRTL_Credit_Monthly_amount(), internetModel.getArrRTL_Credit_Monthly_operator(), internetModel.getArrRTL_Credit_Monthly_ID());
            }else if (RGT && SIM_ID == 1 && TIME_ID == 0) {
                ListDialogInternet(internetModel.getArrRTL_Permanent_Daily_name(), internetModel.getArrRTL_Permanent_Daily_amount(), internetModel.getArrRTL_Permanent_Daily_operator(), internetModel.getArrRTL_Permanent_Daily_ID());
            }else if (RGT && SIM_ID == 1 && TIME_ID == 1) {
                ListDialogInternet(internetModel.getArrRTL_Permanent_Weekly_name(), internetModel.getArrRTL_Permanent_Weekly_amount(), internetModel.getArrRTL_Permanent_Weekly_operator(), internetModel.getArrRTL_Permanent_Weekly_ID());
            }else if (RGT && SIM_ID == 1 && TIME_ID == 2) {
                ListDialogInternet(internetModel.getArrRTL_Permanent_Monthly_name(), internetModel.getArrRTL_Permanent_Monthly_amount(), internetModel.getArrRTL_Permanent_Monthly_operator(), internetModel.getArrRTL_Permanent_Monthly_ID());
            }
        });
        sim_spnr.setOnClickListener(view -> ListDialogSIM(sim_adapters));
        time_spnr.setOnClickListener(view -> ListDialogTIME(time_adapters));

        // Tracks whether the typed number is long enough. onTextChanged runs first for each edit
        // and turns the text red, then afterTextChanged turns it green and sets PHONE only when
        // the length reaches 11.
        editNumber.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() < 11) {
                    editNumber.setTextColor(getResources().getColor(R.color.red));
                } else {
                    editNumber.setTextColor(getResources().getColor(R.color.red));
                    PHONE = false;
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
                // Empty or short text leaves PHONE false. For example, "0912" is 4 characters and
                // stays red, while "09121234567" is 11 characters and turns green.
                if (s.toString().isEmpty()) {
                    PHONE = false;
                }else if(s.length() < 11) {
                    PHONE = false;
                }else{
                    editNumber.setTextColor(getResources().getColor(R.color.green));
                    PHONE = true;
                }
            }
        });
        // Highlights the tapped card by alpha and makes its operator the only one selected. It
        // clears the SIM type, time and package, both in the fields and on the labels, so a
        // package from a different operator's list can't be confirmed.
        MCI_item.setOnClickListener(view -> {
            MCI_item.setAlpha(1);
            MTN_item.setAlpha(0.5f);
            RGT_item.setAlpha(0.5f);
            MTN = RGT = false;
            MCI = true;
            sim_spnr.setEnabled(true);
            ITEM_OK = false;
            item_spnr.setText(contxt.getString(R.string.click_help));
            TIME_ID = -1;
            sim_spnr.setText(contxt.getString(R.string.click_help));
            SIM_ID = -1;
            time_spnr.setText(contxt.getString(R.string.click_help));
        });

        MTN_item.setOnClickListener(view -> {
            MCI_item.setAlpha(0.5f);
            MTN_item.setAlpha(1);
            RGT_item.setAlpha(0.5f);
            MCI = RGT = false;
            MTN = true;
            sim_spnr.setEnabled(true);
            ITEM_OK = false;
            item_spnr.setText(contxt.getString(R.string.click_help));
            TIME_ID = -1;
            sim_spnr.setText(contxt.getString(R.string.click_help));
            SIM_ID = -1;
            time_spnr.setText(contxt.getString(R.string.click_help));
        });

        RGT_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MCI_item.setAlpha(0.5f);
                MTN_item.setAlpha(0.5f);
                RGT_item.setAlpha(1);
                MTN = MCI = false;
                RGT = true;
                sim_spnr.setEnabled(true);
                ITEM_OK = false;
                item_spnr.setText(contxt.getString(R.string.click_help));
                TIME_ID = -1;
                sim_spnr.setText(contxt.getString(R.string.click_help));
                SIM_ID = -1;
                time_spnr.setText(contxt.getString(R.string.click_help));
            }
        });
        // Validates in a fixed order and shows only the first failing warning: operator, SIM type,
        // time, package, then the number. The number must be non-empty, start with 0, be at least
        // 11 characters (longer is accepted) and contain no space or dot. For example,
        // "09121234567" passes all of these.
        btnProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MTN && !MCI && !RGT) {
                    toast.toastWarning("اپراتور خود را انتخاب کنید");
                }else if (SIM_ID==-1){
                    toast.toastWarning("نوع سیم کارت را مشخص کنید");
                }else if (TIME_ID == -1){
                    toast.toastWarning("مدت زمان بسته را مشخص کنید");
                }else if(ITEM_OK==false){
                    toast.toastWarning("بسته مورد نظر را انتخاب نمایید");
                }else if(editNumber.getText().toString().isEmpty()){
                    toast.toastWarning("لطفا شماره موبایل خود را وارد کنید");
                }else if(!editNumber.getText().toString().startsWith("0")){
                    toast.toastWarning("لطفا شماره خود را همراه با 0 وارد کنید");
                }else if (editNumber.getText().toString().length() < 11) {
                    toast.toastWarning("شماره موبایل شما باید 11 رقم باشد");
                }else if(editNumber.getText().toString().contains(" ") || editNumber.getText().toString().contains(".")){
                    toast.toastWarning("فرمت شماره موبایل صحیح نمی باشد");
                }else{
                    // Sets both a display name (FINAL_SIM) and an operator code for setData. The
                    // last branch can't be reached here, because the first check already requires
                    // one of the flags.
                    String operator = "";
                    if(MTN){
                        FINAL_SIM = "ایرانسل";
                        operator = "MTN";
                    }else if(MCI){
                        FINAL_SIM = "همراه اول";
                        operator = "MCI";
                    }else if(RGT){
                        FINAL_SIM = "رایتل";
                        operator = "RTL";
                    }else{
                        FINAL_SIM = "----";
                    }
                    FINAL_PHONE = editNumber.getText().toString();
                    // Saves the number before handing off, so the next onCreateView prefills it.
                    DataModel saved = new DataModel(contxt, true);
                    saved.setInternet_Save_Mobile(FINAL_PHONE);
                    saved.apply();
                    // Note the naming: timeType comes from the SIM type and payType from the
                    // duration, and both are passed to setData under those names.
                    String timeType = "";
                    if(SIM_ID==0){
                        timeType = "credit";
                    }else if(SIM_ID==1){
                        timeType = "permanent";
                    }
                    String payType = "";
                    if(TIME_ID==0){
                        payType = "daily";
                    }else if(TIME_ID==1){
                        payType = "weekly";
                    }else if(TIME_ID==2){
                        payType = "monthly";
                    }
                    ((BuyInternetActivity) contxt).setData(FINAL_ID, payType, operator, FINAL_PHONE, timeType, FINAL_SIM, FINAL_PRICE, item_spnr.getText().toString(), time_spnr.getText().toString());
                }
            }
        });
        return v;
    }

    /**
     * Shows the SIM type choices. A tap stores the chosen index and clears any picked package,
     * since the package list depends on the SIM type.
     */
    private void ListDialogSIM(final CharSequence[] adapters) {
        AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(contxt,R.style.CustomAlertDialogTheme).setTitle(contxt.getString(R.string.title_select_sim_type));
        alertDialog.setItems(adapters, (dialogInterface, i) -> {
            sim_spnr.setText(adapters[i]);
            SIM_ID = i;
            ITEM_OK = false;
            item_spnr.setText(contxt.getString(R.string.click_help));
        }).show();
    }

    /**
     * Same as ListDialogSIM but for the duration; a tap stores TIME_ID and also clears any picked
     * package.
     */
    private void ListDialogTIME(final CharSequence[] adapters) {
        AlertDialog.Builder alertDialog = new MaterialAlertDialogBuilder(contxt,R.style.CustomAlertDialogTheme).setTitle(contxt.getString(R.string.title_select_net_time));
        alertDialog.setItems(adapters, (dialogInterface, i) -> {
            time_spnr.setText(adapters[i]);
            TIME_ID = i;
            ITEM_OK = false;
            item_spnr.setText(contxt.getString(R.string.click_help));
        }).show();
    }

    /**
     * Shows the shared dialog and installs a new vertical adapter over the four parallel lists
     * each time, replacing whatever list the dialog showed before. Passing this fragment to the
     * adapter is what gives it a target for getInternetItemDl.
     */
    private void ListDialogInternet(final ArrayList<String> name,final ArrayList<String> amount,final ArrayList<String> operator,final ArrayList<String> ID) {
        fdialog.show();
        RecyclerView rc_box = fdialog.findViewById(R.id.rec_box);
        rc_box.setVisibility(View.VISIBLE);
        rc_box.setHasFixedSize(true);
        rc_box.setLayoutManager(new LinearLayoutManager(contxt, LinearLayoutManager.VERTICAL, false));
        RecyclerView.Adapter rc_adapter = new InternetDLAdapter(contxt, name, amount, operator, ID, this);
        rc_box.setAdapter(rc_adapter);
        rc_adapter.notifyDataSetChanged();
    }

    /**
     * Records the chosen package: its ID and price go into the FINAL_* fields and its name goes
     * onto item_spnr, whose text is later passed to setData. It also closes the list dialog and
     * sets ITEM_OK so the confirm button can proceed.
     */
    public void getInternetItemDl(final String ID, final String price, String name, final String amount) {
        item_spnr.setText(name);
        fdialog.dismiss();
        ITEM_OK = true;
        FINAL_ID = ID;
        FINAL_PRICE = price;
    }
}
