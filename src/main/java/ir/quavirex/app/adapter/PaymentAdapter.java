/*
 * Renders one transaction-history row per Payment, showing the title passed through
 * DigitConverter, the amount formatted by NumberTextWatcher, and either the payment code or a "not
 * success" label depending on status. It also shows an icon picked from the type string and a
 * Persian-calendar timestamp. Tapping a row stores the Payment in FactorActivity's static PAYMENT
 * field and then starts that activity, so FactorActivity reads the selected row from that field.
 * The context must be an Activity, because it is cast to one for the transition override.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.quavirex.app.R;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.builder.DigitConverter;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.NumberTextWatcher;
import ir.quavirex.app.databinding.ItemPaymentBinding;
import ir.quavirex.app.model.Payment;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {

    Context context;
    List<Payment> payments;

    public PaymentAdapter(Context context, List<Payment> payments) {
        this.context = context;
        this.payments = payments;
        // functions needs the context, so it is built here; converter uses a field initializer,
        // which runs before this constructor body.
        functions = new MainFunctions(context);
    }

    DigitConverter converter = new DigitConverter();
    MainFunctions functions;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPaymentBinding binding;

        public ViewHolder(ItemPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout params are
        // applied and RecyclerView stays in charge of adding the view.
        return new ViewHolder(ItemPaymentBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Payment payment = payments.get(position);

        holder.binding.tvTitle.setText(converter.convert(payment.getTitle()));

        holder.binding.tvPrice.setText(new NumberTextWatcher(context).format(payment.getAmount()));

        PersianCalendar datePersian;
        datePersian = new PersianCalendar();

        // Status 1, or any value of 100 and above, counts as success. Example: 100 or 101 show the
        // code in the secondary colour, while 0 or 2 show the not_success text in the error
        // colour.
        if (payment.getStatus() >= 100 || payment.getStatus() == 1) {
            holder.binding.tvCode.setText(payment.getCode());
            holder.binding.tvCode.setTextColor(context.getResources().getColor(R.color.colorTextSecondary));
        } else {
            holder.binding.tvCode.setText(context.getString(R.string.not_success));
            holder.binding.tvCode.setTextColor(context.getResources().getColor(R.color.colorError));
        }

        // When the pay time reads as "0" through functions.text, the row falls back to the
        // creation time. Times are in seconds, and the 1000L factor turns them into milliseconds
        // using long arithmetic.
        if (functions.text(payment.getPayTime()).equals("0")) {
            datePersian.setTimeInMillis(payment.getCreateTime() * 1000L);
        } else {
            datePersian.setTimeInMillis(payment.getPayTime() * 1000L);
        }

        // Buy and sell variants for gold and silver share one icon each, and any type not listed
        // here gets the ic_ok icon.
        switch (payment.getType()) {
            case "wallet-increase": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_smiling_face_with_smiling_eyes);
                break;
            }
            case "wallet-decrease": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_slightly_frowning_face);
                break;
            }
            case "services": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_woozy_face);
                break;
            }
            case "buy-gold":
            case "buy-silver": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_happy);
                break;
            }
            case "sell-gold":
            case "sell-silver": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_sad_but_relieved_face);
                break;
            }
            case "receive-gold-commission": {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_star_struck_face);
                break;
            }
            default: {
                holder.binding.imgIcon.setImageResource(R.drawable.ic_ok);
                break;
            }
        }

        // Minutes are padded to two digits. converter is then applied to the whole string.
        holder.binding.tvTime.setText(
                converter.convert(
                        datePersian.getPersianWeekDayName() + " " + datePersian.getPersianDay() + " " + datePersian.getPersianMonthName() + " " + datePersian.getPersianYear() + " , " + datePersian.getTime().getHours() + ":" + (datePersian.getTime().getMinutes() < 10 ? "0" : "") + datePersian.getTime().getMinutes()
                )
        );

        // Only the last row hides its divider. The else branch resets it to VISIBLE, because a
        // recycled holder may have been the last row before.
        if (position == payments.size() - 1) holder.binding.divider.setVisibility(View.INVISIBLE);
        else holder.binding.divider.setVisibility(View.VISIBLE);

        holder.binding.consItem.setOnClickListener(v -> {
            // The payment is handed over through a static field instead of Intent extras, so the
            // field must be set before startActivity.
            FactorActivity.PAYMENT = payment;
            context.startActivity(new Intent(context, FactorActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        });
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }
}
