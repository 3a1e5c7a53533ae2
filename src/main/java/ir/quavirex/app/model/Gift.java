/*
 * A gift's title, description, image and link from the JSON keys title, desc, img and url, read
 * through getters.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Gift {
    @SerializedName("title")
    String title;
    @SerializedName("desc")
    String desc;
    @SerializedName("img")
    String img;
    @SerializedName("url")
    String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
