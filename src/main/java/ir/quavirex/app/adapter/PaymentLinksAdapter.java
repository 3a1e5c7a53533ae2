/*
 * Lists payment links, giving each row a status badge, a time row and actions for copy, share, a
 * QR bottom sheet, cancel and opening a receipt. Status precedence is paid, then canceled (status
 * 0), then expired, then unpaid, and the same paid/canceled/other split decides which time the row
 * shows. Copy and share both build their text in buildShareText, so they always match. Cancel is
 * passed to PaymentsLinkActivity.cancelPaymentLink when that activity is the host. The receipt
 * action builds a Payment from the link and passes it to FactorActivity through its static PAYMENT
 * field.
 */
package ir.quavirex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.PaymentsLinkActivity;
import ir.quavirex.app.builder.Dialogs;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.databinding.BottomSheetPaymentLinkCreatedBinding;
import ir.quavirex.app.databinding.ItemPaymentLinkBinding;
import ir.quavirex.app.model.Gateway;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.PaymentLink;

import java.text.DecimalFormat;
import java.util.List;

public class PaymentLinksAdapter extends RecyclerView.Adapter<PaymentLinksAdapter.ViewHolder> {

    private final Context context;
    private final List<PaymentLink> links;
    private final MainFunctions functions;
    private final Toast toast;
    private final Dialogs dialogs;
    /**
     * The "#,###" pattern groups digits in threes using the default locale's separator, for
     * example 1500000 becomes 1,500,000 in an English locale.
     */
    private final DecimalFormat formatPrice;

