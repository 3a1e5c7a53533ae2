/*
 * A transfer record decoded by Gson. price is a whole-number long while value is a double that can
 * carry fractions; unit and typeUnit are kept as separate strings.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transfer implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public String type;

    @SerializedName("price")
    public long price;

    @SerializedName("unit")
    public String unit;

    @SerializedName("type_unit")
    public String typeUnit;

    @SerializedName("receiver_data")
    public String receiverData;

    @SerializedName("value")
    public double value;

    @SerializedName("search_type")
    public String searchType;

    @SerializedName("desc")
    public String desc;
}
