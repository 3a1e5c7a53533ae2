/*
 * A plan decoded by Gson, whose getPrice picks either the list price or the discounted one.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plan implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title")
    public String title;

    @SerializedName("price")
    public int price;

    @SerializedName("price_discount")
    public int priceOff;

    @SerializedName("have_discount")
    public int haveOff;

    @SerializedName("badge")
    public String badge;

    @SerializedName("point_gift")
    public int pointGift;

    @SerializedName("have_point_gift")
    public int haveGift;

    /**
     * Uses priceOff only when haveOff equals exactly 1; any other value, such as 0 or 2, returns
     * price. With price 1000, priceOff 800 and haveOff 1 the result is 800.
     */
    public int getPrice() {
        if (haveOff == 1) {
            return priceOff;
        } else {
            return price;
        }
    }
}
