/*
 * Lists payment requests with a formatted amount and currency label, a short Persian date and a
 * colored status label. It follows the same pattern as the metal request list: one reject dialog
 * is built in the constructor, and each row maps its status code to a text and a background
 * drawable. Unknown codes hide the label.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.quavirex.app.R;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.ItemPaymentRequestBinding;
import ir.quavirex.app.model.PayRequest;

import java.util.List;

public class RequestsPayAdapter extends RecyclerView.Adapter<RequestsPayAdapter.ViewHolder> {
    private final Context context;
    private final List<PayRequest> requests;
    private MainFunctions functions;
    private DigitConverter converter;
    private NumberTextWatcher watcher;
    private Dialogs dialogs;
    /**
     * Created once per adapter; its positive button is wired in the constructor to dismiss it.
     */
    private Dialog dialogReject;

    public RequestsPayAdapter(Context context, List<PayRequest> requests) {
        this.context = context;
        this.requests = requests;
        functions = new MainFunctions(context);
        converter = new DigitConverter();
        watcher = new NumberTextWatcher(context);
        dialogs = new Dialogs(context);
        dialogReject = dialogs.dialogTwo_IOS_Init(context.getString(R.string.dialog_reject_money_title), context.getString(R.string.dialog_reject_money_desc), context.getString(R.string.dialog_reject_money_positive), context.getString(R.string.dialog_reject_money_negative), null, null);
        dialogReject.findViewById(R.id.btnPositive).setOnClickListener(view -> dialogReject.dismiss());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPaymentRequestBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        PayRequest request = requests.get(i);

        // The amount goes through the shared number formatter and is followed by the `vahed_mali`
        // currency string.
        holder.binding.tvGold.setText(watcher.format(request.amount) + " " + context.getString(R.string.vahed_mali));
        holder.binding.tvTime.setText(functions.getPersianDateSmall(request.createTime));

        String statusText;
        int statusColor;
        // Made visible again on every bind because the default case hides it, and views are
        // recycled.
        holder.binding.tvStatus.setVisibility(View.VISIBLE);
        // Codes 0 and 1 use `status0`, 2 uses `status1`, and -1, -2 and -3 use `status3`. Any
        // other code gets `status2` and a hidden label.
        switch (request.status) {
            case 0:
                statusText = context.getString(R.string.status_pay_req_0);
                statusColor = R.drawable.status0;
                break;
            case 1:
                statusText = context.getString(R.string.status_pay_req_1);
                statusColor = R.drawable.status0;
                break;
            case 2:
                statusText = context.getString(R.string.status_pay_req_2);
                statusColor = R.drawable.status1;
                break;
            case -1:
                // Code -1 reuses the gold-status string instead of a payment-specific one.
                statusText = context.getString(R.string.status_gold__1);
                statusColor = R.drawable.status3;
                break;
            case -2:
                statusText = context.getString(R.string.status_pay_req__2);
                statusColor = R.drawable.status3;
                break;
            case -3:
                statusText = context.getString(R.string.status_pay_req__3);
                statusColor = R.drawable.status3;
                break;
            default:
                statusText = context.getString(R.string.status_money__);
                statusColor = R.drawable.status2;
                holder.binding.tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
        holder.binding.tvStatus.setText(statusText);
        holder.binding.tvStatus.setBackgroundResource(statusColor);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPaymentRequestBinding binding;

        public ViewHolder(@NonNull ItemPaymentRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
