/*
 * Gson-mapped metal request with a status, a metal name, an integer value and a creation time
 * stored as a long.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetalRequest implements Serializable {
    @SerializedName("status")
    public int status;
    @SerializedName("metal")
    public String metal;
    @SerializedName("value")
    public int value;
    @SerializedName("create_time")
    public long createTime;
}
