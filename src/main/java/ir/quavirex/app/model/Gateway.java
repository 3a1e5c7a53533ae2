/*
 * A payment gateway's title, read from the JSON key title, as Payment nests it.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Gateway {
    @SerializedName("title")
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
