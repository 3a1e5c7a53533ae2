/*
 * Gson-mapped currency entry; title is read from the name key and price is an int.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Currency {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String title;
    @SerializedName("price")
    public int price;
    @SerializedName("unit")
    public String unit;
    @SerializedName("unit_name")
    public String unitName;
    @SerializedName("img")
    public String img;
}
