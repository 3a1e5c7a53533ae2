package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A game product. priceType names what price is paid in (point, price, gold, gold_gift);
 * available is 1 when it can be bought.
 */
public class Product {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public long price;
    @SerializedName("price_type")
    public String priceType;
    @SerializedName("available")
    public int available;
    @SerializedName("img")
    public String img;
}
