/*
 * A points-history entry decoded by Gson. It carries date and hour as ready strings alongside
 * createTime and payTime as longs, while status and kind are bare ints whose meaning this class
 * does not define.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Point implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("point")
    public int point;

    @SerializedName("date")
    public String date;

    @SerializedName("hour")
    public String hour;

    @SerializedName("type_name")
    public String typeName;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("pay_time")
    public long payTime;

    @SerializedName("status")
    public int status;

    @SerializedName("kind")
    public int kind;

}
