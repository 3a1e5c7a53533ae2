/*
 * Gson-mapped bank card entry: bankImage comes from the bank_logo key, and the reject, confirm,
 * edit and create times arrive as longs.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditCard implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("bank_logo")
    public String bankImage;
    @SerializedName("card_number")
    public String cardNumber;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("account_number")
    public String accountNumber;
    @SerializedName("status")
    public int status;
    @SerializedName("reject_time")
    public long rejectTime;
    @SerializedName("confirm_time")
    public long confirmTime;
    @SerializedName("edit_time")
    public long editTime;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("shaba_number")
    public String shabaNumber;
    /**
     * Has no SerializedName, so Gson reads it under the key bankEn.
     */
    public String bankEn;
}