    public PaymentLinksAdapter(Context context, List<PaymentLink> links) {
        this.context = context;
        this.links = links;
        this.functions = new MainFunctions(context);
        this.toast = new Toast(context);
        this.dialogs = new Dialogs(context);
        this.formatPrice = new DecimalFormat("#,###");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemPaymentLinkBinding binding;

        public ViewHolder(ItemPaymentLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPaymentLinkBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentLink link = links.get(position);

        // Title: API field "title" or fallback
        String title = link.title != null && !link.title.trim().isEmpty()
                ? link.title
                : String.format(context.getString(R.string.payment_link_default_title), link.id);
        // A title that is blank or only whitespace counts as missing and is replaced by the
        // default title built from the link id. openFactor applies the same rule.
        holder.binding.tvTitle.setText(title);

        // Amount with a smaller currency unit at the end
        holder.binding.tvAmount.setText(formatAmountWithUnit(link.amount));

        // Status: paid (isPaid) / canceled (status=0) / expired (isExpired) / unpaid (default)
        if (link.isPaid) {
            // Paid is checked first, so a paid link shows as paid even if its status is 0 or it
            // has expired.
            holder.binding.tvStatus.setText(context.getString(R.string.status_paid));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_status_badge_paid);
            holder.binding.tvStatus.setTextColor(Color.parseColor("#22C55E"));
        } else if (link.status == 0) {
            holder.binding.tvStatus.setText(context.getString(R.string.status_canceled));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_status_badge_canceled);
            holder.binding.tvStatus.setTextColor(Color.parseColor("#EF4444"));
        } else if (link.isExpired) {
            // An expired link reuses the canceled badge background and red text and differs only
            // in its label.
            holder.binding.tvStatus.setText(context.getString(R.string.status_expired));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_status_badge_canceled);
            holder.binding.tvStatus.setTextColor(Color.parseColor("#EF4444"));
        } else {
            holder.binding.tvStatus.setText(context.getString(R.string.status_unpaid));
            holder.binding.tvStatus.setBackgroundResource(R.drawable.shape_status_badge_unpaid);
            holder.binding.tvStatus.setTextColor(Color.parseColor("#F59E0B"));
        }

        // Time row: paid → pay time; canceled → cancel time; otherwise → expire time
        if (link.isPaid) {
            holder.binding.tvTitleExpireTime.setText(context.getString(R.string.payment_link_label_pay_time));
            // Fallback order: the preformatted payTimeFa, then payTime, then createTime, both
            // formatted by getPersianDateSmall. A time counts as present only when it is greater
            // than 0.
            String timeToShow = "";
            if (link.payTimeFa != null && !link.payTimeFa.isEmpty()) {
                timeToShow = link.payTimeFa;
            } else if (link.payTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.payTime);
            } else if (link.createTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.createTime);
            }
            // With no time at all, both the label and the value are set to GONE so no empty row is
            // left. Both branches set visibility explicitly because holders are recycled.
            if (!timeToShow.isEmpty()) {
                holder.binding.tvTitleExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setText(timeToShow);
            } else {
                holder.binding.tvTitleExpireTime.setVisibility(View.GONE);
                holder.binding.tvExpireTime.setVisibility(View.GONE);
            }
        } else if (link.status == 0) {
            holder.binding.tvTitleExpireTime.setText(context.getString(R.string.payment_link_label_cancel_time));
            // A canceled link tries the cancel time first, then the edit time, each as a
            // preformatted string before the raw number, and finally the creation time.
            String timeToShow = "";
            if (link.cancelTimeFa != null && !link.cancelTimeFa.isEmpty()) {
                timeToShow = link.cancelTimeFa;
            } else if (link.cancelTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.cancelTime);
            } else if (link.editTimeFa != null && !link.editTimeFa.isEmpty()) {
                timeToShow = link.editTimeFa;
            } else if (link.editTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.editTime);
            } else if (link.createTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.createTime);
            }
            if (!timeToShow.isEmpty()) {
                holder.binding.tvTitleExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setText(timeToShow);
            } else {
                holder.binding.tvTitleExpireTime.setVisibility(View.GONE);
                holder.binding.tvExpireTime.setVisibility(View.GONE);
            }
        } else {
            holder.binding.tvTitleExpireTime.setText(context.getString(R.string.payment_link_label_expire_time));
            // Unpaid and expired links use only the expire time, with no fallback to createTime,
            // so if both expire fields are missing the row is hidden.
            String timeToShow = "";
            if (link.expireTimeFa != null && !link.expireTimeFa.isEmpty()) {
                timeToShow = link.expireTimeFa;
            } else if (link.expireTime > 0) {
                timeToShow = functions.getPersianDateSmall(link.expireTime);
            }
            if (!timeToShow.isEmpty()) {
                holder.binding.tvTitleExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setVisibility(View.VISIBLE);
                holder.binding.tvExpireTime.setText(timeToShow);
            } else {
                holder.binding.tvTitleExpireTime.setVisibility(View.GONE);
                holder.binding.tvExpireTime.setVisibility(View.GONE);
            }
        }

        // Factor button: show only when link is paid
        if (link.isPaid) {
            // The click listener is attached only when the button is visible. A hidden button
            // keeps any listener left from a recycled row but cannot be tapped.
            holder.binding.btnItemViewTransaction.setVisibility(View.VISIBLE);
            holder.binding.btnItemViewTransaction.setOnClickListener(v -> openFactor(link));
        } else {
            holder.binding.btnItemViewTransaction.setVisibility(View.GONE);
        }

        // Cancel: show only when link can be canceled and not yet paid
        if (link.canCancel && !link.isPaid) {
            // canCancel is ignored once a link is paid, so a paid link never offers cancel.
            holder.binding.btnItemCancel.setVisibility(View.VISIBLE);
            holder.binding.btnItemCancel.setOnClickListener(v -> showCancelConfirmDialog(link));
        } else {
            holder.binding.btnItemCancel.setVisibility(View.GONE);
        }

        // Copy: copy share text to clipboard
        holder.binding.btnItemCopy.setOnClickListener(v -> copyLink(link));

        // Share: share link text
        holder.binding.btnItemShare.setOnClickListener(v -> shareLink(link));

        // QR: show link QR in bottom sheet
        holder.binding.btnItemQr.setOnClickListener(v -> showPaymentLinkBottomSheet(link));

        // Card tap: open link bottom sheet
        holder.binding.consItem.setOnClickListener(v -> showPaymentLinkBottomSheet(link));
    }

    private void copyLink(PaymentLink link) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String shareText = buildShareText(link);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.payment_link_clip_label), shareText);
        // If the clipboard service is unavailable, nothing is copied and no success toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            toast.toastSuccess(context.getString(R.string.payment_link_copied));
        }
    }

    private void shareLink(PaymentLink link) {
        String shareText = buildShareText(link);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // Wrapping the intent in a chooser makes the user pick a target app each time.
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.payment_link_share)));
    }

    /** Builds share/copy text for a payment link (same structure for copy and share). */
    private String buildShareText(PaymentLink link) {
        // A null URL becomes empty, which drops the final URL line from the text.
        String url = link.url != null ? link.url : "";
        String amountStr = formatPrice.format(link.amount);
        String currency = context.getString(R.string.vahed_mali);
        // The description falls back to the title, and the line is skipped if both are null or
        // empty. The expire line uses only expireTimeFa and never the numeric expireTime.
        String desc = (link.desc != null && !link.desc.isEmpty()) ? link.desc : link.title;
        StringBuilder sb = new StringBuilder();
        sb.append(context.getString(R.string.payment_link_share_header)).append("\n");
        sb.append(String.format(context.getString(R.string.payment_link_share_amount), amountStr, currency)).append("\n");
        if (desc != null && !desc.isEmpty()) {
            sb.append(String.format(context.getString(R.string.payment_link_share_desc), desc)).append("\n");
        }
        if (link.expireTimeFa != null && !link.expireTimeFa.isEmpty()) {
            sb.append(String.format("%s %s", context.getString(R.string.payment_link_label_expire_time), link.expireTimeFa)).append("\n");
        }
        if (!url.isEmpty()) {
            // The URL line has no trailing newline, so the text does not end with a blank line.
            // Example: amount 250000, null desc, title "Rent" and a URL gives a header, an amount
            // line with the unit, a desc line "Rent" and the URL line.
            sb.append(String.format(context.getString(R.string.payment_link_share_url), url));
        }
        return sb.toString();
    }

    private void showCancelConfirmDialog(PaymentLink link) {
        Dialog dialog = dialogs.dialogTwo_IOS_Init(
                context.getString(R.string.payment_link_cancel_confirm_title),
                context.getString(R.string.payment_link_cancel_confirm_desc),
                context.getString(R.string.payment_link_cancel),
                context.getString(R.string.cancel),
                null,
                null
        );
        // The dialog is dismissed before the cancel request goes out.
        dialog.findViewById(R.id.btnPositive).setOnClickListener(v -> {
            dialog.dismiss();
            // When the host is not PaymentsLinkActivity, confirming only closes the dialog.
            if (context instanceof PaymentsLinkActivity) {
                ((PaymentsLinkActivity) context).cancelPaymentLink(link.id);
            }
        });
        // Unlike the bottom sheet, this casts the context to Activity without an instanceof check.
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showPaymentLinkBottomSheet(PaymentLink link) {
        // A new sheet and binding are created on every tap, so no state carries over between
        // openings.
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        BottomSheetPaymentLinkCreatedBinding binding = BottomSheetPaymentLinkCreatedBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        binding.tvSuccessTitle.setText(context.getString(R.string.payment_link_your_link));
        binding.tvModalAmount.setText(formatAmountWithUnit(link.amount));

        String desc = "";
        // Same description fallback as buildShareText: desc first, then title.
        if (link.desc != null && !link.desc.isEmpty()) desc = link.desc;
        else if (link.title != null && !link.title.isEmpty()) desc = link.title;
        if (!desc.isEmpty()) {
            binding.tvModalDesc.setText(desc);
            binding.tvModalDesc.setVisibility(View.VISIBLE);
        } else {
            binding.tvModalDesc.setVisibility(View.GONE);
        }

        String url = link.url != null ? link.url : "";
        binding.tvModalUrl.setText(url);

        if (!url.isEmpty()) {
            // The QR code is 450 by 450 pixels and is drawn only for a non-empty URL. If encoding
            // returns null, the image view keeps what the layout gives it.
            Bitmap bitmap = functions.encodeAsBitmap(url, 450, 450);
            if (bitmap != null) {
                binding.imgQrCode.setImageBitmap(bitmap);
            }
        }

        // The link box and the copy button share one listener, so both copy the full share text
        // rather than only the URL.
        View.OnClickListener copyListener = v -> copyLink(link);
        binding.consLinkBox.setOnClickListener(copyListener);
        binding.btnCopy.setOnClickListener(copyListener);
        binding.btnShare.setOnClickListener(v -> shareLink(link));

        // The sheet is shown only when the context is an Activity that is not finishing.
        if (context instanceof Activity && !((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private SpannableString formatAmountWithUnit(long amount) {
        String amountStr = formatPrice.format(amount);
        String unit = context.getString(R.string.vahed_mali);
        String full = amountStr + " " + unit;
        SpannableString spannable = new SpannableString(full);
        // lastIndexOf finds where the unit starts at the end. Example: "1,500,000 " followed by
        // the unit makes only the unit characters 70% size.
        int unitStart = full.lastIndexOf(unit);
        if (unitStart >= 0) {
            spannable.setSpan(new RelativeSizeSpan(0.7f), unitStart, full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void openFactor(PaymentLink link) {
        Payment payment = new Payment();
        // Status 100 falls in the ≥100 range that PaymentAdapter treats as success. Commission is
        // fixed at 0.
        payment.setStatus(100);
        payment.setAmount(link.amount);
        payment.setPrice(link.amount);
        payment.setTitle(link.title != null && !link.title.trim().isEmpty()
                ? link.title
                : String.format(context.getString(R.string.payment_link_default_title), link.id));
        payment.setDesc(link.desc != null ? link.desc : "");
        payment.setCommission(0);
        // The code falls back to the token and then to an empty string, and the same value fills
        // both authority and code.
        String codeVal = link.code != null && !link.code.isEmpty() ? link.code : link.token;
        if (codeVal == null) codeVal = "";
        payment.setAuthority(codeVal);
        payment.setCode(codeVal);

        // Pay time, or creation time when there is no pay time, fills both createTime and payTime.
        long payTimeVal = link.payTime > 0 ? link.payTime : link.createTime;
        payment.setCreateTime(payTimeVal);
        payment.setPayTime(payTimeVal);
        Gateway gateway = new Gateway();
        gateway.setTitle(context.getString(R.string.title_payment_link));
        payment.setGateway(gateway);

        FactorActivity.PAYMENT = payment;
        Intent intent = new Intent(context, FactorActivity.class);
        context.startActivity(intent);
        // The transition override needs an Activity, so it is skipped for other contexts, while
        // startActivity above runs either way.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }

    @Override
    public int getItemCount() {
        return links.size();
    }
}
