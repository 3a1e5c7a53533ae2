/*
 * Carries one payment request decoded by Gson, each field filled from the JSON key in its
 * annotation; a missing key leaves 0 or null.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayRequest implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("status")
    public int status;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("amount")
    public long amount;

    @SerializedName("pay_code")
    public String payCode;
}
