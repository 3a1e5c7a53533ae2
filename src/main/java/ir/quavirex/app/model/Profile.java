/*
 * Gson fills the fields from the keys on each. Identity and balances sit behind getters and
 * setters, while the subset counts and the plan fields are public and read directly. Missing
 * numbers stay 0, and missing strings or plan stay null.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in customer, as my-profile, verify-pin and update-profile return it and as it is
 * stored. Balances use min-data's keys: price in rials, gold and silver in milligrams, point in
 * points. planExpireTime is in unix seconds.
 */
public class Profile {
    @SerializedName("name")
    String name;
    /**
     * The field names fNAme and lNAme and their getters and setters keep this casing, so callers
     * must match it.
     */
    @SerializedName("fname")
    String fNAme;
    @SerializedName("lname")
    String lNAme;
    @SerializedName("mobile")
    String mobile;
    @SerializedName("img")
    String img;
    @SerializedName("subset_code")
    String subsetCode;
    @SerializedName("can_use")
    int canUse;

    /**
     * Balances are long, so a rial amount over 2,147,483,647 still fits.
     */
    @SerializedName("price")
    long price;
    @SerializedName("point")
    long point;
    @SerializedName("gold")
    long gold;
    /**
     * Gift gold is kept apart from gold under its own key, gold_gift.
     */
    @SerializedName("gold_gift")
    long giftGold;
    @SerializedName("silver")
    long silver;
    /**
     * Has a setter but no getter here.
     */
    @SerializedName("silver_gift")
    long silverGift;

    @SerializedName("subsets")
    public int subsets;
    @SerializedName("subsets_confirmed_count")
    public int subsetsConfirmedCount;
    @SerializedName("subset_presenter_gold")
    public long subsetPresenterGold;
    @SerializedName("subset_presented_gold")
    public long subsetPresentedGold;

    /**
     * A string here, unlike Payment's numeric status.
     */
    @SerializedName("status")
    public String status;
    /**
     * havePlan comes as a JSON boolean, and plan as a nested object that stays null when absent.
     */
    @SerializedName("have_plan")
    public boolean havePlan;
    @SerializedName("plan")
    public Plan plan;
    @SerializedName("plan_id")
    public int planId;
    /**
     * 0 when the response has no expire time.
     */
    @SerializedName("plan_expire_time")
    public long planExpireTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getfNAme() {
        return fNAme;
    }

    public void setfNAme(String fNAme) {
        this.fNAme = fNAme;
    }

    public String getlNAme() {
        return lNAme;
    }

    public void setlNAme(String lNAme) {
        this.lNAme = lNAme;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImg() {
        return img;
    }

    public String getSubsetCode() {
        return subsetCode;
    }

    public int getCanUse() {
        return canUse;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public long getGold() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public long getGiftGold() {
        return giftGold;
    }

    public void setGiftGold(long giftGold) {
        this.giftGold = giftGold;
    }

    public long getSilver() {
        return silver;
    }

    public void setSilver(long silver) {
        this.silver = silver;
    }

    public void setSilverGift(long silverGift) {
        this.silverGift = silverGift;
    }
}
