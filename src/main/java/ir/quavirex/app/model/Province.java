/*
 * A province with the id and name of its JSON keys, read through getters only.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Province {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
