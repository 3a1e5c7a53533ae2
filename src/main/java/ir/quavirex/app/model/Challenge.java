/*
 * Gson-mapped challenge entry. Its images come from the img_mobile and img2_mobile keys, the
 * reward from reward_value, and click_json is parsed into a nested Click.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Challenge implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("img_mobile")
    public String img;
    @SerializedName("img2_mobile")
    public String img2;
    @SerializedName("deadline_time")
    public long deadlineTime;
    @SerializedName("deadline_kind")
    public String deadlineKind;
    @SerializedName("reward_type")
    public String rewardType;
    @SerializedName("reward_value")
    public String reward;
    @SerializedName("click_json")
    public Click click;
    @SerializedName("button")
    public String button;
    @SerializedName("status")
    public int status;
    @SerializedName("done")
    public int done;
    @SerializedName("receive_type")
    public String receiveType;
}
