/*
 * Gson fills packageName from the key "package", a Java reserved word that cannot name a field.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Version implements Serializable {

    @SerializedName("branch")
    public int branch;

    @SerializedName("package")
    public String packageName;
}
