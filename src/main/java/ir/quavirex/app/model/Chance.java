/*
 * Slice data from JSON, matched to fields through Gson's key names. Getters and setters reach the
 * fields, and id and createTime can only be set here, not read.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One slice of a lucky wheel. position is the slice index the server picked for a win.
 */
public class Chance {
    @SerializedName("id")
    int id;
    @SerializedName("name")
    String name;
    @SerializedName("kind")
    String kind;
    /**
     * An int, so a missing value key reads as 0.
     */
    @SerializedName("value")
    int value;
    @SerializedName("position")
    int position;
    /**
     * Held as a long; a missing key leaves it 0.
     */
    @SerializedName("create_time")
    long createTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
