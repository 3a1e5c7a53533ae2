/*
 * One key and value pair, the unit that Configuration searches by key.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class KeyConfig {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;
}
