package ir.quavirex.app.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast (after SmsRetrieverClient.startSmsRetriever) and hands the
 * text of the retrieved message to the listener. A timeout or other status hands nothing.
 */
public class AppSMSBroadcastReceiver extends BroadcastReceiver {

    public interface OnSmsReceiveListener {
        void onReceive(String sms);
    }

    private OnSmsReceiveListener listener;

    public void setOnSmsReceiveListener(OnSmsReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && listener != null) {
            listener.onReceive(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
    }
}
