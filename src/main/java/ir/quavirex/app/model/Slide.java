package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A banner. click is what a tap does, in the shape of MainItem's.
 */
public class Slide {
    @SerializedName("img")
    public String img;
    @SerializedName("desc")
    public String desc;
    @SerializedName("click_json")
    public Click click;
}
