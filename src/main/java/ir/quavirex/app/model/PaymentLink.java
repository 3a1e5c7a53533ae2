/*
 * Models one payment link decoded by Gson, pairing amount and unit with the link's state flags and
 * its lifecycle times. Each lifecycle moment (create, expire, pay, cancel, edit) arrives as a long
 * plus a separate string form, and nothing here keeps the two in step.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentLink implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("code")
    public String code;

    @SerializedName("token")
    public String token;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    /**
     * Primitive flags like this one stay false, and the long times below stay 0, when the JSON
     * omits their key.
     */
    @SerializedName("is_single_use")
    public boolean isSingleUse;

    @SerializedName("amount")
    public long amount;

    @SerializedName("unit")
    public String unit;

    @SerializedName("type")
    public String type;

    @SerializedName("status")
    public int status;

    @SerializedName("status_title")
    public String statusTitle;

    @SerializedName("is_expired")
    public boolean isExpired;

    @SerializedName("is_paid")
    public boolean isPaid;

    @SerializedName("url")
    public String url;

    /**
     * A time that never happened can only show up as 0 rather than null, since a long cannot hold
     * null.
     */
    @SerializedName("create_time")
    public long createTime;

    @SerializedName("create_time_fa")
    public String createTimeFa;

    @SerializedName("expire_time")
    public long expireTime;

    @SerializedName("expire_time_fa")
    public String expireTimeFa;

    @SerializedName("pay_time")
    public long payTime;

    @SerializedName("pay_time_fa")
    public String payTimeFa;

    @SerializedName("cancel_time")
    public long cancelTime;

    @SerializedName("cancel_time_fa")
    public String cancelTimeFa;

    @SerializedName("can_cancel")
    public boolean canCancel;

    @SerializedName("edit_time")
    public long editTime;

    @SerializedName("edit_time_fa")
    public String editTimeFa;

}
