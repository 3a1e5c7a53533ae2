/*
 * Gson fills the fields from the snake_case keys, and code can set most of them too. gateway is a
 * nested object whose title names the gateway, while gateId carries its id. desc, price, payKind
 * and editTime have setters but no getters here.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payment record of "payments". Times are unix seconds. A status of 1 or 100 and above is a
 * paid one.
 */
public class Payment {
    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title;
    @SerializedName("desc")
    String desc;
    @SerializedName("type")
    String type;
    @SerializedName("amount")
    long amount;
    @SerializedName("price")
    long price;
    /**
     * An int, unlike amount and price, which are long.
     */
    @SerializedName("commission")
    int commission;
    /**
     * Missing from the JSON, it stays 0, which falls outside the paid values.
     */
    @SerializedName("status")
    int status;
    @SerializedName("code")
    String code;
    @SerializedName("authority")
    String authority;
    @SerializedName("gateway_id")
    int gateId;
    /**
     * Parsed from a nested JSON object; null when the key is absent or null.
     */
    @SerializedName("gateway")
    Gateway gateway;
    @SerializedName("payment_kind")
    int payKind;
    /**
     * A long keeps unix seconds past 2,147,483,647, where an int would overflow.
     */
    @SerializedName("create_time")
    long createTime;
    /**
     * Stays 0 when the response has no pay_time.
     */
    @SerializedName("pay_time")
    long payTime;
    /**
     * The key has no underscore, unlike the other time keys, so the JSON must say edittime
     * exactly.
     */
    @SerializedName("edittime")
    long editTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getCommission() {
        return commission;
    }

    public void setCommission(int commission) {
        this.commission = commission;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public int getGateId() {
        return gateId;
    }

    public void setGateId(int gateId) {
        this.gateId = gateId;
    }

    public Gateway getGateway() {
        return gateway;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    public void setPayKind(int payKind) {
        this.payKind = payKind;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }
}
