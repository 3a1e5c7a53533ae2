/*
 * Lists the internet packages of one operator code and collects a mobile number before handing the
 * chosen package to BuyInternetActivity. The constructor flattens the model's per-category lists
 * into five parallel lists. Binding labels each row from the operator code and the package's
 * period. A row tap opens a dialog that validates the number and then calls setData on the
 * activity. Only operator codes 1 and 2 fill the lists; any other code leaves them empty, so no
 * rows appear. The final cast requires the context to be a BuyInternetActivity.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyInternetActivity;
import ir.quavirex.app.model.InternetModel;

import java.util.ArrayList;

public class Internet_Adapter extends RecyclerView.Adapter<Internet_Adapter.PostsViewHolder> {
    private Context context;
    private ArrayList<String> ArrayTime;
    private ArrayList<String> ArraySimType;
    private ArrayList<String> ArrayName;
    private ArrayList<String> ArrAmount;
    private ArrayList<String> arrID;
    /**
     * Fixed at construction. onBindViewHolder switches on it to choose the title text and the
     * badge drawables.
     */
    private int Operator;
    /**
     * SIM_NAME and SIM_OPERATOR_INAX are written on every bind and read later by the row's click
     * listener, so a tap uses the values set by the latest bind. Since one adapter holds one
     * operator code, every bind writes the same values.
     */
    private String SIM_NAME;
    private String SIM_OPERATOR_INAX = "";
    private Dialog dialog,fdialog;
    /**
     * Holds the last number that passed validation in the dialog.
     */
    private String MOBILE;

    public Internet_Adapter(Context context, InternetModel internetModel, int operator) {
        this.context = context;
        this.Operator = operator;
        ArrAmount = new ArrayList<>();
        ArrayTime = new ArrayList<>();
        ArrayName = new ArrayList<>();
        arrID = new ArrayList<>();
        ArraySimType = new ArrayList<>();
        // All five lists are appended in the same category order: credit daily, weekly and
        // monthly, then permanent daily, weekly and monthly. This keeps index i in each list on
        // the same package, which holds only if each category's getters return lists of equal
        // length. For example, 3 credit daily plans put their amount, type, name, ID and SIM type
        // at indices 0 to 2 of every list.
        if (operator == 1) {
            ArrAmount.addAll(internetModel.getArrMTN_Credit_Daily_amount());
            ArrAmount.addAll(internetModel.getArrMTN_Credit_Weekly_amount());
            ArrAmount.addAll(internetModel.getArrMTN_Credit_Monthly_amount());
            ArrAmount.addAll(internetModel.getArrMTN_Permanent_Daily_amount());
            ArrAmount.addAll(internetModel.getArrMTN_Permanent_Weekly_amount());
            ArrAmount.addAll(internetModel.getArrMTN_Permanent_Monthly_amount());

            ArrayTime.addAll(internetModel.getArrMTN_Credit_Daily_internet_type());
            ArrayTime.addAll(internetModel.getArrMTN_Credit_Weekly_internet_type());
            ArrayTime.addAll(internetModel.getArrMTN_Credit_Monthly_internet_type());
            ArrayTime.addAll(internetModel.getArrMTN_Permanent_Daily_internet_type());
            ArrayTime.addAll(internetModel.getArrMTN_Permanent_Weekly_internet_type());
            ArrayTime.addAll(internetModel.getArrMTN_Permanent_Monthly_internet_type());

            ArrayName.addAll(internetModel.getArrMTN_Credit_Daily_name());
            ArrayName.addAll(internetModel.getArrMTN_Credit_Weekly_name());
            ArrayName.addAll(internetModel.getArrMTN_Credit_Monthly_name());
            ArrayName.addAll(internetModel.getArrMTN_Permanent_Daily_name());
            ArrayName.addAll(internetModel.getArrMTN_Permanent_Weekly_name());
            ArrayName.addAll(internetModel.getArrMTN_Permanent_Monthly_name());

            arrID.addAll(internetModel.getArrMTN_Credit_Daily_ID());
            arrID.addAll(internetModel.getArrMTN_Credit_Weekly_ID());
            arrID.addAll(internetModel.getArrMTN_Credit_Monthly_ID());
            arrID.addAll(internetModel.getArrMTN_Permanent_Daily_ID());
            arrID.addAll(internetModel.getArrMTN_Permanent_Weekly_ID());
            arrID.addAll(internetModel.getArrMTN_Permanent_Monthly_ID());

            ArraySimType.addAll(internetModel.getArrMTN_Credit_Daily_sim_type());
            ArraySimType.addAll(internetModel.getArrMTN_Credit_Weekly_sim_type());
            ArraySimType.addAll(internetModel.getArrMTN_Credit_Monthly_sim_type());
            ArraySimType.addAll(internetModel.getArrMTN_Permanent_Daily_sim_type());
            ArraySimType.addAll(internetModel.getArrMTN_Permanent_Weekly_sim_type());
            ArraySimType.addAll(internetModel.getArrMTN_Permanent_Monthly_sim_type());

        } else if (operator == 2) {
            ArrAmount.addAll(internetModel.getArrMCI_Credit_Daily_amount());
            ArrAmount.addAll(internetModel.getArrMCI_Credit_Weekly_amount());
            ArrAmount.addAll(internetModel.getArrMCI_Credit_Monthly_amount());
            ArrAmount.addAll(internetModel.getArrMCI_Permanent_Daily_amount());
            ArrAmount.addAll(internetModel.getArrMCI_Permanent_Weekly_amount());
            ArrAmount.addAll(internetModel.getArrMCI_Permanent_Monthly_amount());

            ArrayTime.addAll(internetModel.getArrMCI_Credit_Daily_internet_type());
            ArrayTime.addAll(internetModel.getArrMCI_Credit_Weekly_internet_type());
            ArrayTime.addAll(internetModel.getArrMCI_Credit_Monthly_internet_type());
            ArrayTime.addAll(internetModel.getArrMCI_Permanent_Daily_internet_type());
            ArrayTime.addAll(internetModel.getArrMCI_Permanent_Weekly_internet_type());
            ArrayTime.addAll(internetModel.getArrMCI_Permanent_Monthly_internet_type());

            ArrayName.addAll(internetModel.getArrMCI_Credit_Daily_name());
            ArrayName.addAll(internetModel.getArrMCI_Credit_Weekly_name());
            ArrayName.addAll(internetModel.getArrMCI_Credit_Monthly_name());
            ArrayName.addAll(internetModel.getArrMCI_Permanent_Daily_name());
            ArrayName.addAll(internetModel.getArrMCI_Permanent_Weekly_name());
            ArrayName.addAll(internetModel.getArrMCI_Permanent_Monthly_name());

            arrID.addAll(internetModel.getArrMCI_Credit_Daily_ID());
            arrID.addAll(internetModel.getArrMCI_Credit_Weekly_ID());
            arrID.addAll(internetModel.getArrMCI_Credit_Monthly_ID());
            arrID.addAll(internetModel.getArrMCI_Permanent_Daily_ID());
            arrID.addAll(internetModel.getArrMCI_Permanent_Weekly_ID());
            arrID.addAll(internetModel.getArrMCI_Permanent_Monthly_ID());

            ArraySimType.addAll(internetModel.getArrMCI_Credit_Daily_sim_type());
            ArraySimType.addAll(internetModel.getArrMCI_Credit_Weekly_sim_type());
            ArraySimType.addAll(internetModel.getArrMCI_Credit_Monthly_sim_type());
            ArraySimType.addAll(internetModel.getArrMCI_Permanent_Daily_sim_type());
            ArraySimType.addAll(internetModel.getArrMCI_Permanent_Weekly_sim_type());
            ArraySimType.addAll(internetModel.getArrMCI_Permanent_Monthly_sim_type());

        }
    }

    @Override
    public PostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.internet_item, parent, false);
        return new PostsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull PostsViewHolder holder, int position) {

        // Code 3 sets only the two name strings and no backgrounds. With that code the constructor
        // fills no lists, so no row is bound. Any other code leaves both strings at their earlier
        // values.
        switch (Operator) {
            case 1:
                SIM_NAME = "ایرانسل";
                SIM_OPERATOR_INAX = "MTN";
                holder.txttitle.setBackgroundResource(R.drawable.shape_irancell);
                holder.txtspeed.setBackgroundResource(R.drawable.icon_4g);
                break;
            case 2:
                holder.txttitle.setBackgroundResource(R.drawable.shape_hamrah);
                holder.txtspeed.setBackgroundResource(R.drawable.icon_4g_2);
                SIM_NAME = "همراه اول";
                SIM_OPERATOR_INAX = "MCI";
                break;
            case 3:
                SIM_NAME = "رایتل";
                SIM_OPERATOR_INAX = "RTL";
            default:
        }

        holder.txttitle.setText("اینترنت " + SIM_NAME);
        holder.txtDesc.setText(ArrayName.get(position));
        // Maps the period key to its display label. A key other than the four listed leaves the
        // label's current text, and that text is what the click passes on as timeText.
        switch (ArrayTime.get(position)) {
            case "monthly":
                holder.txttime.setText("ماهانه");
                break;
            case "daily":
                holder.txttime.setText("روزانه");
                break;
            case "weekly":
                holder.txttime.setText("هفتگی");
                break;
            case "hourly":
                holder.txttime.setText("ساعتی");
                break;
        }
        // The amount is shown as stored, without digit conversion, followed by a unit suffix.
        holder.txtamount.setText(ArrAmount.get(position) + " تومان");

        holder.layout.setOnClickListener(view -> {
            // Passes this package's list values together with the operator fields and the period
            // label as displayed. All of them are read when the tap happens.
            launchDismissDlg(arrID.get(position), ArrayTime.get(position), SIM_OPERATOR_INAX, ArraySimType.get(position), SIM_NAME, ArrAmount.get(position), ArrayName.get(position), holder.txttime.getText().toString());

        });
    }


    /**
     * The row count comes from arrID; the other four lists must be at least as long for binding to
     * work.
     */
    @Override
    public int getItemCount() {
        return arrID.size();
    }


    public class PostsViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout layout;
        private TextView txtamount;
        private TextView txttitle, tvDesc1, tvDesc2, tvDesc3;
        private TextView txtDesc, txttime, txtspeed;

        public PostsViewHolder(View itemView) {
            super(itemView);
            txtamount = itemView.findViewById(R.id.title7);
            txttitle = itemView.findViewById(R.id.title);
            txtDesc = itemView.findViewById(R.id.title2);
            txttime = itemView.findViewById(R.id.title8);
            txtspeed = itemView.findViewById(R.id.speed);
            tvDesc1 = itemView.findViewById(R.id.title5);
            tvDesc2 = itemView.findViewById(R.id.title6);
            tvDesc3 = itemView.findViewById(R.id.title3);
            layout = itemView.findViewById(R.id.form2_pay);
        }
    }

    /**
     * Builds a new dialog on each tap rather than reusing one. It shows full width with
     * wrap-content height (the -1 and -2 passed to setLayout), keeps the keyboard hidden at first
     * and closes on an outside touch. Nothing is sent until the accept button sees a valid number.
     */
    private void launchDismissDlg(String id, String time, String operator, String simType, String simName, String amount, String name, String timeText) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.phone_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(-1, -2);
        dialog.show();

        dialog.setCanceledOnTouchOutside(true);


        EditText edtNumber = dialog.findViewById(R.id.input_mobile);


        Button btn = dialog.findViewById(R.id.btn_accept);

        // The checks run in order and stop at the first failure: empty, shorter than 11
        // characters, then not starting with "0". For example, "9121234567" fails the length check
        // with 10 characters, while "09121234567" passes all three. The length check has no upper
        // bound, so 12 characters also pass.
        btn.setOnClickListener(view -> {
            if (edtNumber.getText().toString().isEmpty()) {
                edtNumber.setError("شماره موبایل را بنویسید");
            } else {
                if (edtNumber.getText().toString().length() < 11) {
                    edtNumber.setError("شماره موبایل 11 رقم می باشد");
                } else {
                    if (!edtNumber.getText().toString().startsWith("0")) {
                        edtNumber.setError("شماره موبایل باید با 0 شروع شود");
                    } else {
                        // The dialog is dismissed before setData runs. The activity then receives
                        // the package data plus this number.
                        MOBILE = edtNumber.getText().toString();
                        dialog.dismiss();
                        ((BuyInternetActivity) context).setData(id, time, operator, MOBILE, simType, simName, amount, name, timeText);
                    }

                }
            }
        });

    }
}
