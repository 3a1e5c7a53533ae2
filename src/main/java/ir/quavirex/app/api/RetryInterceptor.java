/*
 * Retries an OkHttp call when DNS lookup fails with UnknownHostException, sleeping a fixed delay
 * between attempts. Any other IOException from the chain passes straight through to the caller.
 */
package ir.quavirex.app.api;

import android.util.Log;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private int maxRetries;
    private int retryDelayMs;

    public RetryInterceptor(int maxRetries, int retryDelayMs) {
        this.maxRetries = maxRetries;
        this.retryDelayMs = retryDelayMs;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        UnknownHostException lastException = null;
        Response response = null;

        // With maxRetries of 2 this makes up to 3 attempts, the first try plus two retries.
        for (int i = 0; i <= maxRetries; i++) {
            try {
                response = chain.proceed(request);
                return response;
            } catch (UnknownHostException e) {
                lastException = e;

                // Sleeps only when another attempt remains, so the last failure is rethrown
                // without a delay.
                if (i < maxRetries) {
                    Log.w("RetryInterceptor", "UnknownHostException, retrying in " + retryDelayMs + "ms (" + (i + 1) + "/" + maxRetries + ")");

                    try {
                        Thread.sleep(retryDelayMs);
                    } catch (InterruptedException ie) {
                        // Restores the interrupt flag before wrapping, so callers higher up still
                        // see the interruption.
                        Thread.currentThread().interrupt();
                        throw new IOException("Interrupted while retrying", ie);
                    }
                } else {
                    Log.e("RetryInterceptor", "Max retries reached, giving up");
                }
            }
        }

        if (lastException != null) {
            throw lastException;
        }

        return response;
    }
}
