/*
 * A customer's full name and mobile from the JSON keys full_name and mobile, read through getters.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Customer {
    @SerializedName("full_name")
    String fullName;
    @SerializedName("mobile")
    String mobile;

    public String getFullName() {
        return fullName;
    }

    public String getMobile() {
        return mobile;
    }
}
