/*
 * Lists metal receive requests, each with a description naming gold or silver, an amount in grams,
 * a short Persian date and a colored status label. The constructor also builds one two-button
 * reject dialog per adapter, whose positive button only dismisses it. The status code is mapped to
 * both a text and a background drawable. Unknown codes hide the label.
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
import ir.quavirex.app.databinding.ItemGoldReceiveRequestBinding;
import ir.quavirex.app.model.MetalRequest;

import java.util.List;

public class RequestsMetalAdapter extends RecyclerView.Adapter<RequestsMetalAdapter.ViewHolder> {
    private final Context context;
    private final List<MetalRequest> requests;
    private MainFunctions functions;
    private DigitConverter converter;
    private NumberTextWatcher watcher;
    private Dialogs dialogs;
    /**
     * Built once in the constructor and reused, so binding rows never creates dialogs.
     */
    private Dialog dialogReject;

    public RequestsMetalAdapter(Context context, List<MetalRequest> requests) {
        this.context = context;
        this.requests = requests;
        functions = new MainFunctions(context);
        converter = new DigitConverter();
        watcher = new NumberTextWatcher(context);
        dialogs = new Dialogs(context);
        dialogReject = dialogs.dialogTwo_IOS_Init(context.getString(R.string.dialog_reject_money_title), context.getString(R.string.dialog_reject_money_desc), context.getString(R.string.dialog_reject_money_positive), context.getString(R.string.dialog_reject_money_negative), null, null);
        // The dialog helper receives null callbacks, so the positive button's dismiss action is
        // attached here.
        dialogReject.findViewById(R.id.btnPositive).setOnClickListener(view -> dialogReject.dismiss());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGoldReceiveRequestBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        MetalRequest request = requests.get(i);

        // Only "gold" and "silver" set the description, by filling the "{metal}" placeholder in
        // the shared title string; other values do not set the text.
        if (request.metal.equals("gold")) {
            holder.binding.tvDescReceiver.setText(context.getString(R.string.req_receive_title).replace("{metal}", context.getString(R.string.gold)));
        } else if (request.metal.equals("silver")) {
            holder.binding.tvDescReceiver.setText(context.getString(R.string.req_receive_title).replace("{metal}", context.getString(R.string.silver)));
        }

        // `value` is divided by 1000.0 before the gram label is added, and `+ ""` turns the double
        // into text for the formatter. For example, 2500 becomes "2.5" and 2000 becomes "2.0".
        holder.binding.tvGold.setText(watcher.format(request.value / 1000.0 + "") + " " + context.getString(R.string.gram));

        holder.binding.tvTime.setText(functions.getPersianDateSmall(request.createTime));

        String statusText;
        int statusColor;
        // Reset before the switch because the default case hides the label, and a recycled row
        // would otherwise stay hidden.
        holder.binding.tvStatus.setVisibility(View.VISIBLE);
        // Codes -2, -1 and 0 share drawable `status3`, 1 and 3 use `status0`, and 2 and 4 use
        // `status1`. Any other code gets `status2` and a hidden label.
        switch (request.status) {
            case -2:
                statusText = context.getString(R.string.status_gold__2);
                statusColor = R.drawable.status3;
                break;
            case -1:
                statusText = context.getString(R.string.status_gold__1);
                statusColor = R.drawable.status3;
                break;
            case 0:
                statusText = context.getString(R.string.status_gold_0);
                statusColor = R.drawable.status3;
                break;
            case 1:
                statusText = context.getString(R.string.status_gold_1);
                statusColor = R.drawable.status0;
                break;
            case 2:
                statusText = context.getString(R.string.status_gold_2);
                statusColor = R.drawable.status1;
                break;
            case 3:
                statusText = context.getString(R.string.status_gold_3);
                statusColor = R.drawable.status0;
                break;
            case 4:
                statusText = context.getString(R.string.status_gold_4);
                statusColor = R.drawable.status1;
                break;
            default:
                statusText = context.getString(R.string.status_money__);
                statusColor = R.drawable.status2;
                holder.binding.tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
        // Text and background are applied after the switch so every case, the hidden one included,
        // sets both values.
        holder.binding.tvStatus.setText(statusText);
        holder.binding.tvStatus.setBackgroundResource(statusColor);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemGoldReceiveRequestBinding binding;

        public ViewHolder(@NonNull ItemGoldReceiveRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
